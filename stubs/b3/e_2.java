// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat31Impl (shrinker name), built on ContentInfoCompat.Builder.
package b3;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.d_2;

/**
 * Wraps ContentInfoCompat.Builder, whereas the library class wraps the platform
 * ContentInfo.Builder.
 */
public class e_2 implements d_2 {
  private final ContentInfoCompat.Builder builder;

  public e_2(ClipData clip, int source) {
    builder = new ContentInfoCompat.Builder(clip, source);
  }

  @Override
  public void h(Uri linkUri) {
    builder.setLinkUri(linkUri);
  }

  @Override
  public void setExtras(Bundle extras) {
    builder.setExtras(extras);
  }

  @Override
  public ContentInfoCompat build() {
    return builder.build();
  }
}
