/*
 * Builds the app's component once, under a lock, and hands MainApp its preferences from it.
 */
package com.artifex.sonui;

import app.explorer.AppComponentImpl;
import app.explorer.ProviderAdapter;
import app.prefs.AppPreferences;
import com.elnetra.base.BaseApp;

/**
 * Builds the application component once and injects MainApp's fields from it before the app's
 * own onCreate runs.
 */
public abstract class Hilt_MainApp extends BaseApp {
  private AppComponentImpl component;

  public final synchronized AppComponentImpl generatedComponent() {
    if (component == null) {
      component = new ProviderAdapter(this).buildComponent();
    }
    return component;
  }

  /**
   * The preferences are set before super.onCreate, so BaseApp's onCreate already has them; the
   * cast needs this object to be a MainApp.
   */
  @Override
  public void onCreate() {
    ((MainApp) this).setAppPreferences((AppPreferences) generatedComponent().prefsProvider.get());
    super.onCreate();
  }
}
