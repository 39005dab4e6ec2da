package z0;

import android.app.Activity;

import com.google.android.gms.internal.measurement.W0_2;

/**
 * A Runnable merged by the shrinker into this package. Kind 20 runs when a document asks for a
 * password: the password prompt (PasswordDialogListener) is not in the build yet, so the load
 * waits.
 */
public final class k_2 implements Runnable {
    public final int kind;
    public final Activity activity;
    public final W0_2 callback;

    public k_2(int kind, Activity activity, W0_2 callback) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
