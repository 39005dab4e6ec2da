/*
 * Builds the service selected by an integer id for the application component's providers. get
 * switches on the id and constructs the object from the component's modules, its app context
 * module and other providers. Dependencies chain through ids: the viewer (1) needs prefs (0) and a
 * SourceFactory that reads ids 2, 4 and 5. The repository (2) and both PDF cases (19, 20) read the
 * database (3). The dispatcher (7) reads sync (8) and the tracker (9), and the tracker reads the
 * scheduler (10). Cases that call new return a fresh object per call, and the factory keeps no
 * state besides its two fields.
 */
package app.explorer;

import android.app.Application;
import android.content.Context;

import com.elnetra.featuremain.filemanager.local.PdfLocalDatabase;

import app.contracts.BookmarkSource;
import app.database.DatabaseProviders;
import app.dispatch.Dispatcher;
import app.dispatcher.DefaultDispatcher;
import app.documents.DocumentPicker;
import app.documents.DocumentViewer;
import app.export.Exporter;
import app.files.FileResolver;
import app.filters.DocumentFilter;
import app.library.BookmarkManager;
import app.library.SearchManager;
import app.mapping.Mapper;
import app.prefs.AppPreferences;
import repository.FileRepository;
import app.settings.SettingsManager;
import app.source.FileCache;
import app.source.SourceCache;
import app.sync.DefaultSyncManager;
import app.sync.SyncManager;
import app.thumbnails.ThumbnailLoader;
import app.tracking.Tracker;

import dagger.Lazy;
import events.PdfEventManager;

// Factory class for objects in the dependency graph
public final class ServiceFactory implements sa.d_2 {
    /**
     * Supplies the modules and the other providers that each case depends on.
     */
    public final AppComponentImpl component;

    /**
     * Selects which object get() builds; valid ids are 0 to 21.
     */
    public final int id;

    public ServiceFactory(AppComponentImpl component, int id) {
        this.component = component;
        this.id = id;
    }

    /**
     * Each call builds again; any sharing of results would have to come from the provider that
     * wraps this factory.
     */
    @Override
    public final Object get() {
        // Both fields are read into locals once before the switch.
        AppComponentImpl component = this.component;
        int id = this.id;
        switch (id) {
            case 0:
                {
                    Context context = qa.b_2.a(component.appContextModule);
                    return new AppPreferences(context);
                }

            case 1:
                // The SourceFactory here is freshly built, so each viewer gets its own instance.
                return new DocumentViewer(qa.b_2.a(component.appContextModule),
                        (AppPreferences)component.prefsProvider.get(),
                        component.createSourceFactory(),
                        new Mapper());

            case 2:
                {
                    // The repository is built from the database provided by id 3.
                    FileRepository repository = component.databaseModule.provideRepository(
                            (PdfLocalDatabase)component.databaseProvider.get());
                    sa.c_2.a(repository);
                    return repository;
                }

            case 3:
                {
                    // The database needs only the module and the application context.
                    PdfLocalDatabase database = component.databaseModule.provideDatabase(
                            qa.b_2.a(component.appContextModule));
                    sa.c_2.a(database);
                    return database;
                }

            case 4:
                // Case 4 takes no dependencies.
                return new SourceCache();

            case 5:
                return new FileCache();

            case 6:
                // Needs the dispatcher (7), sync (8) and prefs (0) providers, in that order.
                return new BookmarkManager(qa.b_2.a(component.appContextModule),
                        (Dispatcher)component.dispatcherProvider.get(),
                        (SyncManager)component.syncProvider.get(),
                        (AppPreferences)component.prefsProvider.get());

            case 7:
                return new DefaultDispatcher(qa.b_2.a(component.appContextModule),
                        (SyncManager)component.syncProvider.get(),
                        (Tracker)component.trackerProvider.get());

            case 8:
                {
                    Context context = qa.b_2.a(component.appContextModule);
                    // The sync manager receives a dagger Lazy over the prefs provider rather than
                    // a built AppPreferences, so prefs are only obtained when it asks for them.
                    Lazy lazy = sa.a_2.a(component.prefsProvider);
                    return new DefaultSyncManager(context, lazy);
                }

            case 9:
                // The tracker's scheduler comes from id 10, which the network module supplies.
                return new Tracker((ca.I_2)component.schedulerProvider.get());

            case 10:
                {
                    ca.I_2 scheduler = component.networkModule.provideScheduler();
                    sa.c_2.a(scheduler);
                    return scheduler;
                }

            case 11:
                // The exporter's DAO comes from id 12, the storage module.
                return new Exporter(qa.b_2.a(component.appContextModule),
                        (oc.C_2)component.daoProvider.get());

            case 12:
                return DatabaseProviders.provideDao(component.storageModule);

            case 13:
                return new ThumbnailLoader();

            case 14:
                // Uses the same providers as the bookmark manager, plus the bookmark provider (6)
                // as its BookmarkSource.
                return new SearchManager(qa.b_2.a(component.appContextModule),
                        (Dispatcher)component.dispatcherProvider.get(),
                        (SyncManager)component.syncProvider.get(),
                        (BookmarkSource)component.bookmarkProvider.get(),
                        (AppPreferences)component.prefsProvider.get());

            case 15:
                return new DocumentPicker();

            case 16:
                return new DocumentFilter(qa.b_2.a(component.appContextModule));

            case 17:
                {
                    // This case uses the application object rather than the context used by the
                    // others.
                    Application application = component.appContextModule.a();
                    sa.c_2.a(application);
                    return new SettingsManager(application,
                            (AppPreferences)component.prefsProvider.get(),
                            (Dispatcher)component.dispatcherProvider.get());
                }

            case 18:
                return new FileResolver(qa.b_2.a(component.appContextModule));

            case 19:
                // Cases 19 and 20 both read the database provider (3).
                return DatabaseProviders.providePdfDao(
                        component.databaseModule,
                        (PdfLocalDatabase)component.databaseProvider.get());

            case 20:
                return DatabaseProviders.providePdfRepository(
                        component.databaseModule,
                        (PdfLocalDatabase)component.databaseProvider.get());

            case 21:
                return new PdfEventManager();

            // Any id outside 0 to 21 fails at get time, not when the factory is constructed.
            default:
                // Any id outside 0 to 21 fails here, carrying the id.
                throw new AssertionError(id);
        }
    }
}
