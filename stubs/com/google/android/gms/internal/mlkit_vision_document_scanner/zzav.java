// Stand-in for the ML Kit document scanner's internal protobuf field annotation zzav (carries a field tag).
package com.google.android.gms.internal.mlkit_vision_document_scanner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface zzav {
  /** The protobuf field tag. */
  int a();
}
