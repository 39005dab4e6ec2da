/*
 * Holds one BaseOfficeReaderActivity reference, fixed at construction and readable through a
 * public final field.
 */
package app.editor.ui;

import com.artifex.sonui.editor.BaseOfficeReaderActivity;

public final class ActivityHolder
{
    public final BaseOfficeReaderActivity activity;

    public ActivityHolder(BaseOfficeReaderActivity activity)
    {
        this.activity = activity;
    }
}
