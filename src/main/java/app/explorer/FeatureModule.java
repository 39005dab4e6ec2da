/*
 * Holds the per-owner wiring for view models: it keeps the app component and a lifecycle owner and
 * creates twenty-eight ComponentProvider objects, each fixed to one index from 0 to 27. Every
 * provider receives this module as its holder, so all view models built through it share the same
 * lifecycleOwner. The providers are created in the constructor but build nothing until get() is
 * called on them.
 */
package app.explorer;

import androidx.lifecycle.V_2;

public final class FeatureModule extends ViewModelComponentBase {
  public final AppComponentImpl appComponent;

  /**
   * Read by ComponentProvider through its holder reference and passed into most of the view models
   * it builds.
   */
  public final V_2 lifecycleOwner;

  /**
   * Each provider field is bound to a single index, and the field name follows the view model that
   * index builds in ComponentProvider.get().
   */
  public final ComponentProvider preferencesProvider;

  public final ComponentProvider appLoaderProvider;

  public final ComponentProvider contextHelperProvider;

  public final ComponentProvider simpleProvider;

  public final ComponentProvider dashboardProvider;

  public final ComponentProvider documentProvider;

  public final ComponentProvider searchProvider;

  public final ComponentProvider browseProvider;

  public final ComponentProvider settingsProvider;

  public final ComponentProvider historyProvider;

  public final ComponentProvider shareProvider;

  public final ComponentProvider favoritesProvider;

  public final ComponentProvider mainViewModelProvider;

  public final ComponentProvider viewerProvider;

  public final ComponentProvider filterProvider;

  public final ComponentProvider sortProvider;

  public final ComponentProvider scanProvider;

  public final ComponentProvider editorProvider;

  public final ComponentProvider printProvider;

  public final ComponentProvider exportProvider;

  public final ComponentProvider syncProvider;

  public final ComponentProvider scannerViewModelProvider;

  public final ComponentProvider cloudProvider;

  public final ComponentProvider downloadProvider;

  public final ComponentProvider uploadProvider;

  public final ComponentProvider toolsViewModelProvider;

  public final ComponentProvider notificationProvider;

  public final ComponentProvider accountProvider;

  public FeatureModule(AppComponentImpl appComponent, ViewComponentImpl viewComponent,
      V_2 lifecycleOwner) {
    this.appComponent = appComponent;
    // Both fields are assigned before any provider exists, so a get() call made after construction
    // sees them set.
    this.lifecycleOwner = lifecycleOwner;

    // These indices must stay in step with the switch in ComponentProvider.get(); renumbering one
    // side alone makes a field return a different view model type.
    this.preferencesProvider = new ComponentProvider(appComponent, this, 0);
    this.appLoaderProvider = new ComponentProvider(appComponent, this, 1);
    this.contextHelperProvider = new ComponentProvider(appComponent, this, 2);
    this.simpleProvider = new ComponentProvider(appComponent, this, 3);
    this.dashboardProvider = new ComponentProvider(appComponent, this, 4);
    this.documentProvider = new ComponentProvider(appComponent, this, 5);
    this.searchProvider = new ComponentProvider(appComponent, this, 6);
    this.browseProvider = new ComponentProvider(appComponent, this, 7);
    this.settingsProvider = new ComponentProvider(appComponent, this, 8);
    this.historyProvider = new ComponentProvider(appComponent, this, 9);
    this.shareProvider = new ComponentProvider(appComponent, this, 10);
    this.favoritesProvider = new ComponentProvider(appComponent, this, 11);
    // Index 12 builds MainViewModel, the view model with seven dependencies.
    this.mainViewModelProvider = new ComponentProvider(appComponent, this, 12);
    this.viewerProvider = new ComponentProvider(appComponent, this, 13);
    this.filterProvider = new ComponentProvider(appComponent, this, 14);
    this.sortProvider = new ComponentProvider(appComponent, this, 15);
    this.scanProvider = new ComponentProvider(appComponent, this, 16);
    this.editorProvider = new ComponentProvider(appComponent, this, 17);
    this.printProvider = new ComponentProvider(appComponent, this, 18);
    this.exportProvider = new ComponentProvider(appComponent, this, 19);
    this.syncProvider = new ComponentProvider(appComponent, this, 20);
    this.scannerViewModelProvider = new ComponentProvider(appComponent, this, 21);
    this.cloudProvider = new ComponentProvider(appComponent, this, 22);
    this.downloadProvider = new ComponentProvider(appComponent, this, 23);
    this.uploadProvider = new ComponentProvider(appComponent, this, 24);
    this.toolsViewModelProvider = new ComponentProvider(appComponent, this, 25);
    this.notificationProvider = new ComponentProvider(appComponent, this, 26);
    // 27 is the last index handled; a new view model needs both a new case in
    // ComponentProvider.get() and a new field here.
    this.accountProvider = new ComponentProvider(appComponent, this, 27);
  }
}
