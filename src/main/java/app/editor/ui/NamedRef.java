/*
 * Pairs a name string with a DocumentSource target.
 */
package app.editor.ui;

public final class NamedRef {
    public String name;
    public DocumentSource target;
}
