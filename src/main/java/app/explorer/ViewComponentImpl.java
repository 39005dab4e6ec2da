/*
 * Keeps the app component and one provider built by passing a new ModuleProvider to sa.a_2.b.
 */
package app.explorer;

public final class ViewComponentImpl extends ViewComponent {
    public final ViewComponentImpl self = this;
    public final AppComponentImpl appComponent;
    public final sa.d_2 provider;

    public ViewComponentImpl(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
        this.provider = sa.a_2.b(new ModuleProvider());
    }
}
