// Stand-in for Dagger's Preconditions under its shrunk name: hands on to dagger.internal.Preconditions.
package sa;

import dagger.internal.Preconditions;

public final class c_2 {
  private c_2() {}

  /** Throws when a @Provides method returned null. */
  public static <T> T a(T value) {
    return Preconditions.checkNotNullFromProvides(value);
  }
}
