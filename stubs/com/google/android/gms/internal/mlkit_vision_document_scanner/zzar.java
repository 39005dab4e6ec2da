// Stand-in for the ML Kit document scanner's internal builder zzar of zzav field annotations.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

import java.lang.annotation.Annotation;

public final class zzar {
  /** The field tag the next annotation carries. */
  public int a;

  /** Builds a zzav annotation carrying the current tag. */
  public zzav a() {
    final int tag = a;
    return new zzav() {
      @Override
      public int a() {
        return tag;
      }

      @Override
      public Class<? extends Annotation> annotationType() {
        return zzav.class;
      }
    };
  }
}
