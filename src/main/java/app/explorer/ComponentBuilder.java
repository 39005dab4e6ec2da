package app.explorer;

import app.database.DatabaseModule;
import app.modules.NetworkModule;
import app.modules.StorageModule;

/**
 * Builder for the application component.  Holds the modules used to
 * create the component.
 */
public final class ComponentBuilder {
    public qa.a_2 appModule;
    public NetworkModule networkModule;
    public StorageModule storageModule;
    public DatabaseModule databaseModule;

    /**
     * The int is ignored; all modules start null.
     */
    public ComponentBuilder(int i) {
        this();
    }

    private ComponentBuilder() {}
}
