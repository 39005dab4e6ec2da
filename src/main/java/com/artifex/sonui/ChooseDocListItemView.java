/*
 * A static-only helper; refresh makes a list rebuild and redraw every visible row.
 */
package com.artifex.sonui;

/**
 * The rows of the explorer's file list.
 */
public final class ChooseDocListItemView {
    private ChooseDocListItemView() {}

    /** Draws the list's rows again. */
    public static void refresh(ExplorerListView list) {
        list.invalidateViews();
    }
}
