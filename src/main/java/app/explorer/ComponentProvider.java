/*
 * Builds one view model per call to get(), chosen by the fixed index given at construction, so a
 * single provider class covers twenty-eight view model types. Each case reads shared dependencies
 * from appComponent's providers and factory methods and, in most cases, the lifecycleOwner of the
 * FeatureModule holder, then constructs a new instance. FeatureModule creates one provider for
 * each index from 0 to 27. An index outside that range fails on get() with an AssertionError.
 */
package app.explorer;

import app.data.cache.MemoryCache;
import app.data.pdf.PdfDao;
import app.data.repository.CachedPdfRepository;
import app.data.local.LocalSource;
import app.data.sync.SyncTracker;
import app.data.viewer.ViewerRepository;
import app.di.InstanceProvider;
import app.di.LazyProviders;
import app.di.NullChecks;
import app.di.context.ContextFactory;
import app.dispatch.AppDispatchers;
import app.editor.ui.FilterViewModel;
import app.prefs.AppPreferences;
import app.store.PreferenceStore;
import app.ui.account.AccountViewModel;
import app.ui.browse.BrowseViewModel;
import app.ui.cloud.CloudViewModel;
import app.ui.dashboard.DashboardViewModel;
import app.ui.document.DocumentViewModel;
import app.ui.download.DownloadViewModel;
import app.ui.editor.EditorViewModel;
import app.ui.export.ExportViewModel;
import app.ui.favorites.FavoritesViewModel;
import app.ui.helper.ContextHelperViewModel;
import app.ui.history.HistoryViewModel;
import app.ui.loader.AppLoaderViewModel;
import app.ui.notification.NotificationViewModel;
import app.ui.preferences.PreferencesViewModel;
import app.ui.print.PrintViewModel;
import app.ui.scan.ScanViewModel;
import app.ui.search.SearchViewModel;
import app.ui.settings.SettingsViewModel;
import app.ui.share.ShareViewModel;
import app.ui.simple.SimpleViewModel;
import app.ui.sort.SortViewModel;
import app.ui.sync.SyncViewModel;
import app.ui.upload.UploadViewModel;
import app.ui.viewer.ViewerViewModel;

import com.elnetra.featuremain.ui.main.MainViewModel;
import com.elnetra.featuremain.ui.scanner.ScannerViewModel;
import com.elnetra.featuremain.ui.tools.ToolsViewModel;

public final class ComponentProvider implements InstanceProvider {
  /**
   * Source of the app-wide providers (preferences, preference store, dispatchers, viewer
   * repository, sync tracker, pdf dao) and of the factory methods createSourceFactory and
   * createSyncUseCase.
   */
  public final AppComponentImpl appComponent;

  /**
   * Supplies lifecycleOwner to most cases; case 16 also reaches the application context module
   * through holder.appComponent.
   */
  public final FeatureModule holder;

  /**
   * Fixed selector for get(); it must equal one of the cases 0 to 27.
   */
  public final int index;

