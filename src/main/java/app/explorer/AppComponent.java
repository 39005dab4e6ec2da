package app.explorer;

/** Base of the application (singleton) component of the dependency graph. */
public abstract class AppComponent {
}
