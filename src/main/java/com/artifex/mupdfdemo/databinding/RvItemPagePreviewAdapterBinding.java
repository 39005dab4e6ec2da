/*
 * Binds the rv_item_page_preview_adapter layout for a page preview item: a MaterialCardView root
 * holding a FrameLayout preview area and a page number text view. The inflate overloads inflate
 * the layout detached, attach it on request and delegate to bind. bind checks each required child
 * in order and either returns a binding or throws, naming the first id that came back null.
 */
package com.artifex.mupdfdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.artifex.mupdfdemo.R;
import com.google.android.material.card.MaterialCardView;

import o2.b_2;

public final class RvItemPagePreviewAdapterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView pageCard;

  @NonNull
  public final FrameLayout previewPage;

  @NonNull
  public final AppCompatTextView tvPageNumber;

  private RvItemPagePreviewAdapterBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView pageCard, @NonNull FrameLayout previewPage,
      @NonNull AppCompatTextView tvPageNumber) {
    this.rootView = rootView;
    this.pageCard = pageCard;
    this.previewPage = previewPage;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPagePreviewAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPagePreviewAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_page_preview_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPagePreviewAdapterBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup and cannot be missing; pageCard and
      // getRoot return the same view.
      MaterialCardView pageCard = (MaterialCardView) rootView;

      // Children are checked in field order, so if both are null the error names previewPage, not
      // tvPageNumber.
      id = R.id.previewPage;
      FrameLayout previewPage = (FrameLayout) b_2.a(id, rootView);
      if (previewPage == null) {
        break missingId;
      }

      id = R.id.tvPageNumber;
      AppCompatTextView tvPageNumber = (AppCompatTextView) b_2.a(id, rootView);
      if (tvPageNumber == null) {
        break missingId;
      }

      return new RvItemPagePreviewAdapterBinding((MaterialCardView) rootView, pageCard,
          previewPage, tvPageNumber);
    }
    // getResourceName turns the int id into its full resource name for the message, in the
    // package:id/name form such as one ending in id/tvPageNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
