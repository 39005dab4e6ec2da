/*
 * Starts an activity that overrides nothing, so it shows no content view of its own.
 */
package com.artifex.sonui;

import android.app.Activity;
import android.content.Intent;

/**
 * The support screen the explorer's menu opens; the app has no screen of its own for it.
 */
public class DoSupportActivity extends Activity {
    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, DoSupportActivity.class));
    }
}
