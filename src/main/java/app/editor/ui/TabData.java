package app.editor.ui;

/**
 * One tab of a document view's tab bar. The PDF view builds its four tabs without labels, so a tab
 * carries nothing yet.
 */
public final class TabData {
}
