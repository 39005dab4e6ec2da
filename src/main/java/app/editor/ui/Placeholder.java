/*
 * Empty interface that declares no methods, so implementing it adds nothing.
 */
package app.editor.ui;

public interface Placeholder {
}
