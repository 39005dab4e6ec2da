/*
 * Gives the confirm dialog typed access to its root layout, title, content text and two answer
 * buttons. getRoot hands over the layout that the dialog shows as its content.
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
public final class DialogConfirmActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialButton tvNegative;

  @NonNull
  public final MaterialButton tvPositive;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Arguments go in the order content, negative, positive, title. The two buttons share a type, as
   * do the two text views, so a swapped pair still compiles and binds the wrong view.
   */
  public DialogConfirmActionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView tvContent,
      @NonNull MaterialButton tvNegative,
      @NonNull MaterialButton tvPositive,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
