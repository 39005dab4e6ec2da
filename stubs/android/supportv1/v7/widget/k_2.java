// Stand-in for a support-library interface (shrinker name) whose members the code does not show.
package android.supportv1.v7.widget;

public interface k_2 {
}
