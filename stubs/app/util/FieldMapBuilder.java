// Stand-in for a shrinker outline helper of the explorer thumbnail scaling.
package app.util;

public final class FieldMapBuilder {
  /**
   * The product of the third and fourth arguments. Every call passes the value to scale and the
   * factor in these two places: (x, x, x, factor) and (width, width, factor, width).
   */
  public static double multiply(double a, double b, double c, double d) {
    return c * d;
  }
}
