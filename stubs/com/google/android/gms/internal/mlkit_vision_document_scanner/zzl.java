// Stand-in for the ML Kit document scanner's internal helper zzl that opens a result URI for reading.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class zzl {
  private zzl() {}

  /** Opens the URI for reading in the given mode; fails with an IOException when it can't. */
  public static InputStream a(Context context, Uri uri, zzk mode) throws IOException {
    String path = uri.getPath();
    if (mode == zzk.d && ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && path != null) {
      return new FileInputStream(path);
    }
    InputStream in = context.getContentResolver().openInputStream(uri);
    if (in == null) {
      throw new FileNotFoundException("No stream for " + uri);
    }
    return in;
  }
}
