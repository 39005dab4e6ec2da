/*
 * Hosts one document at a time. open picks a document view class from the file's extension, which
 * comes from the URI's name or else from the MIME type. It swaps that view in and starts it on the
 * URI. Activity events (configuration, results, keys, destroy) are passed on to docView while one
 * exists and are dropped before open has run.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;

import com.artifex.solib.FileHelper;

/**
 * The editor's place in its activity: it shows one document in the document view that suits the
 * file's type, and passes the activity's events on to it.
 */
public class NUIView extends FrameLayout {
    /** Told when the document view is done and the activity can close. */
    public interface OnDoneListener {
        void done();
    }

    /** The document view shown, or null. */
    public NUIDocView docView;
    /**
     * Set by the activity; read only when the document view reports it is done.
     */
    private OnDoneListener doneListener;

    public NUIView(Context context) {
        super(context);
    }

    public NUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NUIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDoneListener(OnDoneListener listener) {
        doneListener = listener;
    }

    /** The file's extension, from its name or else from its MIME type. */
    private String extension(Uri uri, String mime) {
        String ext = FileHelper.a(getContext(), uri);
        // The MIME type is tried only when the name gives no extension; e.g. a content URI without
        // one and mime "application/pdf" gives "pdf" through MimeTypeMap.
        if (ext.isEmpty() && mime != null) {
            String fromMime = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            // MimeTypeMap gives null for an unknown type; "" keeps the switch below from throwing
            // on a null string and sends the file to the default view.
            ext = fromMime == null ? "" : fromMime;
        }
        return ext;
    }

    /** Opens the document at the URI in a new document view for its type. */
    public void open(Uri uri, String mime) {
        NUIDocView view;
        // Matching is exact and case-sensitive, so "PDF" or "Docx" falls to the default
        // NUIDocViewOther.
        switch (extension(uri, mime)) {
            case "pdf":
                view = new NUIDocViewMuPdf(getContext());
                break;
            case "doc":
            case "docx":
                view = new NUIDocViewDoc(getContext());
                break;
            case "xls":
            case "xlsx":
                view = new NUIDocViewXls(getContext());
                break;
            case "ppt":
            case "pptx":
                view = new NUIDocViewPpt(getContext());
                break;
            default:
                view = new NUIDocViewOther(getContext());
                break;
        }
        // Only one document view is ever a child: the previous one leaves the layout before
        // docView is replaced.
        removeAllViews();
        docView = view;
        // The lambda reads the field when it fires, so a listener set or changed after open is
        // still the one told; with none set, done is ignored.
        view.doneListener = () -> {
            if (doneListener != null) {
                doneListener.done();
            }
        };
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Started only after it is attached and sized to fill this frame.
        view.start(uri);
    }

    /** The activity's configuration changed. */
    public void onConfigurationChange(Configuration config) {
        if (docView != null) {
            docView.onConfigurationChange(config);
        }
    }

    /** An activity the document view started has answered. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (docView != null) {
            docView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** A key was pressed; true when the document view handled it. */
    public boolean handleKey(int keyCode, KeyEvent event) {
        // False with no document view, so the activity handles the key itself.
        return docView != null && docView.handleKey(keyCode, event);
    }

    public void setConfigurableButtons() {
        if (docView != null) {
            docView.setConfigurableButtons();
        }
    }

    /** The activity is destroyed: the document view is torn down. */
    public void onDestroy() {
        // docView stays set after teardown, so later calls still reach the torn-down view.
        if (docView != null) {
            docView.tearDown();
        }
    }
}
