// Stand-in for Dagger's DoubleCheck under its shrunk name: hands on to dagger.internal.DoubleCheck.
package sa;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class a_2 {
  private a_2() {}

  /** A provider that builds its object once and then hands out that same object. */
  public static d_2 b(d_2 provider) {
    Provider<Object> once = DoubleCheck.provider(provider);
    return once::get;
  }

  /** A Lazy that asks the provider on first get() only. */
  public static Lazy<Object> a(d_2 provider) {
    return DoubleCheck.lazy(provider);
  }
}
