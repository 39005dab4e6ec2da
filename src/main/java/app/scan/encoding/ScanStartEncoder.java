/*
 * Provides one shared encoder for zzps values. Class initialization stores INSTANCE, then runs a
 * five-step FieldMapBuilder chain for zzav. The chain starts with a zzar whose a is 1, and each
 * later zzar is the return value of finishFieldAndNext, given a from 2 to 5.
 */
package app.scan.encoding;

import fieldmap.FieldMapBuilder;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzav;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzps;
import com.google.firebase.encoders.ObjectEncoder;

public final class ScanStartEncoder implements ObjectEncoder {
    public static final ScanStartEncoder INSTANCE;
    static {
        ScanStartEncoder scanStartEncoder = new ScanStartEncoder();
        INSTANCE = scanStartEncoder;
        // Property maps for protobuf field tags 1 to 5.
        zzar tag1 = new zzar();
        tag1.a = 1;
        // tag2 only exists after this call, so the sequence has to run top to bottom.
        zzar tag2 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag1.a()));
        tag2.a = 2;
        zzar tag3 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag2.a()));
        tag3.a = 3;
        zzar tag4 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag3.a()));
        tag4.a = 4;
        zzar tag5 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag4.a()));
        tag5.a = 5;
        // The fifth step uses finishField, ending the chain at a = 5.
        FieldMapBuilder.finishField(FieldMapBuilder.fieldMap(zzav.class, tag5.a()));
    }

    /**
     * Private, so INSTANCE is the sole instance.
     */
    private ScanStartEncoder() {}

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Arguments that are not zzps throw ClassCastException at this cast.
        zzps value = (zzps) obj;
        // Always fails with a NullPointerException.
        throw null;
    }
}
