/*
 * Static joins and list lookups; concat3 writes a null argument as the text null.
 */
package helpers;

import java.util.ArrayList;

/**
 * Joins and list helpers the shrinker moved out of their callers.
 */
public final class ArrayUtil {
    private ArrayUtil() {}

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /** The n-th element counted from the end, 1 being the last. */
    public static Object fromEnd(int n, ArrayList list) {
        // An n of 0, or one above the size, throws IndexOutOfBoundsException.
        return list.get(list.size() - n);
    }
}
