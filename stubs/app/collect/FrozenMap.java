// Stand-in for Dagger's MapBuilder under an app name: hands on to dagger.internal.MapBuilder.
package app.collect;

import dagger.internal.MapBuilder;

public final class FrozenMap {
  private FrozenMap() {}

  public static final class Builder {
    private final MapBuilder<String, Object> builder;

    public Builder(int expectedSize) {
      builder = MapBuilder.newMapBuilder(expectedSize);
    }

    public Builder put(String key, Object value) {
      builder.put(key, value);
      return this;
    }

    public FrozenMapImpl build() {
      return new FrozenMapImpl(builder.build());
    }
  }
}
