/*
 * Immutable once built: both fields are final and are set only by the constructor.
 */
package outcomes;

/**
 * The answer of a dialog: a code and the value chosen, if any.
 */
public final class Outcome {
    public final int code;
    public final String value;

    public Outcome(int code, String value) {
        this.code = code;
        this.value = value;
    }
}
