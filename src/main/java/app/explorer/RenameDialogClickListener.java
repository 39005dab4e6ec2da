/*
 * Handles a press on the rename dialog's button. A refused name shows an alert with an empty title
 * and stops there. An accepted name has the keyboard hidden and reaches entry.rename together with
 * a RenameResultAction that carries the state PoolOwner holds for the entry and a
 * RenameResultHandler bound to this listener.
 */
package app.explorer;

import android.content.DialogInterface;

import androidx.lifecycle.D_2;

import com.artifex.sonui.ExplorerActivity;
import com.artifex.sonui.editor.SOEditText;

import app.actions.RenameResultAction;
import app.editor.ui.AlertDialogRunner;
import app.editor.ui.DialogUtils;
import app.editor.ui.PoolOwner;
import app.rename.RenameResultHandler;
import resources.ResourceIds;
import helpers.ArrayUtil;

/**
 * Confirms the rename dialog: validates the typed name, adds the extension, then passes the new
 * name to entry.rename.
 */
public final class RenameDialogClickListener implements DialogInterface.OnClickListener {
  public final ExplorerActivity context;
  public final SOEditText nameInput;
  public final ExplorerActivity activity;
  public final AppFile entry;
  public final boolean fromPreview;
  public final String extension;

  public RenameDialogClickListener(ExplorerActivity context, SOEditText nameInput, ExplorerActivity activity, AppFile entry, boolean fromPreview, String extension) {
    this.context = context;
    this.nameInput = nameInput;
    this.activity = activity;
    this.entry = entry;
    this.fromPreview = fromPreview;
    this.extension = extension;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int n) {
    var nameInput = this.nameInput;
    var nameTxt = nameInput.getText().toString();

    var activity = this.activity;
    var context = this.context;
    // Example: ".doc" and "report " are refused, while "my report" passes; a dot inside the name,
    // as in "a.b", is accepted.
    if (nameTxt == null || nameTxt.isEmpty() ||
        nameTxt.startsWith(".") ||
        nameTxt.startsWith(" ") ||
        nameTxt.endsWith(" ")) {
        String msg = context.getString(ResourceIds.stringId("sodk_editor_invalid_file_name"));
        var onClose = new D_2(this, 20);
        activity.runOnUiThread(new AlertDialogRunner(activity, "", msg, onClose, 1));
        // Returning here leaves the entry unchanged and the keyboard as it was.
        return;
    }


    String extension = this.extension;
    if (extension != null && !extension.isEmpty()) {
      // With extension "pdf", typing "notes" gives "notes.pdf"; a null or empty extension leaves
      // the typed name as it is.
      nameTxt = ArrayUtil.concat3(nameTxt, ".", extension);
    }

    DialogUtils.hideKeyboardFrom(activity, nameInput);
    var resultHandler = new RenameResultHandler(this);

    PoolOwner poolOwner = PoolOwner.instance;

    var entry = this.entry;
    // The source is looked up by the entry's id in the shared PoolOwner instance.
    var source = poolOwner.getState(entry.id);

    // The final name, with any extension, goes both to rename and to the result action.
    entry.rename(nameTxt, context, new RenameResultAction(source, poolOwner, entry, nameTxt, resultHandler, 11));
  }
}
