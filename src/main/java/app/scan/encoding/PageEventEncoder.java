/*
 * Provides one shared encoder for zzns values. Class initialization stores INSTANCE and runs a
 * FieldMapBuilder chain for zzav over four zzar objects. The first is created with a = 1, and each
 * finishFieldAndNext result receives the next value of a, up to 4.
 */
package app.scan.encoding;

import fieldmap.FieldMapBuilder;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzav;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzns;
import com.google.firebase.encoders.ObjectEncoder;

public final class PageEventEncoder implements ObjectEncoder {
    public static final PageEventEncoder INSTANCE;
    static {
        PageEventEncoder pageEventEncoder = new PageEventEncoder();
        INSTANCE = pageEventEncoder;
        // Property maps for protobuf field tags 1 to 4.
        zzar tag1 = new zzar();
        tag1.a = 1;
        // Each link comes from the previous call, so the steps must keep this order.
        zzar tag2 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag1.a()));
        tag2.a = 2;
        zzar tag3 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag2.a()));
        tag3.a = 3;
        zzar tag4 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag3.a()));
        tag4.a = 4;
        // finishField ends the chain with a = 4.
        FieldMapBuilder.finishField(FieldMapBuilder.fieldMap(zzav.class, tag4.a()));
    }

    /**
     * Private, so INSTANCE is the only one.
     */
    private PageEventEncoder() {}

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Objects that are not zzns fail with ClassCastException here.
        zzns value = (zzns) obj;
        // Always fails with a NullPointerException.
        throw null;
    }
}
