package app.editor.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.internal.ads.DismissClickListener;

/**
 * Shows a non-cancelable alert in place of any dialog DialogUtils holds. Mode 0 labels the button
 * with buttonLabel, and other modes use the OK string.
 */
public final class AlertDialogRunner implements Runnable
{
    public final Activity activity;
    public final String title;
    public final String message;
    public final Object buttonLabel;
    public final int mode;

    public AlertDialogRunner(Activity activity, String title, String message, Object buttonLabel, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.buttonLabel = buttonLabel;
    }

    @Override
    public void run() {
        // Runs before the new dialog is built, because the new one overwrites DialogUtils.dialog.
        DialogUtils.dismissDialog();

        switch (mode) {
            default:
                DialogUtils.dialog = new AlertDialog.Builder(activity, StyleIds.sodk_editor_alert_dialog_style)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(StringIds.sodk_editor_ok, new DismissClickListener(this, 3))
                    .create();
                DialogUtils.dialog.show();
                break;
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleIds.sodk_editor_alert_dialog_style)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false);
                DialogDismissListener dd = new DialogDismissListener();
                // In mode 0, buttonLabel must be a String, or this cast throws ClassCastException.
                DialogUtils.dialog = builder.setPositiveButton((String)buttonLabel, dd).create();
                DialogUtils.dialog.show();
                break;
        }
    }
}
