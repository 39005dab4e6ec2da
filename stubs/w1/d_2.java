// Stand-in for androidx.core's SystemBarStateMonitor (shrinker name), newer than the core 1.6 used here.
package w1;

import java.util.List;

public class d_2 {
  /** Callbacks told of inset changes. */
  public List<Object> b;
  /** Last insets seen. */
  public k1.e_2 c;
  /** Last insets seen, ignoring visibility. */
  public k1.e_2 d;
}
