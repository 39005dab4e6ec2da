/*
 * Writes a zznw value into an e6.e_2 context as four named entries: durationMs, errorCode, options
 * and pageCount. Class initialization builds one e6.c_2 per entry from its name and a
 * FieldMapBuilder map for zzav, whose zzar has a set to 1 through 4, and then creates the shared
 * INSTANCE. encode casts both arguments and passes each e6.c_2, together with the matching zznw
 * member, to context.a.
 */
package app.scan.encoding;

import fieldmap.FieldMapBuilder;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzav;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zznw;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;

public final class SessionEncoder implements ObjectEncoder {
    public static final SessionEncoder INSTANCE;
    /**
     * Each of these static finals is assigned exactly once in the static block, from a name plus a
     * zzar with a = 1 for durationMs, 2 for errorCode, 3 for options and 4 for pageCount.
     */
    public static final e6.c_2 durationMsField;
    public static final e6.c_2 errorCodeField;
    public static final e6.c_2 optionsField;
    public static final e6.c_2 pageCountField;
    static {
        {
            zzar b = new zzar();
            b.a = 1;
            // Each block declares its own zzar b, so the value set on b.a here cannot carry over
            // into the next field's map.
            durationMsField = new e6.c_2("durationMs", androidx.datastore.preferences.protobuf.a0_2.o(FieldMapBuilder.fieldMap(zzav.class, b.a())));
        }
        {
            zzar b = new zzar();
            b.a = 2;
            errorCodeField = new e6.c_2("errorCode", androidx.datastore.preferences.protobuf.a0_2.o(FieldMapBuilder.fieldMap(zzav.class, b.a())));
        }
        {
            zzar b = new zzar();
            b.a = 3;
            optionsField = new e6.c_2("options", androidx.datastore.preferences.protobuf.a0_2.o(FieldMapBuilder.fieldMap(zzav.class, b.a())));
        }
        {
            zzar b = new zzar();
            b.a = 4;
            pageCountField = new e6.c_2("pageCount", androidx.datastore.preferences.protobuf.a0_2.o(FieldMapBuilder.fieldMap(zzav.class, b.a())));
        }
        SessionEncoder sessionEncoder = new SessionEncoder();
        INSTANCE = sessionEncoder;
    }

    /**
     * Private, so the INSTANCE made at the end of the static block is the only instance.
     */
    private SessionEncoder() {}

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        // Both casts throw ClassCastException on other types; a null obj passes the cast but then
        // fails with NullPointerException when zznwValue.a is read.
        zznw zznwValue = (zznw) obj;
        e6.e_2 context = (e6.e_2) objectEncoderContext;
        // Pairs durationMs with member a, errorCode with b, options with c and pageCount with d;
        // swapping an argument would write a value under the wrong name.
        context.a(durationMsField, zznwValue.a);
        context.a(errorCodeField, zznwValue.b);
        context.a(optionsField, zznwValue.c);
        context.a(pageCountField, zznwValue.d);
    }
}
