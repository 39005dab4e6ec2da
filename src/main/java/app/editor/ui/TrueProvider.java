package app.editor.ui;

import dagger.Provides;

/** Provides a constant {@code true} value. */
public final class TrueProvider {
  private TrueProvider() {}

  @Provides
  public static boolean provideTrue() {
    return true;
  }
}
