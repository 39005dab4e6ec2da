/*
 * Provides one shared encoder for zzlu values. During class initialization it stores INSTANCE and
 * runs a six-step FieldMapBuilder chain for zzav. The chain starts from a new zzar with a = 1, and
 * each later zzar is taken from finishFieldAndNext and given the next value of a, up to 6.
 */
package app.scan.encoding;

import fieldmap.FieldMapBuilder;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzav;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzlu;
import com.google.firebase.encoders.ObjectEncoder;

public final class ImageEventEncoder implements ObjectEncoder {
    public static final ImageEventEncoder INSTANCE;
    static {
        ImageEventEncoder imageEventEncoder = new ImageEventEncoder();
        INSTANCE = imageEventEncoder;
        // Property maps for protobuf field tags 1 to 6.
        zzar tag1 = new zzar();
        tag1.a = 1;
        // Each step consumes the previous zzar's a() and yields the next zzar, so the lines cannot
        // be reordered.
        zzar tag2 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag1.a()));
        tag2.a = 2;
        zzar tag3 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag2.a()));
        tag3.a = 3;
        zzar tag4 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag3.a()));
        tag4.a = 4;
        zzar tag5 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag4.a()));
        tag5.a = 5;
        zzar tag6 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag5.a()));
        tag6.a = 6;
        // The last step uses finishField, so the chain ends at a = 6.
        FieldMapBuilder.finishField(FieldMapBuilder.fieldMap(zzav.class, tag6.a()));
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ImageEventEncoder() {}

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Objects other than zzlu throw ClassCastException at this cast.
        zzlu value = (zzlu) obj;
        // Always fails with a NullPointerException.
        throw null;
    }
}
