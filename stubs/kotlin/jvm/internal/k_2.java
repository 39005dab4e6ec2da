// Stand-in for kotlin.jvm.internal.Intrinsics under a shrinker name: b is checkNotNull.
package kotlin.jvm.internal;

public final class k_2 {
  public static void b(Object value) {
    Intrinsics.checkNotNull(value);
  }
}
