// Stand-in for androidx.core's ContentInfoCompat.Compat (shrinker name), the view of a platform ContentInfo.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface f_2 {
  /** getFlags(). */
  int H();

  /** getSource(). */
  int d();

  /** getWrapped(). */
  ContentInfo f();

  /** getClip(). */
  ClipData g();
}
