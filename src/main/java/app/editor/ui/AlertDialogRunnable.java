/*
 * Builds and shows a two-button alert whose title, message, button labels and button callbacks are
 * captured at construction and read when run() executes. run() first calls
 * DialogUtils.dismissDialog, then builds a dialog with the sodk_editor_alert_dialog_style theme.
 * Its positive and negative buttons get DialogButtonListener instances tagged 0 and 1, each
 * holding this runnable. The dialog is stored in the shared DialogUtils.dialog slot before it is
 * shown.
 */
package app.editor.ui;

import android.app.Activity;
import android.app.AlertDialog;

public final class AlertDialogRunnable implements Runnable {
  public final Activity activity;
  public final String title;
  public final String message;
  public final String positiveLabel;
  public final Runnable positiveListener;
  public final String negativeLabel;
  public final Runnable negativeListener;

  public AlertDialogRunnable(Activity activity, Runnable positiveListener, Runnable negativeListener, String title, String message, String positiveLabel, String negativeLabel) {
    super();
    this.activity = activity;
    this.title = title;
    this.message = message;
    this.positiveLabel = positiveLabel;
    this.positiveListener = positiveListener;
    this.negativeLabel = negativeLabel;
    this.negativeListener = negativeListener;
  }

  @Override
  public final void run() {
    DialogUtils.dismissDialog();
    AlertDialog.Builder builder0 = new AlertDialog.Builder(activity, StyleIds.sodk_editor_alert_dialog_style);
    builder0.setTitle(title);
    builder0.setMessage(message);
    // Not cancellable, so the back key and outside taps cannot close it, and only the two buttons
    // end the dialog.
    builder0.setCancelable(false);
    builder0.setPositiveButton(positiveLabel, new DialogButtonListener(this, 0));
    builder0.setNegativeButton(negativeLabel, new DialogButtonListener(this, 1));
    // Kept in the shared DialogUtils.dialog slot, which the button listeners clear to null when
    // they dismiss.
    DialogUtils.dialog = builder0.create();
    DialogUtils.dialog.show();
  }
}
