// Stand-in for CameraX's ImageReaderProxy under a shrinker name (w0.d0).
package w0;

import u0.p0_2;

public interface d0 {
  /** The latest image, or null when none is available (acquireLatestImage). */
  p0_2 a();
}
