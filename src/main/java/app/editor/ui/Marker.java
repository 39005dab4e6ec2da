package app.editor.ui;

// Marker interface; declares no members.
public interface Marker {
}
