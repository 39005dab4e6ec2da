package com.artifex.sonui;

import android.app.Activity;
import android.content.Intent;

/**
 * The folder chooser the explorer copies documents with; the app has no screen of its own for it.
 */
public class ChoosePathActivity extends Activity {
    /** Hears the chosen folder. */
    public interface a_2 {
    }

    public static void show(Activity activity, int mode, boolean unused, a_2 callback, String name) {
        Intent intent = new Intent(activity, ChoosePathActivity.class);
        intent.putExtra("MODE", mode);
        intent.putExtra("NAME", name);
        activity.startActivity(intent);
    }
}
