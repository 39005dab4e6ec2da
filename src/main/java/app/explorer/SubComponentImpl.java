/*
 * Keeps the app component and a MapProvider. provideEntry returns the result of the MapProvider's
 * buildRegistry, calling it again on each request.
 */
package app.explorer;

import app.di.factory.ViewModelFactories;

public final class SubComponentImpl extends SubComponent {
    public final AppComponentImpl appComponent;
    public final MapProvider activityModule;

    public SubComponentImpl(
            AppComponentImpl appComponent, MapProvider mapProvider) {
        this.appComponent = appComponent;
        this.activityModule = mapProvider;
    }

    public final ViewModelFactories.FactorySource provideEntry(){
        return activityModule.buildRegistry();
    }
}
