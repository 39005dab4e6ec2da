// Stand-in for Dagger's DoubleCheck.lazy under an app name.
package app.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class LazyProviders {
  private LazyProviders() {}

  public static Lazy<Object> lazy(sa.d_2 provider) {
    return DoubleCheck.lazy(provider);
  }
}
