// Stand-in for androidx.core's InputContentInfoCompat impl (shrinker name); it hands on to InputContentInfoCompat.
package v1;

import android.content.ClipDescription;
import android.net.Uri;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public class g_2 {
  private final InputContentInfoCompat info;

  public g_2(InputContentInfoCompat info) {
    this.info = info;
  }

  /** unwrap(): the platform InputContentInfo. */
  public Object a() {
    return info.unwrap();
  }

  /** getContentUri(). */
  public Uri b() {
    return info.getContentUri();
  }

  /** requestPermission(). */
  public void c() {
    info.requestPermission();
  }

  /** getLinkUri(). */
  public Uri d() {
    return info.getLinkUri();
  }

  public ClipDescription getDescription() {
    return info.getDescription();
  }
}
