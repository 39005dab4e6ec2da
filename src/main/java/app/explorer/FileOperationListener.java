/*
 * Callback for download, sync and delete; receives true on success.
 */
package app.explorer;

/**
 * Hears the end of an operation on a file: true when it succeeded.
 */
public interface FileOperationListener {
    void q(boolean ok);
}
