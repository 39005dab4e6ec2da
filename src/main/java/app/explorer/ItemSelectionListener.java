/*
 * Receives the position of the grid item the user picked.
 */
package app.explorer;

/**
 * Hears which item of a file grid was picked.
 */
public interface ItemSelectionListener {
    void onItemSelected(int position);
}
