// Stand-in for the ML Kit document scanner's Play-services feature list (renamed).
package scanner;

import com.google.android.gms.common.Feature;

public final class ScannerFeatures {
  private ScannerFeatures() {}

  /** The scanner service's cache clean-up call. */
  public static final Feature cacheCleanup = new Feature("docscan_ui_cache_cleanup", 1L);
}
