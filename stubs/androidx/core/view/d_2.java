// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat (shrinker name).
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface d_2 {
  /** setLinkUri(uri). */
  void h(Uri linkUri);

  void setExtras(Bundle extras);

  ContentInfoCompat build();
}
