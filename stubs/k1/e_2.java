// Stand-in for androidx.core's Insets (shrinker name); androidx's Insets is final, so this holds the same four values.
package k1;

public final class e_2 {
  public final int a;
  public final int b;
  public final int c;
  public final int d;

  private e_2(int left, int top, int right, int bottom) {
    a = left;
    b = top;
    c = right;
    d = bottom;
  }

  /** Insets.of(left, top, right, bottom). */
  public static e_2 c(int left, int top, int right, int bottom) {
    return new e_2(left, top, right, bottom);
  }

  /** Insets.max(first, second): the larger value of each side. */
  public static e_2 b(e_2 first, e_2 second) {
    return c(Math.max(first.a, second.a), Math.max(first.b, second.b), Math.max(first.c, second.c),
        Math.max(first.d, second.d));
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof e_2)) {
      return false;
    }
    e_2 insets = (e_2) other;
    return a == insets.a && b == insets.b && c == insets.c && d == insets.d;
  }

  @Override
  public int hashCode() {
    return ((a * 31 + b) * 31 + c) * 31 + d;
  }
}
