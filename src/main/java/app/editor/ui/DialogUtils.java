/*
 * Gathers static helpers the editor shares: alert dialogs, keyboard hiding, file-type icons,
 * shared preference access, screen metrics and device-class checks. It also holds process-wide
 * static slots that the host app fills with callbacks, storage and a print helper, so editor code
 * reaches them without passing references. The yes/no and message dialogs are handed to
 * AlertDialogRunnable and AlertDialogRunner and always posted through runOnUiThread, so callers
 * may be on any thread.
 */
package app.editor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.artifex.solib.ConfigOptions;
import com.artifex.solib.FileUtil;

import java.util.Arrays;

import app.R;
import explorer.PrintHelper;

import handlers.EditorCallbacks;
import handlers.EditorStorage;

/**
 * The editor's dialog helpers. One dialog is held at a time, in {@link #dialog}.
 */
public final class DialogUtils {
    /**
     * Static, so it outlives any activity; dismissDialog nulls it after dismissing, so a second
     * call does nothing.
     */
    public static AlertDialog dialog = null;

    /** The app's hooks into the editor, installed once by the office reader. */
    public static EditorCallbacks callbacks = null;
    /**
     * Starts null and is only set from outside; nothing here assigns it.
     */
    public static EditorStorage storage = null;
    /** The explorer's document store and print helper, installed once by the explorer. */
    public static Object persistentStorage = null;
    public static PrintHelper printHelper = null;

    /**
     * Text selection in the editor's text fields offers its menu only while copying or pasting is
     * allowed.
     */
    public static final ActionMode.Callback editTextActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false here cancels the mode, so the menu appears only when
            // ConfigOptions.i() or ConfigOptions.j() returns true.
            ConfigOptions options = ConfigOptions.a();
            return options.i() || options.j();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu is not changed here, so nothing needs refreshing.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Returning false leaves each item to the default handler, so the standard actions
            // still run.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    };

    private DialogUtils() {}

    /**
     * Closes the held dialog, if any, and clears the slot.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Shows a yes/no question on the UI thread; each answer closes it and then runs its listener.
     */
    public static void showYesNoDialog(Activity activity, DialogInterface.OnClickListener yes,
                                       DialogInterface.OnClickListener no, String title, String message,
                                       String yesLabel, String noLabel) {
        // Each listener is wrapped in a Runnable that calls onClick with a null dialog and the
        // matching button constant, so listeners must not use the dialog argument; a null listener
        // is passed on as null.
        activity.runOnUiThread(new AlertDialogRunnable(activity,
                yes == null ? null : () -> yes.onClick(null, DialogInterface.BUTTON_POSITIVE),
                no == null ? null : () -> no.onClick(null, DialogInterface.BUTTON_NEGATIVE),
                title, message, yesLabel, noLabel));
    }

    /** The same question with Runnables for its answers. */
    public static void showYesNoDialog(Activity activity, Runnable yes, Runnable no, String title, String message,
                                       String yesLabel, String noLabel) {
        activity.runOnUiThread(new AlertDialogRunnable(activity, yes, no, title, message, yesLabel, noLabel));
    }

    /**
     * Shows a message with an OK button on the UI thread.
     */
    public static void showMessage(Activity activity, String title, String message) {
        // The OK label is resolved on the calling thread before the runner is posted.
        activity.runOnUiThread(new AlertDialogRunner(activity, title, message,
                activity.getString(StringIds.sodk_editor_ok), 0));
    }

    /**
     * Hides the soft keyboard of the activity that context is.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            // The decor view's token covers the whole window, so the keyboard is hidden whichever
            // view has focus; a non-activity context does nothing.
            View focus = ((Activity) context).getWindow().getDecorView();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Hides the soft keyboard that the view (in any window) brought up. */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The icon of a document of the file's type. */
    public static int iconForFile(String path) {
        // Extensions are compared with equals and startsWith as getExtension returns them, so
        // docx, xlsx, pptx and potx match their family by prefix, and data.csv gets the
        // spreadsheet icon.
        String type = FileUtil.getExtension(path);
        if (type.equals("pdf")) {
            return R.drawable.sodk_editor_icon_pdf;
        } else if (type.startsWith("do")) {
            return R.drawable.sodk_editor_icon_doc;
        } else if (type.startsWith("xl") || type.equals("csv")) {
            return R.drawable.sodk_editor_icon_xls;
        } else if (type.startsWith("pp") || type.startsWith("po")) {
            return R.drawable.sodk_editor_icon_ppt;
        } else if (type.equals("txt")) {
            return R.drawable.sodk_editor_icon_txt;
        } else if (Arrays.asList("bmp", "gif", "jpg", "jpeg", "png", "tif", "tiff", "wmf", "emf").contains(type)) {
            return R.drawable.sodk_editor_icon_image;
        }
        return R.drawable.sodk_editor_icon_other;
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        // MODE_PRIVATE keeps the file to this app, and the same name gives the same preferences on
        // every call.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getStringPreference(SharedPreferences preferences, String key, String defaultValue) {
        // Returns defaultValue when the key is absent.
        return preferences.getString(key, defaultValue);
    }

    public static void setStringPreference(SharedPreferences preferences, String key, String value) {
        // apply writes to disk in the background, so the call returns at once, while later reads
        // in this process already see the value.
        preferences.edit().putString(key, value).apply();
    }

    /** Throws unless called on the UI thread. */
    public static void ensureUiThread() {
        // Compares loopers rather than threads; a background thread without a looper gets null and
        // also throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("not on the UI thread");
        }
    }

    public static boolean isPhoneLayout(Activity activity) {
        // The exact inverse of isTablet, so the same 600 dp rule decides.
        return !isTablet(activity);
    }

    /** Desktop-like devices show spreadsheets larger. */
    public static boolean needsLargerScale(Activity activity) {
        // The answer depends only on that package manager feature, not on screen size or density.
        return activity.getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }

    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp doesn't change with rotation; 600 dp or more counts as a tablet,
        // while 599 does not.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The size of the whole screen in pixels. */
    public static Point getScreenSize(Context context) {
        // getRealMetrics includes the system bars, so the size can exceed the app's usable area; a
        // context that isn't an Activity makes the cast throw.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** Where the activity's window is on the screen. */
    public static void getLocation(Context context, int[] location) {
        ((Activity) context).getWindow().getDecorView().getLocationOnScreen(location);
    }

    public static int dpToPixels(int dp) {
        // Uses the system resources, so the density is the default display's whatever the caller's
        // context: 10 dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
