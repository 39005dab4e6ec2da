package app.explorer;

import com.artifex.sonui.ChoosePathActivity;
import com.artifex.sonui.ExplorerActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.editor.ui.DialogUtils;
import resources.ResourceIds;

/**
 * The folder chooser's answer for the explorer's copy: the file is copied into the chosen folder
 * (a file of its name there is kept, and the copy refused), and the list is shown again.
 */
public final class ChoosePathCallback implements ChoosePathActivity.Listener {
  public final ExplorerActivity activity;
  public final AppFile file;

  public ChoosePathCallback(ExplorerActivity activity, AppFile file) {
    this.activity = activity;
    this.file = file;
  }

  @Override
  public void onFolderChosen(String folder) {
    File source = new File(file.id);
    try {
      Files.copy(source.toPath(), new File(folder, source.getName()).toPath());
    } catch (IOException e) {
      String message = activity.getString(ResourceIds.stringId("sodk_editor_cant_copy"), source.getName());
      DialogUtils.showMessage(activity, activity.getString(ResourceIds.stringId("sodk_editor_copy")), message);
    }
    activity.postRefresh();
  }
}
