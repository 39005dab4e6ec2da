// Stand-in for CameraX's AsyncFunction under a shrinker name (U0.g_2).
package U0;

public interface g_2 {
  Q5.f_2 apply(Object input) throws Exception;
}
