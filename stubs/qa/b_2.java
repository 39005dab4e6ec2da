// Stand-in for Hilt's ApplicationContextModule_ProvideContextFactory under its shrunk name.
package qa;

import android.content.Context;

public final class b_2 {
  private b_2() {}

  public static Context a(a_2 module) {
    return module.provideContext();
  }
}
