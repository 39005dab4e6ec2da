package app.explorer;

/**
 * The explorer's sort menu listener type; DocCallbackAdapter is handed to the sort menu as one.
 */
public interface DocumentCallback {
    /** The sort order at this position of the menu was chosen. */
    void a(int item);
}
