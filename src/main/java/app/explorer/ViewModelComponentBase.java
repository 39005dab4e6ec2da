package app.explorer;

/** Base of the view-model component of the dependency graph. */
public abstract class ViewModelComponentBase {
}
