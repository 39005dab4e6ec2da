/*
 * Global-layout callback that drives SlideShowView setup in stages chosen by mode. Each stage
 * removes itself on its first run, so it fires once. Mode 1 builds two SlideShowPageLayouts,
 * installs them in the inner container and chains a mode 0 listener. That listener calls view.i()
 * after the container's next layout pass. Any other mode resizes each live layout to the container
 * and attaches LayoutChangeListeners to its frame and its attached layer views.
 */
package app.editor.ui;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import listeners.LayoutChangeListener;

import com.artifex.solib.SODoc;
import com.artifex.sonui.editor.AnimationLayerView;
import com.artifex.sonui.editor.SlideShowPageLayout;
import com.artifex.sonui.editor.SlideShowView;

public final class SlideShowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final SlideShowView view;
  public final int mode;

  public SlideShowLayoutListener(SlideShowView view, int mode) {
    this.mode = mode;
    this.view = view;
  }

  @Override
  public void onGlobalLayout() {
    switch (mode) {
      case 0:
        view.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.i();
        break;
      case 1:
        SlideShowView view1 = view;
        // view.container is only assigned further down, so the inner container's observer is
        // reached by id to remove this listener from the observer it was added to.
        view1.findViewById(ViewIds.sodk_editor_slideshow_doc_inner_container)
            .getViewTreeObserver()
            .removeOnGlobalLayoutListener(this);
        SODoc doc = SlideShowView.shownDoc;
        view.layouts[0] =
            new SlideShowPageLayout(
                view.doc, view.bitmapPool, view.getContext(), view.backgroundColor);
        view.layouts[1] =
            new SlideShowPageLayout(
                view.doc, view.bitmapPool, view.getContext(), view.backgroundColor);
        view.container =
            (RelativeLayout) view1.findViewById(
                ViewIds.sodk_editor_slideshow_doc_inner_container);
        // Clearing first leaves exactly the two new layouts as children, with layouts[1] added
        // last and therefore drawn above layouts[0].
        view.container.removeAllViews();
        view.container.addView(view.layouts[0]);
        view.container.addView(view.layouts[1]);
        view.layouts[0].setListener(view);
        view.layouts[1].setListener(view);
        // The chained one-shot listener runs only after the container has laid out the new
        // layouts.
        view.container.getViewTreeObserver().addOnGlobalLayoutListener(new SlideShowLayoutListener(view, 0));
        break;
      default:
        view.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Both layouts are sized from the container's measured size at this layout pass.
        int v_width = view.container.getWidth();
        int v_height = view.container.getHeight();
        for (int j = 0; j <= 1; ++j) {
          // Only layouts with a page assigned (number 0 or more) that have not been released are
          // resized and given listeners.
          if ((view.layouts[j].getPageNumber() >= 0) && !view.layouts[j].released) {
            view.layouts[j].a(v_width, v_height);
            view.layouts[j]
                .frame
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new LayoutChangeListener(view.layouts[j], 10));
            if (!view.layouts[j].layers.isEmpty()) {
              for (int k = 0; k < view.layouts[j].layers.size(); ++k) {
                AnimationLayerView v = (AnimationLayerView) view.layouts[j].layers.get(k);
                // Layer views with no parent are skipped and get no listener.
                if (v.getParent() != null) {
                  v.getViewTreeObserver()
                      .addOnGlobalLayoutListener(new LayoutChangeListener(v, 11));
                }
              }
            }
          }
        }
        break;
    }
  }
}
