// Stand-in for the ML Kit document scanner's internal result-code enum zzmk.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public enum zzmk {
  NO_ERROR,
  CANCELLED
}
