// Stand-in for Dagger's Preconditions.checkNotNullFromProvides under an app name.
package app.di;

import dagger.internal.Preconditions;

public final class NullChecks {
  private NullChecks() {}

  public static <T> T requireProvided(T value) {
    return Preconditions.checkNotNullFromProvides(value);
  }
}
