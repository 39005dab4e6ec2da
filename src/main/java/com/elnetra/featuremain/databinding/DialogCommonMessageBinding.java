/*
 * Holds the message dialog's root layout, its confirm button and its content text. The dialog can
 * then reach these views through typed fields instead of looking them up again.
 */
package com.elnetra.featuremain.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Built by the dialog's own binder once it has found every required view.
 */
public final class DialogCommonMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton tvConfirm;

  @NonNull
  public final MaterialTextView tvContent;

  public DialogCommonMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton tvConfirm,
      @NonNull MaterialTextView tvContent) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // The same layout comes back on every call, since all fields are final and set once in the
    // constructor.
    return rootView;
  }
}
