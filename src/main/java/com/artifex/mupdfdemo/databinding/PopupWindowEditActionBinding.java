/*
 * Binds the popup_window_edit_action layout, exposing its root LinearLayoutCompat plus an image
 * view and a text view for one edit action. Both inflate overloads inflate the layout detached,
 * optionally add it to the parent, then hand the root to bind. bind resolves each required child
 * by id and builds the binding only when all of them are present.
 */
package com.artifex.mupdfdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.artifex.mupdfdemo.R;

import o2.b_2;

public final class PopupWindowEditActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final AppCompatTextView tvAction;

  private PopupWindowEditActionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivAction, @NonNull AppCompatTextView tvAction) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowEditActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowEditActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent's layout params, while
    // attachment is left to the caller's flag.
    View root = inflater.inflate(R.layout.popup_window_edit_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowEditActionBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up, so a missing one can be reported.
    int id;
    // Any null child breaks out of this block and skips the constructor, and id still holds the id
    // that failed. For example, a null for iv_action leaves id = R.id.iv_action, and tv_action is
    // never checked.
    missingId: {
      id = R.id.iv_action;
      AppCompatImageView ivAction = (AppCompatImageView) b_2.a(id, rootView);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView tvAction = (AppCompatTextView) b_2.a(id, rootView);
      if (tvAction == null) {
        break missingId;
      }

      return new PopupWindowEditActionBinding((LinearLayoutCompat) rootView, ivAction, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
