package app.explorer;

/** Base of the fragment component of the dependency graph. */
public abstract class SubComponent {
}
