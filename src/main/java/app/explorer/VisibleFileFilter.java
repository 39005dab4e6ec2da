package app.explorer;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileFilter;

public final class VisibleFileFilter implements FileFilter {
  public final Context context;

  public VisibleFileFilter(Context context) {
    this.context = context;
  }

  @Override
  public final boolean accept(File pathname) {
    String name = pathname.getName();
    // Names starting with "." are rejected before the DocLibrary.b check. The context must be an
    // Activity, or the cast throws.
    if (name.startsWith(".")) {
      return false;
    }
    return !com.artifex.solib.DocLibrary.b((Activity) this.context, name);
  }
}
