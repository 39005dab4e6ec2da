// Stand-in for the document library's PDF document with form fields.
package com.artifex.solib;

import java.util.List;

public interface PdfFormDoc {
    /** Hears messages about form fields, such as a rejected value. */
    interface FormListener {
        void a(String message);
    }

    /** Sets the form-field listener; null removes it. */
    void a(FormListener listener);

    /** Redraws the page after a form field on it changed. */
    void a(int page);

    /** The document's worker. */
    SOWorker d();

    /** The form fields on the page. */
    List<PdfFormField> fields(int page);
}
