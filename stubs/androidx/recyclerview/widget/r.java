// Stand-in for recyclerview's DiffUtil (shrinker name), which androidx keeps uninstantiable; it holds the ItemCallback copy.
package androidx.recyclerview.widget;

public final class r {
  /** DiffUtil.ItemCallback; it is androidx's ItemCallback. */
  public abstract static class c_2<T> extends DiffUtil.ItemCallback<T> {
  }
}
