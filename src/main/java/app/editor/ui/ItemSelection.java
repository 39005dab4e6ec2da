/*
 * Holds an untyped list of items and a selected index that starts at -1.
 */
package app.editor.ui;

import java.util.ArrayList;

public class ItemSelection {
    public ArrayList items = new ArrayList();
    public int selectedIndex = -1;
}
