// Stand-in for ML Kit's GmsDocumentScanningDelegateActivity: it runs a scan on the stand-in scanner host (scanner.ScannerHost).
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.bridge.ObjectBridge;
import app.dispatch.MultiTypeHandler;

import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import java.util.ArrayList;
import java.util.List;

import scanner.ScannerHost;

/**
 * Scans, then, off the main thread, copies each page the host took into the app's cache and asks
 * the host to clear its own copies; the result, null when no page was taken, goes to the
 * activity's success listener, which sets the activity's result and finishes it.
 */
public class GmsDocumentScanningDelegateActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Tasks.call(work -> new Thread(work, "DocumentScan").start(), () -> {
      List<Uri> taken = ScannerHost.scan(this, getPackageName());
      if (taken.isEmpty()) {
        return null;
      }
      ObjectBridge resultHelper = new ObjectBridge(this, 0);
      List<Uri> pages = new ArrayList<>();
      for (Uri page : taken) {
        pages.add(resultHelper.saveToLocalFile(page, page.getLastPathSegment().replaceAll(".*(\\.[^.]+)$", "$1")));
      }
      resultHelper.clearGmsCache(getPackageName());
      return new GmsDocumentScanningResult(pages);
    }).addOnSuccessListener(this, new MultiTypeHandler(this, 0));
  }

  /** Records the end of a scan; here only in the local log. */
  public void r(zzmk resultCode, int pageCount) {
    Log.d("DocScanDelegate", "Scan finished: " + resultCode + ", pages: " + pageCount);
  }
}
