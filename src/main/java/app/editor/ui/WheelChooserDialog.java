/*
 * Shows a dialog with a five-row wheel of choices and preselects the given value. Its buttons and
 * dismiss handling are wired to a j_2 that holds the page view. The static handled flag is shared
 * with the button listeners and DismissAction. It is reset to false for each new dialog, and the
 * cancel and update buttons set it before dismissing.
 */
package app.editor.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.datastore.preferences.protobuf.j_2;

import kankan.wheel.widget.WheelView;

public class WheelChooserDialog {
    public static boolean handled;

    public static void showWheelChooser(Context context, String[] strArr, String str, j_2 holder) {
        View inflate = View.inflate(context, LayoutIds.sodk_editor_wheel_chooser_dialog, (ViewGroup) null);
        WheelView findViewById = inflate.findViewById(ResourceIds.wheel);
        findViewById.setViewAdapter(new kankan.wheel.widget.apps.c_2(context, strArr));
        findViewById.setVisibleItems(5);
        int i1 = 0;
        // Linear search for str: with {"A","B","C"} and "B" it gives 1, and no match gives -1,
        // which leaves the wheel's default item selected. str must not be null unless the array is
        // empty.
        while (true) {
            if (i1 >= strArr.length) {
                i1 = -1;
                break;
            } else if (str.equals(strArr[i1])) {
                break;
            } else {
                i1++;
            }
        }
        if (i1 >= 0) {
            findViewById.setCurrentItem(i1);
        }
        AlertDialog create = new AlertDialog.Builder(context).setView(inflate).create();
        handled = false;
        inflate.findViewById(ResourceIds.sodk_editor_cancel_button).setOnClickListener(new NoteClickListener(create, holder));
        inflate.findViewById(ResourceIds.sodk_editor_update_button).setOnClickListener(new WheelUpdateListener(create, holder, strArr, findViewById));
        create.setOnKeyListener(new DismissOnKeyListener());
        create.setOnDismissListener(new DismissAction(holder, 0));
        Window window = create.getWindow();
        // -2 is WRAP_CONTENT for both width and height, and ColorDrawable(0) below makes the
        // window background transparent.
        window.setLayout(-2, -2);
        window.setGravity(Gravity.CENTER);
        create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        create.show();
    }
}
