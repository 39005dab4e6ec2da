// Stand-in for the document library's PDF form text field (shrinker name h_2).
package com.artifex.solib;

import android.graphics.Rect;

public class h_2 {
    /** 1 number, 3 date, 4 time, anything else text. */
    public int format = 0;
    public boolean multiline = false;
    /** Longest value; 0 or less is no limit. */
    public int maxLength = 0;
    public boolean editing = false;
    public String value = "";
    /** The bounds of each character of the value on its page. */
    public Rect[] charRects = new Rect[0];

    public int g() {
        return format;
    }

    public boolean h() {
        return multiline;
    }

    public int f() {
        return maxLength;
    }

    public void a(boolean editing) {
        this.editing = editing;
    }

    public String b() {
        return value;
    }

    /** Sets the value; false when it is longer than the field takes. */
    public boolean a(String value) {
        if (maxLength > 0 && value.trim().length() > maxLength) {
            return false;
        }
        this.value = value;
        return true;
    }

    public Rect[] e() {
        return charRects;
    }
}
