// Stand-in for the document library's selected range of table cells.
package com.artifex.solib;

public class SOSelectionTableRange {
    private final int rows;
    private final int columns;

    public SOSelectionTableRange(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public int rowCount() {
        return rows;
    }

    public int columnCount() {
        return columns;
    }
}
