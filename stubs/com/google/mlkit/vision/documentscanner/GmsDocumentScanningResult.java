// Stand-in for ML Kit's GmsDocumentScanningResult (document scanner result); the stand-in scanner makes page images only.
package com.google.mlkit.vision.documentscanner;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GmsDocumentScanningResult implements Parcelable {
  private final List<Uri> pages;

  public GmsDocumentScanningResult(List<Uri> pages) {
    this.pages = pages;
  }

  /** The scanned pages' image URIs, or null when only a PDF was asked for. */
  public List<Uri> b() {
    return pages;
  }

  /** The scanned PDF, or null when only pages were asked for (always, here). */
  public Pdf c() {
    return null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the page URIs go into the parcel; ML Kit's result also parcels its PDF.
    dest.writeTypedList(pages);
  }

  public static final Creator<GmsDocumentScanningResult> CREATOR = new Creator<GmsDocumentScanningResult>() {
    @Override
    public GmsDocumentScanningResult createFromParcel(Parcel source) {
      ArrayList<Uri> pages = new ArrayList<>();
      source.readTypedList(pages, Uri.CREATOR);
      return new GmsDocumentScanningResult(pages);
    }

    @Override
    public GmsDocumentScanningResult[] newArray(int size) {
      return new GmsDocumentScanningResult[size];
    }
  };

  /** The PDF of a scan. */
  public abstract static class Pdf {
    /** The number of pages in the PDF. */
    public abstract int b();
  }
}
