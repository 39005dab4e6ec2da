// Stand-in for the ML Kit document scanner's internal read-mode constants zzk (used with zzl).
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public enum zzk {
  /** A content URI served by another app: read through the content resolver. */
  c,
  /** Any other URI: a file path is read directly, anything else through the content resolver. */
  d
}
