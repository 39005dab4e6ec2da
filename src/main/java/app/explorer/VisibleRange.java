/*
 * Plain mutable holder of the preview's visible page span and count.
 */
package app.explorer;

/**
 * The positions of the first and last visible preview pages, and the page count.
 */
public final class VisibleRange {
    public int firstVisible;
    public int lastVisible;
    public int count;
}
