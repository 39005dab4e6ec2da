/*
 * Reads and writes a note's text, and reads its author and date, for NoteEditorPanel.
 */
package app.editor.ui;

public interface NoteSource {
    void setText(String text);

    String getText();

    String getAuthor();

    String getDate();
}
