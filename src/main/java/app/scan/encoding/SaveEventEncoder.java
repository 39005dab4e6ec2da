/*
 * Provides one shared encoder for zzny values. Class initialization stores INSTANCE, then runs a
 * two-step FieldMapBuilder chain for zzav. It begins with a zzar whose a is 1 and continues with
 * the zzar returned by finishFieldAndNext, set to a = 2.
 */
package app.scan.encoding;

import fieldmap.FieldMapBuilder;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzav;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzny;
import com.google.firebase.encoders.ObjectEncoder;

public final class SaveEventEncoder implements ObjectEncoder {
    public static final SaveEventEncoder INSTANCE;
    static {
        SaveEventEncoder saveEventEncoder = new SaveEventEncoder();
        INSTANCE = saveEventEncoder;
        // Property maps for protobuf field tags 1 to 2.
        zzar tag1 = new zzar();
        tag1.a = 1;
        // The second zzar exists only after this call returns, which fixes the order.
        zzar tag2 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag1.a()));
        tag2.a = 2;
        // finishField is the last step, at a = 2.
        FieldMapBuilder.finishField(FieldMapBuilder.fieldMap(zzav.class, tag2.a()));
    }

    /**
     * Private, so only INSTANCE exists.
     */
    private SaveEventEncoder() {}

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Objects that are not zzny throw ClassCastException at this cast.
        zzny value = (zzny) obj;
        // Always fails with a NullPointerException.
        throw null;
    }
}
