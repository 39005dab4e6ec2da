/*
 * Drives an on-screen note editor that sits over a document page. The constructor looks up the
 * editor, cover, text, date and author views in the activity, disables the text field and attaches
 * click and focus listeners. show() stores the selection and page, fills in the author, date and
 * text from the NoteSource and makes the editor visible. reposition() then keeps the editor at the
 * bottom-left corner of the selection box as the document scrolls.
 */
package app.editor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.artifex.solib.SODoc;
import com.artifex.solib.SOSelectionLimits;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.DocView;
import com.artifex.sonui.editor.SOEditText;
import com.artifex.sonui.editor.SOTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Attached note editor panel
 */
public final class NoteEditorPanel
{
    public final DocView docView;
    public final NoteSource noteSource;
    public final View editorView;
    public final View coverView;
    public final SOEditText editText;
    public final SOTextView dateView;
    public final SOTextView authorView;
    public SOSelectionLimits selection;
    public DocPageView page;
    public int state;

    public NoteEditorPanel(Activity activity,
                    DocView docView,
                    NoteSource noteSource) {
        state = 0;
        this.docView = docView;
        this.noteSource = noteSource;
        editorView = activity.findViewById(ResourceIds.doc_note_editor);
        coverView = activity.findViewById(ResourceIds.doc_cover);
        ViewGroup p = (ViewGroup) editorView.getParent();
        editText = (SOEditText) activity.findViewById(ResourceIds.doc_note_editor_text);
        dateView = (SOTextView) activity.findViewById(ResourceIds.doc_note_editor_date);
        authorView = (SOTextView) activity.findViewById(ResourceIds.doc_note_editor_author);
        editText.setEnabled(false);

        // The cover view gets a NoteClickListener in mode 2, and the text field gets a
        // NoteFocusListener in mode 1.
        coverView.setOnClickListener(new NoteClickListener(2, this, activity));

        editText.setOnFocusChangeListener(new android.supportv1.v7.widget.NoteFocusListener(this, 1));
    }

    public void reposition() {
        // Nothing moves until show() has supplied a selection and page, and nothing moves while
        // the editor is hidden.
        if (this.editorView != null && this.selection != null && this.editorView.getVisibility() == View.VISIBLE && this.page != null) {
            RectF box = selection.getBox();
            // The box corner goes from page coordinates to page-view coordinates, then into
            // docView space, then loses the scroll. For example, pageToView gives (40,300), the
            // page sits at (10,500) and the scroll is (0,450), so the margins become (50,350). The
            // box coordinates are truncated to ints first.
            Point xy = this.page.pageToView((int) box.left, (int) box.bottom);
            xy.offset(this.page.getLeft(), this.page.getTop());
            xy.offset(-this.docView.getScrollX(), -this.docView.getScrollY());
            // The cast assumes the editor's parent is a RelativeLayout; setting the margins is
            // what moves it.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editorView.getLayoutParams();
            lp.leftMargin = xy.x;
            lp.topMargin = xy.y;
            this.editorView.setLayoutParams(lp);
        }
    }

    public void show(SOSelectionLimits selection, DocPageView page) {
        this.selection = selection;
        this.page = page;

        SODoc doc = docView.getDoc();

        String author = noteSource.getAuthor();
        String sdate = noteSource.getDate();
        String text = noteSource.getText();

        // An author or date that is null or empty hides its view instead of showing a blank line.
        if (author != null && !author.isEmpty()) {
            authorView.setVisibility(View.VISIBLE);
            authorView.setText(author);
        } else {
            authorView.setVisibility(View.GONE);
        }

        if (sdate != null && !sdate.isEmpty()) {
            dateView.setVisibility(View.VISIBLE);
            Context context = docView.getContext();
            // sdate is parsed using doc.z() as a SimpleDateFormat pattern, then shown with the
            // system DATE_FORMAT setting if one is set, or the locale's default date format if
            // not, followed by the locale's time format.
            String dateFmt = doc.z();
            String dateString = sdate;
            AlertDialog dialog = DialogUtils.dialog;
            try {
                SimpleDateFormat givenFormat = new SimpleDateFormat(dateFmt);
                Date d = givenFormat.parse(sdate);
                String pattern = Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
                java.text.DateFormat dateFormat;
                if (TextUtils.isEmpty(pattern)) {
                    dateFormat = android.text.format.DateFormat.getDateFormat(context);

                } else {
                    dateFormat = new SimpleDateFormat(pattern);
                }
                dateString = dateFormat.format(d) + " " + android.text.format.DateFormat.getTimeFormat(context).format(d);

            } catch (Exception e) {
                // keep the date string as given
            }
            dateView.setText(dateString);
        } else {
            dateView.setVisibility(View.GONE);
        }

        editText.setText(text);
        // show() sets the editor visible, which reposition() requires, so reposition() only acts
        // once this has run.
        editorView.setVisibility(View.VISIBLE);
    }
}
