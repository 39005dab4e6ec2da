/*
 * Every Glide hook delegates to one AppModule instance: options, components and manifest parsing.
 * No module classes are excluded, and request managers are built as GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;
import app.glidemodule.AppModule;
import com.bumptech.glide.manager.RequestManagerRetriever;
import glide.GlideRequests;
import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's module (no annotation processing runs
 * in this build): Glide finds it by name, runs the app's module and makes GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final AppModule appGlideModule = new AppModule();

  /**
   * The context is not used; the module was already made when the field was initialised.
   */
  public GeneratedAppGlideModuleImpl(Context context) {}

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no module class is excluded.
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // The constructor reference fits the factory's single method, so the request managers it
    // builds are GlideRequests.
    return GlideRequests::new;
  }
}
