package com.artifex.sonui.editor;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The slide show of a presentation. The slide show's own classes are not in the build yet, so the
 * screen shows nothing.
 */
public class SlideShowActivity extends AppCompatActivity {
    /** The session of the presentation shown; the intent carries no data. */
    public static SODocSession H;
}
