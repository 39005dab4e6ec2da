package app.explorer;

/** Base of the activity component of the dependency graph. */
public abstract class ActivityComponentBase {
}
