/*
 * Acts as the pending permission callback and as the item listener for the recent-files list. A
 * picked recent entry starts a download with a callback built from this handler. On a result for
 * code 1, a grant sets up primaryActivity's views. A denial either offers a yes/no rationale whose
 * answers are PermissionRunnable actions 0 and 1, or closes secondaryActivity when no rationale
 * should be shown.
 */
package app.explorer;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.datastore.preferences.protobuf.j_2;

import com.artifex.sonui.ExplorerActivity;
import com.artifex.sonui.editor.BaseActivity;

import app.editor.ui.DialogUtils;
import app.editor.ui.IntArrayMatcher;
import resources.ResourceIds;

/**
 * Handles the result of storage request code 1 and item picks from primaryActivity.recentAdapter.
 */
public final class StoragePermissionHandler implements IntArrayMatcher, ItemSelectionListener {
  public final ExplorerActivity primaryActivity;
  public final ExplorerActivity secondaryActivity;

  public StoragePermissionHandler(ExplorerActivity primaryActivity, ExplorerActivity secondaryActivity) {
    this.primaryActivity = primaryActivity;
    this.secondaryActivity = secondaryActivity;
  }

  @Override
  public void onItemSelected(int index) {
    // The index must be within recentAdapter.entries, and the entry value must be an AppFile or the cast
    // throws.
    AppFile file = (AppFile) primaryActivity.recentAdapter.entries[index].value;
    file.download(new j_2(this, false, file, 22));
  }

  @Override
  public boolean matches(int requestCode, int[] grantResults) {
    // Cleared before any check, so a result for another code also drops this handler;
    // PermissionRunnable action 0 installs a new one before asking again.
    BaseActivity.permissionHandler = null;

    if (requestCode == 1) {
      var act = this.primaryActivity;
      // An empty grantResults array counts as a denial.
      if (grantResults.length <= 0
              || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        if (secondaryActivity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          // explain why
          String title = act.getString(ResourceIds.stringId("sodk_editor_permission_denied"));
          String msg = act.getString(ResourceIds.stringId("sodk_editor_permission_why"));
          String yes = act.getString(ResourceIds.stringId("sodk_editor_yes"));
          String no = act.getString(ResourceIds.stringId("sodk_editor_no"));
          Runnable onYes = new PermissionRunnable(this, 0);
          Runnable onNo = new PermissionRunnable(this, 1);

          DialogUtils.showYesNoDialog(secondaryActivity, onYes, onNo, title, msg, yes, no);
        } else {
          secondaryActivity.finish();
        }
      } else {
        act.setUpViews();
      }

      // True reports code 1 as handled whatever the outcome; false means the code was not handled
      // here.
      return true;
    }

    return false;
  }
}
