// Stand-in for Hilt's ApplicationContextModule_ProvideContextFactory under an app name.
package app.di.context;

import android.content.Context;

public final class ContextFactory {
  private ContextFactory() {}

  public static Context provideContext(qa.a_2 module) {
    return qa.b_2.a(module);
  }
}
