// Stand-in for firebase-crashlytics' FirebaseCrashlytics (not served here): records to the local log, nothing remote.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {}

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  /** Records a non-fatal exception in the local log. */
  public void recordException(Throwable throwable) {
    Log.w("FirebaseCrashlytics", "Non-fatal exception", throwable);
  }
}
