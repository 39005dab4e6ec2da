// Stand-in for the measurement SDK's internal log channel zzhe; writes to the local log only.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class zzhe {
  private final int priority;

  zzhe(int priority) {
    this.priority = priority;
  }

  public void a(Object first, Object second, String message) {
    log(message, first, second);
  }

  public void b(Object value, String message) {
    log(message, value);
  }

  public void c(String message) {
    log(message);
  }

  public void d(String message, Object first, Object second, Object third) {
    log(message, first, second, third);
  }

  private void log(String message, Object... args) {
    StringBuilder text = new StringBuilder(String.valueOf(message));
    for (Object arg : args) {
      text.append(", ").append(arg);
    }
    Log.println(priority, "FA", text.toString());
  }
}
