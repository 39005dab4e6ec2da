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
        view.i.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.i();
        break;
      case 1:
        SlideShowView view1 = view;
        view1.findViewById(ViewIds.sodk_editor_slideshow_doc_inner_container)
            .getViewTreeObserver()
            .removeOnGlobalLayoutListener(this);
        SODoc doc = SlideShowView.m;
        view.e[0] =
            new SlideShowPageLayout(
                view.a, view.j, view.getContext(), view.b);
        view.e[1] =
            new SlideShowPageLayout(
                view.a, view.j, view.getContext(), view.b);
        view.i =
            (RelativeLayout) view1.findViewById(
                ViewIds.sodk_editor_slideshow_doc_inner_container);
        // The container is emptied so it holds exactly the two new page layouts, in this order.
        view.i.removeAllViews();
        view.i.addView(view.e[0]);
        view.i.addView(view.e[1]);
        view.e[0].setListener(view);
        view.e[1].setListener(view);
        // After the container lays out with the new children, the mode 0 listener calls view.i().
        view.i.getViewTreeObserver().addOnGlobalLayoutListener(new SlideShowLayoutListener(view, 0));
        break;
      default:
        view.i.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int v_width = view.i.getWidth();
        int v_height = view.i.getHeight();
        // Only the two page layouts are visited. A layout is sized to the container when its page
        // number is 0 or more and d is false.
        for (int j = 0; j <= 1; ++j) {
          if ((view.e[j].getPageNumber() >= 0) && !view.e[j].d) {
            view.e[j].a(v_width, v_height);
            view.e[j]
                .b
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new LayoutChangeListener(view.e[j], 10));
            if (!view.e[j].h.isEmpty()) {
              for (int k = 0; k < view.e[j].h.size(); ++k) {
                AnimationLayerView v = (AnimationLayerView) view.e[j].h.get(k);
                // Only layer views that are attached get a layout listener.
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
