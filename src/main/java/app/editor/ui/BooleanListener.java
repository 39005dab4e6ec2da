/*
 * A callback that receives one boolean result.
 */
package app.editor.ui;

public interface BooleanListener {
    public void onResult(boolean res);
}
