package app.explorer;

/** Base of the activity-retained component of the dependency graph. */
public abstract class ViewComponent {
}
