package app.editor.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler. Mode 0 runs the owner's negative action and other modes run the positive
 * one, each after dismissing and clearing the shared dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener
{
    public final AlertDialogRunnable owner;
    public final int mode;

    public DialogButtonListener(AlertDialogRunnable owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            default:
                dialog.dismiss();
                DialogHolder.dialog = null;
                Runnable positive = owner.positiveListener;
                // A null action is skipped, so the button just closes the dialog.
                if (positive != null)
                    positive.run();
                break;
            case 0:
                dialog.dismiss();
        DialogHolder.dialog = null;
        Runnable runnable = owner.negativeListener;
        if (runnable != null)
            runnable.run();
        break;
        }
    }
}
