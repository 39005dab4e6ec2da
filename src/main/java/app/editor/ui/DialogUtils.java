package app.editor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The editor's dialog helpers. One dialog is held at a time, in {@link #dialog}.
 */
public final class DialogUtils {
    public static AlertDialog dialog = null;

    private DialogUtils() {}

    /**
     * Closes the held dialog, if any, and clears the slot.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Shows a yes/no question on the UI thread; each answer closes it and then runs its listener.
     */
    public static void showYesNoDialog(Activity activity, DialogInterface.OnClickListener yes,
                                       DialogInterface.OnClickListener no, String title, String message,
                                       String yesLabel, String noLabel) {
        activity.runOnUiThread(new AlertDialogRunnable(activity,
                () -> yes.onClick(null, DialogInterface.BUTTON_POSITIVE),
                () -> no.onClick(null, DialogInterface.BUTTON_NEGATIVE),
                title, message, yesLabel, noLabel));
    }
}
