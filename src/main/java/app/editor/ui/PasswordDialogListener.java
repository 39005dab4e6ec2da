package app.editor.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.artifex.sonui.editor.SODocSession;
import com.artifex.sonui.editor.SOEditText;
import com.google.android.gms.internal.measurement.W0_2;

/**
 * Handles both buttons of the password prompt. Mode 0 submits the typed text; any other mode
 * aborts the load.
 */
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
      // The keyboard is hidden while the field is still showing, before dismiss takes the dialog
      // down.
      DialogHolder.hideKeyboard((Activity)this.dialogContext.activity, text);
      dialog.dismiss();
      // Cleared so the shared slot no longer refers to a dismissed dialog.
      DialogHolder.dialog = null;
      if(this.dialogContext.holder != null) {
        String pw = text.getText().toString();
        SODocSession docSession = (SODocSession)((app.explorer.SessionHolder)((W0_2)this.dialogContext.holder).b).session;
        docSession.a.providePassword(pw);
      }
      break;
    }
    default: {
      DialogHolder.hideKeyboard((Activity)this.dialogContext.activity, this.editText);
      dialog.dismiss();
      DialogHolder.dialog = null;
      SODocSession docSession = (SODocSession)((app.explorer.SessionHolder)((W0_2)this.dialogContext.holder).b).session;
      docSession.a.abortLoad();
      LoadListener loadListener = docSession.k;
      // onLoadCancelled fires only when a listener is set and docSession.c is true; abortLoad has
      // already run either way.
      if(loadListener != null && docSession.c) {
        loadListener.onLoadCancelled();
      }
      docSession.d = true;
      break;
    }
    }
  }
}
