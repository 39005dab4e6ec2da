// Stand-in for Glide's Glide class under its shrinker name; it is Glide, and d(context) hands on to Glide.with.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;
import java.util.List;
import java.util.Map;

public class d_2 extends Glide {
  d_2(Context context, Engine engine, MemoryCache memoryCache, BitmapPool bitmapPool, ArrayPool arrayPool,
      RequestManagerRetriever requestManagerRetriever, ConnectivityMonitorFactory connectivityMonitorFactory,
      int logLevel, RequestOptionsFactory defaultRequestOptionsFactory,
      Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions,
      List<RequestListener<Object>> defaultRequestListeners, List<GlideModule> manifestModules,
      AppGlideModule annotationGeneratedModule, GlideExperiments experiments) {
    super(context, engine, memoryCache, bitmapPool, arrayPool, requestManagerRetriever, connectivityMonitorFactory,
        logLevel, defaultRequestOptionsFactory, defaultTransitionOptions, defaultRequestListeners, manifestModules,
        annotationGeneratedModule, experiments);
  }

  /** Glide.with(context). */
  public static Requests d(Context context) {
    // Unlike Glide.with, which returns Glide's RequestManager itself, this stub returns a Requests
    // wrapper around it, so callers reach only the few builder calls that Requests and Request
    // forward.
    return new Requests(Glide.with(context));
  }

  /** The shrunk RequestManager API, on Glide's RequestManager. */
  public static final class Requests {
    private final RequestManager manager;

    Requests(RequestManager manager) {
      this.manager = manager;
    }

    /** as(resourceClass). */
    public <T> Request<T> b(Class<T> resourceClass) {
      return new Request<>(manager.as(resourceClass));
    }
  }

  /** The shrunk RequestBuilder API, on Glide's RequestBuilder. */
  public static final class Request<T> {
    private RequestBuilder<T> builder;

    Request(RequestBuilder<T> builder) {
      this.builder = builder;
    }

    /** load(model). */
    public Request<T> X(Object model) {
      builder = builder.load(model);
      return this;
    }

    /** transition(options). */
    public Request<T> Y(TransitionOptions<?, ? super T> options) {
      builder = builder.transition(options);
      return this;
    }

    /** centerCrop(). */
    public Request<T> c() {
      builder = builder.centerCrop();
      return this;
    }

    /** override(width, height). */
    public Request<T> e0(int width, int height) {
      builder = builder.override(width, height);
      return this;
    }

    /** override(width, height), under the copy's second name. */
    public Request<T> v(int width, int height) {
      return e0(width, height);
    }

    /** error(resourceId): the drawable shown when loading fails. */
    public Request<T> k(int resourceId) {
      builder = builder.error(resourceId);
      return this;
    }

    /** placeholder(drawable): the drawable shown while loading. */
    public Request<T> f0(Drawable drawable) {
      builder = builder.placeholder(drawable);
      return this;
    }

    /** into(view). */
    public ViewTarget<ImageView, T> R(ImageView view) {
      return builder.into(view);
    }
  }
}
