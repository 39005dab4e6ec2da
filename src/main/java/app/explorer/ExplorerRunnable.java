package app.explorer;

import com.artifex.sonui.ChooseDocListItemView;
import com.artifex.sonui.ExplorerActivity;
import com.artifex.sonui.editor.SODocSession;
import com.google.android.gms.internal.measurement.W0_2;

/**
 * kind is set by the constructor: the one-argument form gives 0, the two-argument form gives 1.
 * The second argument only picks the form.
 */
public final class ExplorerRunnable implements Runnable {
  public final int kind;
  public final ExplorerActivity activity;

  public ExplorerRunnable(ExplorerActivity activity) {
    this.kind = 0;
    this.activity = activity;
  }

  public ExplorerRunnable(ExplorerActivity activity, ExplorerActivity ignored) {
    this.kind = 1;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ChooseDocListItemView.refresh(this.activity.fileListView);
        break;
      default:
       {
        var act = this.activity;
        ((PreviewAdapter) act.previewPager.getAdapter()).reset();
        // The adapter of previewPager must be a PreviewAdapter. docSession is read after reset() and
        // may be null, so abort() runs only when one exists.
        SODocSession session = ((PreviewAdapter) act.previewPager.getAdapter()).docSession;
        if (session != null) {
          session.abort();
        }

        act.previewDocument.delete(new W0_2(this, 3));
        break;
      }
    }
  }
}
