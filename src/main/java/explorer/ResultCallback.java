/*
 * One abstract method, so a lambda can implement it.
 */
package explorer;

/**
 * Hears the result of a question the explorer asked about a file.
 */
public interface ResultCallback {
    void onResult(int result);
}
