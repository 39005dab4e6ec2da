/*
 * Provides one shared encoder for zzqt values. Class initialization stores INSTANCE and runs a
 * two-step FieldMapBuilder chain for zzav. It starts with a = 1, and the zzar returned by
 * finishFieldAndNext is given a = 2.
 */
package app.scan.encoding;

import fieldmap.FieldMapBuilder;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzav;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzqt;
import com.google.firebase.encoders.ObjectEncoder;

public final class CropEventEncoder implements ObjectEncoder {
    public static final CropEventEncoder INSTANCE;
    static {
        CropEventEncoder cropEventEncoder = new CropEventEncoder();
        INSTANCE = cropEventEncoder;
        // Property maps for protobuf field tags 1 to 2.
        zzar tag1 = new zzar();
        tag1.a = 1;
        zzar tag2 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag1.a()));
        tag2.a = 2;
        // The second and last step closes the chain with finishField.
        FieldMapBuilder.finishField(FieldMapBuilder.fieldMap(zzav.class, tag2.a()));
    }

    /**
     * Private, so INSTANCE is the sole instance.
     */
    private CropEventEncoder() {}

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Arguments that are not zzqt throw ClassCastException at this cast.
        zzqt value = (zzqt) obj;
        // Always fails with a NullPointerException.
        throw null;
    }
}
