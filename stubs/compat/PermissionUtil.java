// Stand-in for the support library's ContextCompat permission check (renamed copy); it hands on to androidx's.
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionUtil {
    private PermissionUtil() {}

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
