/*
 * Runs one of the two answers to the storage-permission rationale dialog built by
 * StoragePermissionHandler. Action 0 asks again for write access under request code 1, or sets up
 * the views at once when access is already held. Any other action shows a final denial message on
 * secondaryActivity's UI thread.
 */
package app.explorer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.supportv1.v4.app.FragmentActivity;

import androidx.lifecycle.D_2;

import com.artifex.sonui.ExplorerActivity;
import com.artifex.sonui.editor.BaseActivity;

import compat.PermissionUtil;
import app.editor.ui.AlertDialogRunner;
import resources.ResourceIds;

public final class PermissionRunnable implements Runnable {
  public final int action;
  /**
   * Supplies both activities: primaryActivity for the check, the request and the strings, and
   * secondaryActivity for showing the alert.
   */
  public final StoragePermissionHandler owner;

  public PermissionRunnable(StoragePermissionHandler owner, int action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void run() {
    var owner = this.owner;
    switch (this.action) {
      case 0:  {
        ExplorerActivity act = owner.primaryActivity;
        if (PermissionUtil.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          // A fresh handler goes into BaseActivity.permissionHandler before requesting.
          // StoragePermissionHandler.matches() clears it again on the result.
          BaseActivity.permissionHandler = new StoragePermissionHandler(act, act);

          String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
          if (act instanceof android.supportv1.v4.app.a_2) {
            FragmentActivity.b(1);
          }
          // Request code 1 is the only code StoragePermissionHandler.matches() handles, so the two
          // must stay in step.
          act.requestPermissions(permissions, 1);

        } else {
          // Already granted, so setUpViews() runs directly, as it does after a grant in matches().
          act.setUpViews();
        }
        break;
      }
    default:  {
      var act = owner.secondaryActivity;

      String title = owner.primaryActivity.getString(ResourceIds.stringId("sodk_editor_permission_denied"));
      String message = owner.primaryActivity.getString(ResourceIds.stringId("sodk_editor_permission_final"));
      var onClose = new D_2(this, 18);
      act.runOnUiThread(new AlertDialogRunner(act, title, message, onClose, 1));
      break;
    }
    }
  }
}
