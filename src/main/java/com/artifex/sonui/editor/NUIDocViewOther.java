package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.artifex.solib.FileHelper;

import app.editor.ui.ColorIds;
import app.editor.ui.DocPageAdapter;
import app.editor.ui.LayoutIds;

public class NUIDocViewOther extends NUIDocView {
    public NUIDocViewOther(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NUIDocViewOther(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NUIDocViewOther(Context context) {
        super(context);
    }

    /**
     * docUri takes priority. Without it, the name comes from the session's docPath, or an empty string when
     * there is no session.
     */
    private String getFileExtension() {
        if (docUri != null) {
            return FileHelper.a(getContext(), docUri);
        }
        return FileHelper.g(session != null ? session.docPath : "");
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.sodk_editor_other_document;
    }

    @Override
    public int getBorderColor() {
        return getContext().getColor(ColorIds.sodk_editor_selected_page_border_color);
    }

    @Override
    public final DocPageAdapter createPageAdapter() {
        return new DocPageAdapter((Activity) getContext(), this);
    }

    @Override
    public final void onDocOpened() {
    }

    @Override
    public final DocView createDocView(Activity activity) {
        return new DocView(activity);
    }

    /**
     * Both onDocChanged() and V() reduce to showPageNumber() for this view type.
     */
    @Override
    public final void onDocChanged() {
        showPageNumber();
    }

    @Override
    public final void Z() {
    }

    @Override
    public final void Y() {
    }

    @Override
    public final void V(boolean first) {
        showPageNumber();
    }

    /**
     * onResume() only calls I() here.
     */
    @Override
    public final void onResume() {
        I();
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    /**
     * Clears resumed before P(), without calling the base onPause().
     */
    @Override
    public final void onPause() {
        resumed = false;
        P();
    }
}
