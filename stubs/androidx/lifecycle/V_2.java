// Stand-in for lifecycle's SavedStateHandle (shrinker name); androidx's SavedStateHandle is final, so this wraps one.
package androidx.lifecycle;

public final class V_2 {
  public final SavedStateHandle handle;

  public V_2() {
    this(new SavedStateHandle());
  }

  public V_2(SavedStateHandle handle) {
    this.handle = handle;
  }

  /** set(key, value). */
  public void put(Object value, String key) {
    handle.set(key, value);
  }

  public <T> T get(String key) {
    return handle.get(key);
  }
}
