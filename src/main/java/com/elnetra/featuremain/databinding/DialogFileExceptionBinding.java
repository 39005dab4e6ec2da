/*
 * Gives the file error dialog typed access to its root layout and its single confirm button, the
 * only view the dialog reaches into.
 */
package com.elnetra.featuremain.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Built by the dialog's own binder once it has found every required view.
 */
public final class DialogFileExceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton tvConfirm;

  public DialogFileExceptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
