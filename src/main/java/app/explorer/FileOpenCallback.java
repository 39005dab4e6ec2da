/*
 * Opens the template at a chosen grid position by casting the adapter's entry at that position to
 * TemplateEntry and handing it, with the activity, to ExplorerActivity.openTemplate.
 */
package app.explorer;

import com.artifex.sonui.ExplorerActivity;

import templates.TemplateEntry;

public final class FileOpenCallback implements ItemSelectionListener {
  public final int action;
  public final ExplorerActivity activity;
  public final ExplorerGridAdapter items;

  public FileOpenCallback(ExplorerActivity activity, ExplorerGridAdapter items, int action) {
    this.action = action;
    this.activity = activity;
    this.items = items;
  }

  /**
   * Both branches pass the selected entry to ExplorerActivity.openTemplate. The position must lie within
   * items.entries.
   */
  @Override
  public final void onItemSelected(int position) {
    switch (this.action) {
      case 0: {
        // The entry must be a TemplateEntry, or the cast on the next line throws
        // ClassCastException.
        var entry = this.items.entries[position];
        ExplorerActivity.openTemplate(this.activity, (TemplateEntry) entry);
        break;
      }
    default: {
        var entry = this.items.entries[position];
        ExplorerActivity.openTemplate(this.activity, (TemplateEntry) entry);
        break;
      }
    }
  }
}
