/*
 * Provides one shared encoder for zzlv values. During class initialization it stores INSTANCE,
 * then sends a single zzar with a = 1 through FieldMapBuilder.fieldMap for zzav and finishField.
 */
package app.scan.encoding;

import fieldmap.FieldMapBuilder;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzav;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzlv;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModuleLoadEncoder implements ObjectEncoder {
    public static final ModuleLoadEncoder INSTANCE;
    static {
        ModuleLoadEncoder moduleLoadEncoder = new ModuleLoadEncoder();
        INSTANCE = moduleLoadEncoder;
        // Property map for protobuf field tag 1.
        zzar tag1 = new zzar();
        tag1.a = 1;
        // A single step needs no finishFieldAndNext, so finishField is called directly.
        FieldMapBuilder.finishField(FieldMapBuilder.fieldMap(zzav.class, tag1.a()));
    }

    /**
     * Private, so only INSTANCE exists.
     */
    private ModuleLoadEncoder() {}

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Objects that are not zzlv throw ClassCastException at this cast.
        zzlv value = (zzlv) obj;
        // Always fails with a NullPointerException.
        throw null;
    }
}