  public ComponentProvider(AppComponentImpl appComponent, FeatureModule holder, int index) {
    this.appComponent = appComponent;
    this.holder = holder;
    this.index = index;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0:
       { 
      // Providers hand back Object, so each dependency is cast to its expected type, and a
      // provider of another type throws ClassCastException here.
      var prefs = (AppPreferences) appComponent.prefsProvider.get();
      return new PreferencesViewModel(prefs); }
      case 1:
       { 
      var application = appComponent.appContextModule.provideApplication();
      // The application passes through NullChecks.requireProvided before use, the same step cases
      // 2 and 12 take.
      NullChecks.requireProvided(application);
      return new AppLoaderViewModel(application); }
      case 2:
       { 
      var application = appComponent.appContextModule.provideApplication();
      NullChecks.requireProvided(application);
      return new ContextHelperViewModel(application); }
      case 3:
       { 
      // The only view model built here with no dependencies.
      return new SimpleViewModel(); }
      case 4:
       { 
      var prefs = (AppPreferences) appComponent.prefsProvider.get();
      var p = (PreferenceStore) appComponent.preferenceProvider.get();
      // The dispatcher provider goes in wrapped by LazyProviders.lazy instead of as a fetched
      // instance, as in cases 8, 9 and 26, while the preferences and store are fetched at once.
      var client = LazyProviders.lazy(appComponent.dispatcherProvider);
      // lifecycleOwner is the one value taken from the holder rather than the app component, so
      // every view model built through one FeatureModule shares the same owner.
      var owner = holder.lifecycleOwner;
      return new DashboardViewModel(prefs, p, client, owner); }
      case 5:
       { 
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      var repo = (ViewerRepository) appComponent.viewerProvider.get();
      return new DocumentViewModel(scope, owner, repo); }
      case 6:
       { 
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      return new SearchViewModel(scope, owner); }
      case 7:
       { 
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      return new BrowseViewModel(scope, owner); }
      case 8:
       { 
      var p = LazyProviders.lazy(appComponent.dispatcherProvider);
      var owner = holder.lifecycleOwner;
      return new SettingsViewModel(p, owner); }
      case 9:
       { 
      var p = LazyProviders.lazy(appComponent.dispatcherProvider);
      var owner = holder.lifecycleOwner;
      return new HistoryViewModel(p, owner); }
      case 10:
       { 
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      return new ShareViewModel(scope, owner); }
      case 11:
       { 
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      return new FavoritesViewModel(scope, owner); }
      case 12:
       { 
      var application = appComponent.appContextModule.provideApplication();
      NullChecks.requireProvided(application);
      // createSourceFactory is called anew for this view model, as in cases 14 and 15, instead of
      // being read from a provider.
      var factory = appComponent.createSourceFactory();
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var prefs = (AppPreferences) appComponent.prefsProvider.get();
      var tracker = (SyncTracker) appComponent.syncProvider.get();
      var repo = (ViewerRepository) appComponent.viewerProvider.get();
      var owner = holder.lifecycleOwner;
      // MainViewModel takes the most dependencies, seven, in this order: application, source
      // factory, dispatchers, preferences, sync tracker, viewer repository, owner.
      return new MainViewModel(application, factory, scope, prefs, tracker, repo, owner); }
      case 13:
       { 
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      var repo = (ViewerRepository) appComponent.viewerProvider.get();
      return new ViewerViewModel(scope, owner, repo); }
      case 14:
       { 
      var factory = appComponent.createSourceFactory();
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      return new FilterViewModel(factory, scope, owner); }
      case 15:
       { 
      var factory = appComponent.createSourceFactory();
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      return new SortViewModel(factory, scope, owner); }
      case 16:
       { 
      // Unlike the other cases, the context comes from ContextFactory over the holder's app
      // component, and LocalSource, both MemoryCache objects and the CachedPdfRepository are built
      // right here, so each ScanViewModel gets caches of its own.
      var context = ContextFactory.provideContext(holder.appComponent.appContextModule);
      var source = new LocalSource(context);
      var dao = (PdfDao) appComponent.pdfDaoProvider.get();
      var memCache = new MemoryCache();
      var cached = new CachedPdfRepository(dao, memCache);
      // createSyncUseCase is invoked for each view model, as in cases 18 and 19.
      var coordinator = appComponent.createSyncUseCase();
      var docCache = new MemoryCache();
      return new ScanViewModel(source, cached, coordinator, docCache); }
      case 17:
       { 
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      return new EditorViewModel(scope, owner); }
      case 18:
       { 
      var docCache = new MemoryCache();
      var coordinator = appComponent.createSyncUseCase();
      var repo = (ViewerRepository) appComponent.viewerProvider.get();
      var p = (PreferenceStore) appComponent.preferenceProvider.get();
      return new PrintViewModel(docCache, coordinator, repo, p); }
      case 19:
       { 
      var coordinator = appComponent.createSyncUseCase();
      return new ExportViewModel(coordinator); }
      case 20:
       { 
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      return new SyncViewModel(scope, owner); }
      case 21:
       { 
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      var memCache = new MemoryCache();
      var dao = (PdfDao) appComponent.pdfDaoProvider.get();
      var diskCache = new MemoryCache();
      // Two MemoryCache instances are made: diskCache backs the repository, while memCache goes to
      // ScannerViewModel directly.
      var cached = new CachedPdfRepository(dao, diskCache);
      return new ScannerViewModel(scope, owner, memCache, cached); }
      case 22:
       { 
      var prefs = (AppPreferences) appComponent.prefsProvider.get();
      var tracker = (SyncTracker) appComponent.syncProvider.get();
      return new CloudViewModel(prefs, tracker); }
      case 23:
       { 
      // Preferences and sync tracker both go in through LazyProviders.lazy, whereas CloudViewModel
      // in case 22 gets them fetched.
      var prefs = LazyProviders.lazy(appComponent.prefsProvider);
      var tracker = LazyProviders.lazy(appComponent.syncProvider);
      return new DownloadViewModel(prefs, tracker); }
      case 24:
       { 
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      var repo = (ViewerRepository) appComponent.viewerProvider.get();
      return new UploadViewModel(scope, owner, repo); }
      case 25:
       { 
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      var prefs = (AppPreferences) appComponent.prefsProvider.get();
      return new ToolsViewModel(scope, owner, prefs); }
      case 26:
       { 
      var p = LazyProviders.lazy(appComponent.dispatcherProvider);
      var owner = holder.lifecycleOwner;
      return new NotificationViewModel(p, owner); }
      case 27:
       { 
      var scope = (AppDispatchers) appComponent.dispatcherProvider.get();
      var owner = holder.lifecycleOwner;
      return new AccountViewModel(scope, owner); }
      // Only an index outside 0 to 27 reaches this line, and the AssertionError carries that
      // index.
      default: throw new AssertionError(index);
    }
  }
}
