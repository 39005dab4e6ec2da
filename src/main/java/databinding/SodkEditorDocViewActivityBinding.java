/*
 * Binds the document editor screen's layout: it finds the document view, the fast scroller and the
 * banner slot, checks all three, and keeps them together with the FrameLayout root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.editor.NUIView;
import com.elnetra.featuremain.customviews.CustomOfficeFastScroll;

import app.R;

/**
 * Binding of the layout sodk_editor_doc_view_activity, the document editor's screen.
 */
public final class SodkEditorDocViewActivityBinding implements ViewBinding {
  /**
   * Non-null once built, since bind throws rather than build a binding with a missing view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NUIView nuiView;

  @NonNull
  public final CustomOfficeFastScroll officeFastScroll;

  @NonNull
  public final FrameLayout layoutBannerNative;

  private SodkEditorDocViewActivityBinding(@NonNull FrameLayout rootView, @NonNull NUIView nuiView,
      @NonNull CustomOfficeFastScroll officeFastScroll, @NonNull FrameLayout layoutBannerNative) {
    this.rootView = rootView;
    this.nuiView = nuiView;
    this.officeFastScroll = officeFastScroll;
    this.layoutBannerNative = layoutBannerNative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SodkEditorDocViewActivityBinding bind(@NonNull View rootView) {
    NUIView nuiView = rootView.findViewById(R.id.doc_view);
    CustomOfficeFastScroll officeFastScroll = rootView.findViewById(R.id.officeFastScroll);
    FrameLayout layoutBannerNative = rootView.findViewById(R.id.layoutBannerNative);
    // All three are checked together, so the exception's message does not say which view is
    // missing.
    if (nuiView == null || officeFastScroll == null || layoutBannerNative == null) {
      throw new NullPointerException("Missing required view in sodk_editor_doc_view_activity");
    }
    // The root is cast only after the checks, so a wrong root type throws ClassCastException even
    // when all three children exist.
    return new SodkEditorDocViewActivityBinding((FrameLayout) rootView, nuiView, officeFastScroll,
        layoutBannerNative);
  }
}
