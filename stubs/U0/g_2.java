// Stand-in for CameraX's AsyncFunction under a shrinker name (U0.g_2).
package U0;

import com.google.common.util.concurrent.ListenableFuture;

public interface g_2 {
  ListenableFuture<Object> apply(Object input) throws Exception;
}
