// Stand-in for androidx.core's DifferentialMotionFlingTarget (shrinker name); it is newer than the core 1.6 used here.
package androidx.core.view;

public interface i_2 {
  /** stopDifferentialMotionFling(). */
  void G();

  /** startDifferentialMotionFling(velocity). */
  boolean B(float velocity);

  /** getScaledScrollFactor(). */
  float F();
}
