// Stand-in for a shrinker outline class (C3.a_2) that builds the error for an entry of a list.
package C3;

import java.util.List;

public final class a_2 {
  /** The error for entry index of list, which this build cannot hand the insets to. */
  public static Throwable c(int index, List<?> list) {
    return new UnsupportedOperationException("No insets handler for " + list.get(index));
  }
}
