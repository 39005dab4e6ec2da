/*
 * A static, non-instantiable helper that reads the layout direction from the context's current
 * resource configuration.
 */
package locale;

import android.content.Context;
import android.view.View;

public final class LocaleUtils {
    private LocaleUtils() {}

    /** Whether the context's locale is written right to left. */
    public static boolean isRightToLeft(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
