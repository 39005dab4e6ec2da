// Stand-in for the document library's PDF document with form fields (shrinker name c_2).
package com.artifex.solib;

import java.util.List;

public interface c_2 {
    /** Hears messages about form fields, such as a rejected value. */
    interface a_2 {
        void a(String message);
    }

    /** Sets the form-field listener; null removes it. */
    void a(a_2 listener);

    /** Redraws the page after a form field on it changed. */
    void a(int page);

    /** The document's worker. */
    r d();

    /** The form fields on the page. */
    List<h_2> fields(int page);
}
