// Stand-in for a renamed copy of ContextCompat's main-executor helper: handed on to androidx.core's ContextCompat.
package ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public final class TintColors {
  private TintColors() {
  }

  public static Executor mainExecutor(Context context) {
    return ContextCompat.getMainExecutor(context);
  }
}
