/*
 * Gives the storage permission dialog typed access to its root layout, its settings button and its
 * image. The dialog reaches these views through the fields instead of looking them up.
 */
package com.elnetra.featuremain.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Built by the dialog's own binder once it has found every required view.
 */
public final class DialogRequestStoragePermissionAndroid10GoDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnOpenSetting;

  @NonNull
  public final AppCompatImageView ivPermisstionBelow10;

  /**
   * The button comes before the image. The two differ in type, so passing them in the wrong order
   * does not compile.
   */
  public DialogRequestStoragePermissionAndroid10GoDownBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnOpenSetting,
      @NonNull AppCompatImageView ivPermisstionBelow10) {
    this.rootView = rootView;
    this.btnOpenSetting = btnOpenSetting;
    this.ivPermisstionBelow10 = ivPermisstionBelow10;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
