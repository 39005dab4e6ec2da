/*
 * Provides one shared encoder for zznx values. Class initialization stores INSTANCE and then runs
 * a single FieldMapBuilder step for zzav, using a zzar whose a is 1 and closing with finishField.
 */
package app.scan.encoding;

import fieldmap.FieldMapBuilder;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzav;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zznx;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModuleStateEncoder implements ObjectEncoder {
    public static final ModuleStateEncoder INSTANCE;
    static {
        ModuleStateEncoder moduleStateEncoder = new ModuleStateEncoder();
        INSTANCE = moduleStateEncoder;
        // Property map for protobuf field tag 1.
        zzar tag1 = new zzar();
        tag1.a = 1;
        // With one step there is nothing to chain, so finishField is called at once.
        FieldMapBuilder.finishField(FieldMapBuilder.fieldMap(zzav.class, tag1.a()));
    }

    /**
     * Private, so INSTANCE is the sole instance.
     */
    private ModuleStateEncoder() {}

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Any argument that is not a zznx throws ClassCastException here.
        zznx value = (zznx) obj;
        // Always fails with a NullPointerException.
        throw null;
    }
}
