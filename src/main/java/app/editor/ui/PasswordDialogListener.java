/*
 * Handles a click on a password prompt, where the mode fixed at construction, not the button
 * index, picks the action. Both paths hide the keyboard through the dialog context's activity,
 * dismiss the dialog and clear the shared DialogUtils.dialog slot. Mode 0 hands the typed text to
 * the session's document as its password. Any other mode aborts the document load and marks the
 * session cancelled.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.artifex.sonui.editor.SODocSession;
import com.artifex.sonui.editor.SOEditText;
import com.google.android.gms.internal.measurement.W0_2;

public final class PasswordDialogListener implements DialogInterface.OnClickListener {
  public final int mode;

  public final z0.DialogContext dialogContext;
  public final SOEditText editText;

  public PasswordDialogListener(z0.DialogContext dialogContext, SOEditText editText, int mode) {
    super();
    this.mode = mode;
    this.dialogContext = dialogContext;
    this.editText = editText;
  }

  @Override
  public final void onClick(DialogInterface dialog, int button) {
    switch(this.mode) {
    case 0: {
      EditText text = this.editText;
      DialogUtils.hideKeyboard((Activity)this.dialogContext.activity);
      dialog.dismiss();
      DialogUtils.dialog = null;
      // Without a holder there is no session to receive the text, so in that case the prompt just
      // closes.
      if(this.dialogContext.holder != null) {
        String pw = text.getText().toString();
        SODocSession docSession = (SODocSession)((app.explorer.DocCallbackAdapter)((W0_2)this.dialogContext.holder).b).getTarget();
        docSession.doc.providePassword(pw);
      }
      break;
    }
    default: {
      DialogUtils.hideKeyboard((Activity)this.dialogContext.activity);
      dialog.dismiss();
      DialogUtils.dialog = null;
      SODocSession docSession = (SODocSession)((app.explorer.DocCallbackAdapter)((W0_2)this.dialogContext.holder).b).getTarget();
      docSession.doc.abortLoad();
      LoadListener loadListener = docSession.listener;
      // onLoadCancelled fires only when a listener is set and the session is open; abortLoad has
      // already run either way.
      if(loadListener != null && docSession.isOpen) {
        loadListener.onLoadCancelled();
      }
      // The cancelled flag is set last, after abortLoad and the optional onLoadCancelled callback
      // have run.
      docSession.isCancelled = true;
      break;
    }
    }
  }
}
