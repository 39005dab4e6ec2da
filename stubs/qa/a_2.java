// Stand-in for Hilt's ApplicationContextModule under its shrunk name: hands on to the real module.
package qa;

import android.app.Application;
import android.content.Context;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class a_2 {
  private final ApplicationContextModule module;

  public a_2(Context context) {
    this.module = new ApplicationContextModule(context);
  }

  public Application a() {
    return provideApplication();
  }

  public Application provideApplication() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(module);
  }

  Context provideContext() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(module);
  }
}
