/*
 * Pairs the application component (a) with a view component (b); b is typed Object, so code that
 * reads it must cast it back to ViewComponentImpl.
 */
package com.google.android.gms.internal.ads;

import app.explorer.AppComponentImpl;
import app.explorer.ViewComponentImpl;

/** Builds view-model components of one retained component of the application component. */
public final class pd_2 {
  public final AppComponentImpl a;
  public final Object b;

  public pd_2(AppComponentImpl appComponent, ViewComponentImpl viewComponent) {
    this.a = appComponent;
    this.b = viewComponent;
  }
}
