/*
 * Provides one shared encoder for zzlx values. During class initialization it stores INSTANCE and
 * runs a three-step FieldMapBuilder chain for zzav. A new zzar starts at a = 1, and the next two
 * are returned by finishFieldAndNext with a set to 2 and 3.
 */
package app.scan.encoding;

import fieldmap.FieldMapBuilder;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzav;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzlx;
import com.google.firebase.encoders.ObjectEncoder;

public final class PrintEventEncoder implements ObjectEncoder {
    public static final PrintEventEncoder INSTANCE;
    static {
        PrintEventEncoder printEventEncoder = new PrintEventEncoder();
        INSTANCE = printEventEncoder;
        // Property maps for protobuf field tags 1 to 3.
        zzar tag1 = new zzar();
        tag1.a = 1;
        // The zzar for a = 2 exists only after this call, so the order is fixed.
        zzar tag2 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag1.a()));
        tag2.a = 2;
        zzar tag3 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag2.a()));
        tag3.a = 3;
        // finishField is the closing step, at a = 3.
        FieldMapBuilder.finishField(FieldMapBuilder.fieldMap(zzav.class, tag3.a()));
    }

    /**
     * Private, so only INSTANCE exists.
     */
    private PrintEventEncoder() {}

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // A non-zzlx argument throws ClassCastException here.
        zzlx value = (zzlx) obj;
        // Always fails with a NullPointerException.
        throw null;
    }
}
