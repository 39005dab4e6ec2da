// Stand-in for the ML Kit document scanner's internal telemetry value zznw (a session: duration, error, options, pages).
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class zznw {
  /** Duration of the session in milliseconds. */
  public Long a;
  /** Error code of the session. */
  public Object b;
  /** Scanner options of the session. */
  public Object c;
  /** Number of pages scanned. */
  public Integer d;
}
