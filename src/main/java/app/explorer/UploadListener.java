/*
 * Callback for upload; LocalAppFile reports success to it at once.
 */
package app.explorer;

/**
 * Hears the end of a file's upload: true when it succeeded.
 */
public interface UploadListener {
    void onUploaded(boolean ok);
}
