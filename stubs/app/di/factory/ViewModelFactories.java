// Stand-in for Hilt's DefaultViewModelFactories under an app name.
package app.di.factory;

import app.di.keys.KeySetMap;

public final class ViewModelFactories {
  private ViewModelFactories() {}

  /** Stand-in for DefaultViewModelFactories.InternalFactoryFactory: the keys and the component builder. */
  public static final class FactorySource {
    private final KeySetMap keys;
    private final Object componentBuilder;

    public FactorySource(KeySetMap keys, Object componentBuilder) {
      this.keys = keys;
      this.componentBuilder = componentBuilder;
    }
  }
}
