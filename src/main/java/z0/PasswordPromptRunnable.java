/*
 * Builds and shows the password dialog each time it runs, so it must run on the main thread. Both
 * buttons get a PasswordDialogListener sharing one DialogContext and the password field.
 */
package z0;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.artifex.sonui.editor.SOEditText;
import com.google.android.gms.internal.measurement.W0_2;

import app.editor.ui.DialogUtils;
import app.editor.ui.LayoutIds;
import app.editor.ui.PasswordDialogListener;
import app.editor.ui.ResourceIds;
import app.editor.ui.StringIds;
import app.editor.ui.StyleIds;

/**
 * A Runnable merged by the shrinker into this package. Kind 20 runs when a document asks for a
 * password: it shows the password prompt, whose OK hands the password to the document and whose
 * Cancel stops the load.
 */
public final class PasswordPromptRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final W0_2 callback;

    public PasswordPromptRunnable(int kind, Activity activity, W0_2 callback) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The callback travels to the listeners as the context's holder.
        DialogContext context = new DialogContext(activity, callback);
        View prompt = View.inflate(activity, LayoutIds.sodk_editor_password_prompt, null);
        SOEditText password = prompt.findViewById(ResourceIds.text_input);
        // dismissDialog runs before DialogUtils.dialog is overwritten, so it still sees the
        // previous dialog.
        DialogUtils.dismissDialog();
        // Not cancelable, so back or an outside tap won't close it; only the buttons do, told
        // apart by 0 and 1 in their listeners.
        DialogUtils.dialog = new AlertDialog.Builder(activity, StyleIds.sodk_editor_alert_dialog_style)
                .setTitle(StringIds.sodk_editor_password_for_document)
                .setView(prompt)
                .setCancelable(false)
                .setPositiveButton(StringIds.sodk_editor_ok, new PasswordDialogListener(context, password, 0))
                .setNegativeButton(android.R.string.cancel, new PasswordDialogListener(context, password, 1))
                .create();
        DialogUtils.dialog.show();
    }
}
