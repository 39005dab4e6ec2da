/*
 * Reads a list element counted from the end: fromEnd(2, [a, b, c]) gives b.
 */
package app.editor.util;

import java.util.List;

/** List helpers. */
public final class ArrayUtil {
    private ArrayUtil() {}

    /** The element n places from the end of the list: 1 is the last. */
    public static Object fromEnd(int n, List list) {
        return list.get(list.size() - n);
    }
}
