package app.listeners;

/**
 * Hears the end of a rename of a file: true when it succeeded.
 */
public interface OpenListener {
    void q(boolean ok);
}
