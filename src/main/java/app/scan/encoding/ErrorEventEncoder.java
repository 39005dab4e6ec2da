/*
 * Provides one shared encoder for zzqm values. Class initialization first stores INSTANCE and then
 * builds a seven-step FieldMapBuilder chain for zzav. The chain begins with a zzar whose a is 1.
 * Each finishFieldAndNext call returns the next zzar, which gets a from 2 up to 7, and finishField
 * ends it.
 */
package app.scan.encoding;

import fieldmap.FieldMapBuilder;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzav;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzqm;
import com.google.firebase.encoders.ObjectEncoder;

public final class ErrorEventEncoder implements ObjectEncoder {
    public static final ErrorEventEncoder INSTANCE;
    static {
        ErrorEventEncoder errorEventEncoder = new ErrorEventEncoder();
        INSTANCE = errorEventEncoder;
        // Property maps for protobuf field tags 1 to 7.
        zzar tag1 = new zzar();
        tag1.a = 1;
        // Each tagN is the return value of the step before it, so adding a value of a means adding
        // one more finishFieldAndNext call before finishField.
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
        zzar tag7 = FieldMapBuilder.finishFieldAndNext(FieldMapBuilder.fieldMap(zzav.class, tag6.a()));
        tag7.a = 7;
        // The seventh step uses finishField, so no further zzar is requested.
        FieldMapBuilder.finishField(FieldMapBuilder.fieldMap(zzav.class, tag7.a()));
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ErrorEventEncoder() {}

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Objects that are not zzqm throw ClassCastException at this cast.
        zzqm value = (zzqm) obj;
        // Always fails with a NullPointerException.
        throw null;
    }
}
