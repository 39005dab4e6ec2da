/*
 * Gives the camera permission dialog typed access to its title and its two buttons, one to open
 * settings and one to put the request off. Its root is a frame layout.
 */
package com.elnetra.featuremain.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Built by the dialog's own binder once it has found every required view.
 */
public final class DialogRequestCameraPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnLater;

  @NonNull
  public final MaterialButton btnOpenSetting;

  @NonNull
  public final MaterialTextView tvTitle;

  public DialogRequestCameraPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnLater,
      @NonNull MaterialButton btnOpenSetting,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnOpenSetting = btnOpenSetting;
    this.tvTitle = tvTitle;
  }

  /**
   * Unlike the other dialog bindings here, this root is a FrameLayout rather than a
   * LinearLayoutCompat, so code that casts the root has to follow this type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
