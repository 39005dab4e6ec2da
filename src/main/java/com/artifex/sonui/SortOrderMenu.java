/*
 * Builds one tab-styled TextView per string of sodk_explorer_sort_orders, in array order, so a
 * child's index is its order's position. A tap selects that tab, then tells the listener if one is
 * set; calling selectItem directly tells no one.
 */
package com.artifex.sonui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.explorer.SortOrderListener;

/**
 * The storage list's sort orders, one label each; a tap selects an order and tells the listener.
 */
public class SortOrderMenu extends LinearLayout {
    /** The position of the selected order in sodk_explorer_sort_orders. */
    public int selectedItem;
    private SortOrderListener listener;

    public SortOrderMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] orders = getResources().getStringArray(R.array.sodk_explorer_sort_orders);
        for (int i = 0; i < orders.length; i++) {
            TextView item = new TextView(context);
            item.setText(orders[i]);
            // setPadding takes raw pixels, not dp.
            item.setPadding(24, 12, 24, 12);
            item.setBackgroundResource(R.drawable.sodk_explorer_tab);
            // A fresh copy per pass, since the lambda cannot capture the changing loop variable.
            int position = i;
            item.setOnClickListener(v -> {
                selectItem(position);
                if (listener != null) {
                    listener.a(position);
                }
            });
            addView(item);
        }
    }

    public void setSortOrderListener(SortOrderListener listener) {
        this.listener = listener;
    }

    /** Marks the order at position as selected. */
    public void selectItem(int position) {
        selectedItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside the children selects none, though selectedItem still takes it.
            getChildAt(i).setSelected(i == position);
        }
    }
}
