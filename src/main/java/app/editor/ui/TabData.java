/*
 * Holds one tab's label, fixed at construction and never changed after.
 */
package app.editor.ui;

/**
 * One tab of a document view's tab bar, with its label.
 */
public final class TabData {
    public final String label;

    public TabData(String label) {
        this.label = label;
    }
}
