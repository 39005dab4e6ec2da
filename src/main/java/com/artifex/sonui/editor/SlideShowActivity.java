/*
 * Shows a presentation's slide show in a full-screen SlideShowView. The presentation comes from
 * the static session, which must be set before the activity starts. The view is handed the
 * session's document, its slide count and a starting slide, and it is released when the activity
 * is destroyed.
 */
package com.artifex.sonui.editor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.ui.LayoutIds;
import app.editor.ui.SlideShowDefaults;

/**
 * The slide show of a presentation, full screen, from the slide the document view shows. Back, or
 * going on past the last slide, ends it.
 */
public class SlideShowActivity extends AppCompatActivity {
    /** The session of the presentation shown; the intent carries no data. */
    public static SODocSession session;
    private SlideShowView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The support action bar is null under a theme without one, so it is hidden only when
        // present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Inflating with a null parent means the layout's root must itself be a SlideShowView, or
        // the cast fails.
        view = (SlideShowView) getLayoutInflater().inflate(LayoutIds.sodk_editor_slide_show, null);
        setContentView(view);
        NUIDocView shown = NUIDocView.current;
        // The slide the document view is on is used only when that view shows this same session;
        // otherwise, or with no current view, the show starts at SlideShowDefaults.defaultIndex.
        view.start(session.doc, session.pageCount, shown != null && shown.session == session ? shown.getCurrentPage() : SlideShowDefaults.defaultIndex);
    }

    @Override
    protected void onDestroy() {
        // Releasing before super lets the slides and pooled bitmaps go while the view still holds
        // them.
        view.release();
        super.onDestroy();
    }
}
