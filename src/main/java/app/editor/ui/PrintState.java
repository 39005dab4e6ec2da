/*
 * Static printing flag shared across classes; PdfPrintAdapter.onFinish sets it back to false.
 */
package app.editor.ui;

public class PrintState {
    public static boolean printing = false;
}
