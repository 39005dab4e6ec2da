// Stand-in for androidx.core's insets ProtectionGroup (shrinker name), newer than the core 1.6 used here.
package w1;

import java.util.List;

public class a_2 {
  /** The protections of the group. */
  public List<Object> a;
}
