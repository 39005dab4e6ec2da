// Stand-in for the unmodifiable map that Dagger's MapBuilder builds, under an app name.
package app.collect;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class FrozenMapImpl extends AbstractMap<String, Object> {
  private final Map<String, Object> map;

  FrozenMapImpl(Map<String, Object> map) {
    this.map = map;
  }

  @Override
  public Set<Entry<String, Object>> entrySet() {
    return map.entrySet();
  }
}
