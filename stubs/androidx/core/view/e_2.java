// Stand-in for androidx.core's ContentInfoCompat.BuilderCompatImpl (shrinker name), built on ContentInfoCompat.Builder.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class e_2 implements d_2 {
  /** The clip. */
  public ClipData b;
  /** The source (ContentInfoCompat.SOURCE_*). */
  public int c;
  private Uri linkUri;
  private Bundle extras;

  @Override
  public void h(Uri linkUri) {
    this.linkUri = linkUri;
  }

  @Override
  public void setExtras(Bundle extras) {
    this.extras = extras;
  }

  @Override
  public ContentInfoCompat build() {
    // No flags are ever set, so builds always carry flags 0.
    return new ContentInfoCompat.Builder(b, c).setLinkUri(linkUri).setExtras(extras).build();
  }
}
