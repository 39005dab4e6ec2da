/*
 * Static helpers joining strings, either into a StringBuilder the caller can keep appending to or
 * into a String.
 */
package strings;

/**
 * String joins the shrinker moved out of their callers.
 */
public final class StringUtil {
    private StringUtil() {}

    /** A builder holding text, then suffix. */
    public static StringBuilder appendTo(String text, String suffix) {
        return new StringBuilder(text).append(suffix);
    }

    public static StringBuilder builderFrom(String text) {
        return new StringBuilder(text);
    }

    /**
     * A null text becomes "null" here, where the builder methods throw on it.
     */
    public static String concat(String text, String suffix) {
        return text + suffix;
    }
}
