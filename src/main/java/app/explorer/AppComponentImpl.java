/*
 * Holds the application's modules and one provider per service, and builds a few composite objects
 * from them. The constructor stores the four modules, then creates every provider from this
 * component and an integer id. Those ids are resolved by ServiceFactory.get, which reads modules
 * and other providers off this component, so all of them must be set before any provider's get
 * runs. createSourceFactory and createSyncUseCase pull their inputs through provider get calls and
 * add a new Mapper each time.
 */
package app.explorer;

import app.database.DatabaseModule;
import app.mapping.Mapper;
import app.modules.NetworkModule;
import app.modules.StorageModule;
import app.pdf.PdfRepository;
import repository.FileRepository;
import app.source.FileCache;
import app.source.SourceCache;
import app.source.SourceFactory;
import app.usecase.SyncUseCase;

/**
 * Dependency graph for the application component.
 */
public final class AppComponentImpl extends AppComponent {
    /**
     * Refers to this same instance and is assigned before any other field in the constructor.
     */
    public final AppComponentImpl self;


    /**
     * Modules read by ServiceFactory.get; database and storage modules supply the database, DAOs
     * and repositories.
     */
    public final DatabaseModule databaseModule;
    public final NetworkModule networkModule;
    public final StorageModule storageModule;
    /**
     * Each provider is read through get, by ServiceFactory cases and by the create methods below.
     */
    public final sa.d_2 prefsProvider;
    public final sa.d_2 databaseProvider;
    public final sa.d_2 repositoryProvider;
    public final sa.d_2 cacheProvider;
    public final sa.d_2 fileCacheProvider;
    public final sa.d_2 viewerProvider;
    public final sa.d_2 syncProvider;
    public final sa.d_2 schedulerProvider;
    public final sa.d_2 trackerProvider;
    public final sa.d_2 dispatcherProvider;
    public final sa.d_2 bookmarkProvider;
    public final sa.d_2 daoProvider;
    public final sa.d_2 exporterProvider;
    public final sa.d_2 thumbnailProvider;
    public final sa.d_2 searchProvider;
    public final sa.d_2 pickerProvider;
    public final sa.d_2 filterProvider;
    public final sa.d_2 preferenceProvider;
    public final sa.d_2 sharingProvider;
    public final sa.d_2 pdfDaoProvider;
    public final sa.d_2 pdfRepositoryProvider;
    public final sa.d_2 pdfEventManagerProvider;
    /**
     * Source of the context passed to most services and of the application object used for
     * settings.
     */
    public final qa.a_2 appContextModule;

    /**
     * Modules are stored before the providers are created, because each provider receives this
     * half-built component. The providers are not asked for values here, so the order of the
     * provider lines carries no dependency.
     */
    public AppComponentImpl(NetworkModule networkModule, qa.a_2 appContextModule, StorageModule storageModule, DatabaseModule databaseModule) {
        this.self = this;
        this.appContextModule = appContextModule;
        this.databaseModule = databaseModule;
        this.networkModule = networkModule;
        this.storageModule = storageModule;
        // Fields are assigned in a different order than their ids. Each id 0 to 21 appears exactly
        // once, matching a case in ServiceFactory.get.
        this.prefsProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 0);
        this.databaseProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 3);
        this.repositoryProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 2);
        this.cacheProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 4);
        this.fileCacheProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 5);
        this.viewerProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 1);
        this.syncProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 8);
        this.schedulerProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 10);
        this.trackerProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 9);
        this.dispatcherProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 7);
        this.bookmarkProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 6);
        this.daoProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 12);
        this.exporterProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 11);
        this.thumbnailProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 13);
        this.searchProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 14);
        this.pickerProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 15);
        this.filterProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 16);
        this.preferenceProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 17);
        this.sharingProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 18);
        this.pdfDaoProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 19);
        this.pdfRepositoryProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 20);
        this.pdfEventManagerProvider = androidx.datastore.preferences.protobuf.a0_2.q(this, 21);
    }

    /**
     * Builds a new SourceFactory and Mapper on every call. Whether the repository and caches are
     * shared between calls depends on what their providers' get returns.
     */
    public final SourceFactory createSourceFactory() {
        return new SourceFactory(
                (FileRepository)repositoryProvider.get(), (SourceCache)cacheProvider.get(),
                (FileCache)fileCacheProvider.get(),
                new Mapper()
        );
    }

    /**
     * The PDF repository comes from the database module and the database provider, so the database
     * is built first if needed.
     */
    public final SyncUseCase createSyncUseCase() {
        return new SyncUseCase(
                (PdfRepository)pdfRepositoryProvider.get(),
                new Mapper()
        );
    }

}
