// Stand-in for Glide's DrawableTransitionOptions.withCrossFade (renamed); it hands on to Glide.
package app.transition;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class TransitionFactory {
  /** A cross-fade from the placeholder to the loaded drawable. */
  public static DrawableTransitionOptions create() {
    return DrawableTransitionOptions.withCrossFade();
  }
}
