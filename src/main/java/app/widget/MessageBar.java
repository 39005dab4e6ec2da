/*
 * Builds a rounded TextView inside a PopupWindow and shows it over an anchor, dismissing it
 * DURATION ms later. The constructor styles the text, creates the popup, then calls position for
 * top-centre with 16 dp padding. Calling position again before show moves the bar or changes its
 * padding. Popup is an inner class, so show reads the bar's gravity and offsets as they are at
 * that moment.
 */
package app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short message shown over a screen for a few seconds.
 */
public final class MessageBar {
    /** How long the message stays, in milliseconds. */
    public static final int DURATION = 3000;

    public final View anchor;
    public final TextView messageView;
    public final Popup popup;
    public int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    public int x;
    public int y;

    public MessageBar(Activity activity, View anchor) {
        this.anchor = anchor;
        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setCompoundDrawablePadding(dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE0303030);
        background.setCornerRadius(dp(8));
        messageView.setBackground(background);
        popup = new Popup();
        position(this, gravity, 0, 0, 16);
    }

    private int dp(int value) {
        // Truncates toward zero: dp(3) at density 2.625 is 7.875 and becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                messageView.getResources().getDisplayMetrics());
    }

    /** Places the bar: gravity on the screen, offsets in pixels, inner padding in dp. */
    public static void position(MessageBar bar, int gravity, int y, int x, int paddingDp) {
        // The offsets come y before x, the reverse of showAtLocation's order.
        bar.gravity = gravity;
        bar.y = y;
        bar.x = x;
        int padding = bar.dp(paddingDp);
        // Vertical padding is half the side padding: 16 dp at density 2 gives 32 px left and
        // right, and 16 px top and bottom.
        bar.messageView.setPadding(padding, padding / 2, padding, padding / 2);
    }

    public final class Popup {
        public final PopupWindow window = new PopupWindow(messageView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        public void show() {
            window.showAtLocation(anchor, gravity, x, y);
            anchor.postDelayed(window::dismiss, DURATION);
        }
    }
}
