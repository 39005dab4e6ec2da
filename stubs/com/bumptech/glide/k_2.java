// Stand-in for Glide's RegistryFactory under its shrinker name; it hands on to RegistryFactory.createAndInitRegistry.
package com.bumptech.glide;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.module.GlideModule;
import java.util.List;

public final class k_2 {
  /** Builds glide's registry with the manifest modules and the app's generated module. */
  @SuppressWarnings("unchecked")
  public static Registry a(d_2 glide, List<?> manifestModules, AppGlideModule annotationGeneratedModule) {
    return RegistryFactory.createAndInitRegistry(glide, (List<GlideModule>) manifestModules, annotationGeneratedModule);
  }
}
