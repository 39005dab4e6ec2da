package editorkit;

/**
 * Listens to the text of an SOEditText; the edit text hands each change to the PDF form editor the
 * listener carries.
 */
public interface TextChangeListener {
}
