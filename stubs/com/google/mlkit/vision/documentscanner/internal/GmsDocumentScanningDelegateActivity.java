// Stand-in for ML Kit's GmsDocumentScanningDelegateActivity (the scanner host does not run here; nothing is sent).
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk;

public class GmsDocumentScanningDelegateActivity extends Activity {
  /** Records the end of a scan; here only in the local log. */
  public void r(zzmk resultCode, int pageCount) {
    Log.d("DocScanDelegate", "Scan finished: " + resultCode + ", pages: " + pageCount);
  }
}
