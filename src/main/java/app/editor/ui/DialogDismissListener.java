package app.editor.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener
{
    public DialogDismissListener()
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // Clears the shared reference so DialogUtils no longer points at the closed dialog.
        DialogUtils.dialog = null;
    }
}
