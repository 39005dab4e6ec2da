// Stand-in for Dagger's map of view-model keys (the @HiltViewModelMap.KeySet) under an app name.
package app.di.keys;

import app.collect.FrozenMapImpl;

public final class KeySetMap {
  private final FrozenMapImpl keys;

  public KeySetMap(FrozenMapImpl keys) {
    this.keys = keys;
  }
}
