package app.explorer;

/**
 * Hears the explorer's sort menu; DocCallbackAdapter is handed to the sort menu as one.
 */
public interface SortOrderListener {
    /** The sort order at this position of the menu was chosen. */
    void a(int item);
}
