/*
 * Binds the pdf_document_page layout, whose root is itself a LinearLayoutCompat, to typed fields.
 * Either inflate overload inflates the layout detached and then passes the root to bind, which
 * wraps it. The root is exposed both through getRoot and as layoutPdf, so the two always refer to
 * the same view.
 */
package com.artifex.mupdfdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.artifex.mupdfdemo.R;

public final class PdfDocumentPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutPdf;

  private PdfDocumentPageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutPdf) {
    this.rootView = rootView;
    this.layoutPdf = layoutPdf;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfDocumentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfDocumentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent's layout params apply, while the view is
    // added only when the flag below asks for it.
    View root = inflater.inflate(R.layout.pdf_document_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfDocumentPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: layoutPdf is the root itself, cast rather than searched for,
    // so a root of another type fails with ClassCastException.
    LinearLayoutCompat layoutPdf = (LinearLayoutCompat) rootView;

    return new PdfDocumentPageBinding((LinearLayoutCompat) rootView, layoutPdf);
  }
}
