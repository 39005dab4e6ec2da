// Stand-in for ML Kit's GmsDocumentScanningResult (document scanner result; the scanner host does not run here).
package com.google.mlkit.vision.documentscanner;

import android.os.Parcelable;

import java.util.List;

public abstract class GmsDocumentScanningResult implements Parcelable {
  /** The scanned pages, or null when only a PDF was asked for. */
  public abstract List<?> b();

  /** The scanned PDF, or null when only pages were asked for. */
  public abstract Pdf c();

  /** The PDF of a scan. */
  public abstract static class Pdf {
    /** The number of pages in the PDF. */
    public abstract int b();
  }
}
