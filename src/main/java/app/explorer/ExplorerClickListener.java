package app.explorer;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.artifex.sonui.ExplorerActivity;

import java.util.ArrayList;

/**
 * The action selects the behaviour. 0 trims the folder path storageItems; 1 clicks the previous button; 2
 * clears the search; any other value focuses the search field and toggles the keyboard.
 */
public final class ExplorerClickListener implements View.OnClickListener {
  public final int action;
  public final ExplorerActivity activity;

  public ExplorerClickListener(ExplorerActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    var activity = this.activity;
    switch (this.action) {
      case 0:  {
        AppFile tag = (AppFile) view.getTag();
        if (tag != null) {
          // Keeps entries of storageItems up to and including the first whose account matches tag. If none
          // matches, the whole list is copied.
          ArrayList list = new ArrayList();
          for (AppFile item : (ArrayList<AppFile>) activity.storageItems) {
            list.add(item);
            if (item.isSameAccount(tag)) {
              break;
            }
          }
          activity.storageItems = list;
        } else {
          activity.storageItems = new ArrayList();
          tag = null;
        }
        ExplorerActivity.currentFile = tag;
        // refreshTask is posted only after currentFile and storageItems are updated.
        activity.handler.post(activity.refreshTask);
        break;
      }
    case 1:
      int size = activity.breadcrumbButtons.size();
      // Needs at least two buttons. It clicks the second-to-last, e.g. size 3 clicks index 1.
      if (size >= 2) {
        View previousButton = (Button) activity.breadcrumbButtons.get(size - 2);
        if (previousButton != null) {
          previousButton.performClick();
        }
      }
      break;
    case 2:
      activity.searchInput.setText("");
      // With no current folder, the list is rebuilt from allItems. Otherwise applySearchFilter
      // handles it.
      if (ExplorerActivity.currentFile == null) {
        activity.fileItems.clear();
        FileListAdapter listAdapter = activity.fileListAdapter;
        listAdapter.items.clear();
        listAdapter.notifyDataSetChanged();
        if (activity.allItems != null) {
          for (int i = 0; i < activity.allItems.size(); i++) {
            FileListAdapter adapter = activity.fileListAdapter;
            var listItem = new FileListItem((AppFile) activity.allItems.get(i));
            adapter.items.add(listItem);
            adapter.notifyDataSetChanged();
          }
        }
        activity.noDocumentsText.setVisibility(View.GONE);
      } else {
        ExplorerActivity.applySearchFilter(activity);
      }
      break;
    default:
      activity.searchInput.requestFocus();
      InputMethodManager inputMethodManager = (InputMethodManager) activity.getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
      break;
    }
  }
}
