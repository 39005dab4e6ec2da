package app.editor.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler. Mode 0 runs the owner's positive action and other modes run the negative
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
                DialogUtils.dialog = null;
                Runnable negative = owner.negativeListener;
                // A null action is skipped, so the button just closes the dialog.
                if (negative != null)
                    negative.run();
                break;
            case 0:
                dialog.dismiss();
        DialogUtils.dialog = null;
        Runnable runnable = owner.positiveListener;
        if (runnable != null)
            runnable.run();
        break;
        }
    }
}
