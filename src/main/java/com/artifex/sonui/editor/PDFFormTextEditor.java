/*
 * Edits a PDF text form field in place. It configures the edit text from field properties, writes
 * each change back to the field, and draws its own caret and selection from per-character
 * rectangles in charBounds. charBounds hold page coordinates; scaleRect maps them into this view
 * by subtracting the field's top-left and multiplying by the page view's factor, and onTap,
 * indexAt, onDraw and updateSelection all work in that mapped space. The selection lives both in
 * the edit text and in selStart/selEnd, kept in step by setSelectionRange, and two selection
 * handles and a select-all/cut/copy/paste popup follow it. detach writes the final text to the
 * field and stays open when formField.a returns false for it.
 */
package com.artifex.sonui.editor;

import listeners.PopupDismissListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.supportv1.v7.widget.FormTextKeyListener;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.lifecycle.D_2;

import com.artifex.solib.ConfigOptions;
import com.artifex.solib.PdfFormDoc;
import com.artifex.solib.PdfFormField;
import com.google.android.gms.internal.ads.P7;
import com.google.android.gms.internal.measurement.W0_2;

import app.explorer.DocCallbackAdapter;

import app.editor.ui.DialogUtils;
import app.editor.ui.EditorMenuClickListener;
import app.editor.ui.FormTextRectUpdater;
import app.editor.ui.LayoutIds;
import app.editor.ui.NoteClickListener;
import app.editor.ui.PageRefreshTask;
import app.editor.ui.PageVisibility;
import app.editor.ui.PdfFormTextCallbacks;
import app.editor.ui.ResourceIds;

public class PDFFormTextEditor extends PDFFormEditor
{
    public static final int DEFAULT_STATE;

    /**
     * One rectangle per character, in page coordinates. When null or empty, nothing can be
     * hit-tested and the caret falls back to the view's left edge.
     */
    public Rect[] charBounds = null;
    /**
     * Mirror of the edit text's selection, -1 until first set; selEnd is exclusive and equal
     * values mean only a caret.
     */
    public int selStart = -1;
    public int selEnd = -1;
    public SelectionHandle upperHandle = null;
    public SelectionHandle lowerHandle = null;
    /**
     * While true, updateSelection leaves the handles' position and visibility alone.
     */
    public boolean handlesHidden = false;
    public PopupWindow popup;
    public boolean initialized = false;
    /**
     * Set whenever text is written to the field. While set, onDraw skips the caret and selection
     * and relayout queues a FormTextRectUpdater.
     */
    public boolean textChanged = false;

    static {
        DEFAULT_STATE = 0;
    }

    public PDFFormTextEditor(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public SOEditText getEditText()
    {
        return (SOEditText)findViewById(ResourceIds.pdf_text_editor);
    }

    @Override
    public final void onSetup()
    {
        int inputType = InputType.TYPE_CLASS_TEXT;
        // The value of formField.g() picks the keyboard: 1 gives a number pad, 3 or 4 a date/time
        // keyboard, anything else plain text.
        int format = formField.g();
        if (format == 1)
            inputType = InputType.TYPE_CLASS_NUMBER;
        else if (format == 3 || format == 4)
            inputType = InputType.TYPE_CLASS_DATETIME;

        // Suggestions are turned off for every type, so the keyboard offers no completions.
        editText.setInputType(inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        boolean multiline = formField.h();

        // Single-line fields get a Done action; multi-line ones get none, so Enter can add line
        // breaks.
        editText.setSingleLine(!multiline);

        int imeOptions = EditorInfo.IME_ACTION_NONE;
        if (!multiline)
            imeOptions = EditorInfo.IME_ACTION_DONE;

        // These flags stop the keyboard from going full screen, so the field on the page stays
        // visible while typing.
        imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN;
        editText.setImeOptions(imeOptions);

        int max = formField.f();
        InputFilter[] filterArray = new InputFilter[0];
        // A value of zero or less means no limit, and the empty array then clears any filters set
        // earlier. Example: 5 allows at most five characters.
        if ( max > 0)
            filterArray = new InputFilter[] {new InputFilter.LengthFilter(max)};

        editText.setFilters(filterArray);

    }

    @Override
    public final void onPrepare()
    {
        formField.a(true);

        // Leading and trailing whitespace is dropped, then the trimmed value is written straight
        // back to the field.
        String value = formField.b().trim();
        editText.setText(value);
        setWidgetText(value);

        textChanged = true;
        initialized = true;
    }

    @Override
    public final void show()
    {
        editText.requestFocus();
        super.show();
    }

    @Override
    public final void attach(DocMuPdfPageView pageView, int index, PdfFormDoc document, DocView docView, PdfFormField formField, Rect bounds, PageRefreshTask context)
    {
        // Both handles are looked up in the activity, not inside this layout, so the context must
        // be an Activity that contains them.
        upperHandle = (SelectionHandle)((Activity)getContext()).findViewById(ResourceIds.pdf_form_text_editor_handle_upper);
        lowerHandle = (SelectionHandle)((Activity)getContext()).findViewById(ResourceIds.pdf_form_text_editor_handle_lower);

        // The base attach sets editText, so the listeners below can only be installed after it
        // returns.
        super.attach(pageView, index, document, docView, formField, bounds, context);

        // show the keyboard
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // Each change then reaches SOEditText.onTextChanged, which passes the full text to
        // applyText.
        editText.setOnTextChangeListener(new W0_2(this, 7));
        DocCallbackAdapter actionListener = new DocCallbackAdapter(this, 4);
        editText.setOnEditorActionListener(actionListener);
        editText.setOnKeyListener(new FormTextKeyListener(this, 2));

        upperHandle.setSelectionHandleListener(new P7(this));
        // detach hides both handles but leaves these listeners in place.
        lowerHandle.setSelectionHandleListener(new PdfFormTextCallbacks(this));

        invalidate();
    }

    private void setWidgetText(String value)
    {
        // A space is always added before storing, so "abc" is stored as "abc ".
        value += " ";
        formField.a(value);

        // document.a(pageIndex) follows every write. textChanged then makes the next relayout
        // queue fresh work for the character rectangles.
        document.a(pageIndex);

        textChanged = true;
    }

    private String getSelectedText()
    {

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // An empty string results when only a caret is set.
        CharSequence text = editText.getText().subSequence(start, end);

        // return the string
        return text.toString();
    }

    @Override
    public final void refreshEditable()
    {
        super.refreshEditable();
        // The handles may draw only while editing is enabled. The selection is then re-applied so
        // the handles move to the current layout.
        upperHandle.setMayDraw(canEdit);
        lowerHandle.setMayDraw(canEdit);
        updateSelection(selStart, selEnd);
    }

    @Override
    public final void relayout()
    {
        super.relayout();

        // Repositioning happens on every call; the FormTextRectUpdater is queued only after the
        // text has changed.
        if (!textChanged)
            return;

        final D_2 callback = new D_2(this, 25);

        document.d().a(new FormTextRectUpdater(PDFFormTextEditor.this, callback));
    }

    @Override
    public final void highlightBounds()
    {
        // With only a caret, the caret's rectangle is scrolled into view. Otherwise the span from
        // the first to the last selected character is used.
        if (selStart == selEnd)
        {
            if (selStart == selEnd)
            {
                // only a caret is showing
                Rect caret = getCaretRect();
                Rect caretPage = new Rect(caret);

                // transform into page space
                double factor = pageView.getFactor();
                // getCaretRect is in view coordinates, so dividing by the factor undoes scaleRect.
                // Example: factor 2 and caret left 60 give 30, and the field's left is then added
                // back.
                caretPage.left = (int)(caretPage.left/factor);
                caretPage.top = (int)(caretPage.top/factor);
                caretPage.right = (int)(caretPage.right/factor);
                caretPage.bottom = (int)(caretPage.bottom/factor);

                // offset by our position on the page
                caretPage.offset(bounds.left, bounds.top);

                RectF caretRect = new RectF(caretPage);

                // The 50 dp margin leaves some room around the caret after scrolling.
                int delta = DialogUtils.dpToPixels(50);
                // scroll the page to show us
                docView.scrollBoxIntoViewWithMargin(pageIndex, caretRect, true, delta);
            }
            return;
        }

        // if we have a selection, show the selection!

        int end = Math.min(selEnd-1, charBounds.length-1);
        // selEnd is exclusive, hence selEnd-1, clamped to the last rectangle. charBounds are
        // already in page space, so no scaling is needed. Example: selStart 2 and selEnd 5 span
        // characters 2 to 4.
        Rect rect = new Rect(charBounds[selStart].left, charBounds[selStart].top, charBounds[end].right, charBounds[end].bottom);
        RectF area = new RectF(rect);

        int delta = DialogUtils.dpToPixels(50);

        // scroll the page to show us
        docView.scrollBoxIntoViewWithMargin(pageIndex, area, true, delta);

    }

    @Override
    public final boolean detach()
    {
        // Once closed, a repeated detach returns true without writing the field again.
        if (!closed) {

            dismissPopup();

            formField.a(false);

            PdfFormTextCallbacks c = new PdfFormTextCallbacks(this);
            document.a(c);

            String value = editText.getText().toString();
            // The full edit-text content is written through formField.a, without the trailing
            // space that setWidgetText adds.
            boolean valid = formField.a(value);
            if (!valid) {
                // The rejected case calls formField.a(true) again, as onPrepare does, and returns
                // false with the editor still attached and visible.
                formField.a(true);
            }
            else {
                document.a(pageIndex);
            }

            if (!valid) {
                return false;
            }

            // Focus, listeners and visibility are torn down only once the value has been accepted.
            super.detach();

            if (upperHandle != null)
                upperHandle.setVisibility(View.GONE);
            if (lowerHandle != null)
                lowerHandle.setVisibility(View.GONE);

            // Dropping the three edit-text listeners stops later edits from reaching a detached
            // field.
            if (editText != null) {
                editText.setOnTextChangeListener(null);
                editText.setOnEditorActionListener((PageVisibility)null);
                editText.setOnKeyListener(null);
            }

        }

        return true;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        // After detach nothing is drawn, not even the base view.
        if (closed)
            return;

        super.onDraw(canvas);

        if (!canEdit)
            return;

        if (textChanged) // skip drawing while the text has changed
            return;

        if (selStart == selEnd)
        {
            // show caret
            Paint red = new Paint();
            red.setColor(Color.RED);
            int width = DialogUtils.dpToPixels(4);
            Rect r = getCaretRect();
            Rect screen = new Rect(r);
            // The caret is drawn only when it lies at least partly inside this view.
            if (new Rect(0, 0, getWidth(), getHeight()).intersect(r))
                canvas.drawRect(screen, red);
            return;
        }

        // draw selection in translucent gray

        Paint clr = new Paint();
        clr.setColor(Color.DKGRAY);
        clr.setAlpha(50); // keep the text visible through the box

        if (charBounds!=null && charBounds.length > 0)
        {
            // selEnd is exclusive. Clamping to the array length avoids reading past the last
            // rectangle when the text is longer than charBounds.
            int end = Math.min(selEnd, charBounds.length);
            for (int i =  selStart; i < end; i++)
            {
                Rect rect = new Rect(charBounds[i].left, charBounds[i].top, charBounds[i].right, charBounds[i].bottom);
                // Each character is mapped and painted on its own, so a selection across several
                // lines follows each line.
                canvas.drawRect(scaleRect(rect), clr);
            }

        }
    }

    private Rect getCaretRect()
    {
        int caretWidth = DialogUtils.dpToPixels(4);

        Rect r = new Rect();

        // Without rectangles the caret sits 2 pixels from the left edge and spans the view's full
        // height.
        if (charBounds == null || charBounds.length == 0)
        {
            r.set(2, 0, 2+caretWidth, getHeight());
            return r;
        }

        Rect b;

        if (selStart < charBounds.length)
        {
            b = charBounds[selStart];
        }
        else
        {
            // even for end of last line
            b = charBounds[charBounds.length-1];
        }

        // just a caret - left and right are same
        int x = b.left;
        r.set(x, b.top, x, b.bottom);
        // Mapped first and widened afterwards, so the caret stays 4 dp wide at any zoom.
        r = scaleRect(r);

        // a caret should be width plus right, not left
        r.right = r.left+caretWidth;

        return r;
    }

    @Override
    public final void onTap(float x, float y)
    {
        // With no character rectangles the tap is ignored entirely.
        if (charBounds != null && charBounds.length > 0)
        {
            // first test each character.
            int hit = -1;
            // Tap coordinates are in view space, so each rectangle is mapped before the test; the
            // lowest index that matches wins.
            for (int i = 0; i < charBounds.length; i++) {
                Rect rect = new Rect(charBounds[i].left, charBounds[i].top, charBounds[i].right, charBounds[i].bottom);
                rect = scaleRect(rect);
                if (rect.contains((int)x, (int)y)) {
                    hit = i; // got one
                    break;
                }
            }

            if (hit!=-1) { // we tapped on a character

                String text = editText.getText().toString();

                if (text.length() > 0) {

                    // Walks left to just after the nearest space or newline, and right to just
                    // before one, then makes end exclusive. Example: for "ab cd", a tap on index 4
                    // gives start 3 and end 5, selecting "cd".
                    int start = Math.min(hit, text.length()-1);
                    while (start > 0 && text.charAt(start) != ' ' && text.charAt(start) != '\n')
                        start--;
                    if (text.charAt(start)==' ' || text.charAt(start)=='\n')
                        start++;
                    int end = Math.min(hit, text.length()-1);
                    while (end < text.length()-1 && text.charAt(end) != ' ' && text.charAt(end) != '\n')
                        end++;
                    if (text.charAt(end) == ' ' || text.charAt(end) == '\n')
                        end--;
                    end++;

                    // On a space or line break there is no word (start passes end): the caret is
                    // placed instead.
                    if (start < end) {
                        setSelectionRange(start, end);
                        invalidate();  // show highlights

                        showEditMenu();
                        return;
                    }
                }

            }

            // fall back to placing the caret
            onSingleTap(x, y);
        }
    }

    @Override
    public final void onSingleTap(float x, float y)
    {
        int pos = -1;

        int index = indexAt(x, y);
        // indexAt returns -1 only when there are no rectangles. The length check keeps the caret
        // within the text.
        if (index >= 0 && index <= editText.getText().length())
            pos = index;

        if (pos!=-1) {
            setSelectionRange(pos, pos);
            showEditMenu();
            invalidate();
        }
    }

    public final void updateSelection(int start, int end)
    {
        // The fields are updated even when there are no rectangles, so drawing and highlightBounds
        // still see the latest range.
        selStart = start;
        selEnd = end;

        if (charBounds==null || charBounds.length == 0)
            return;

        if (!handlesHidden) {
            if (start == end) {
                upperHandle.setVisibility(View.GONE);
                lowerHandle.setVisibility(View.GONE);
            } else {
                // The upper handle goes to the first selected character's top-left and the lower
                // handle to the last one's bottom-right, both in view coordinates.
                Rect B = scaleRect(charBounds[start]);
                upperHandle.setPoint(B.left, B.top);

                int bottom = Math.min(selEnd-1, charBounds.length - 1);
                B = scaleRect(charBounds[bottom]);
                lowerHandle.setPoint(B.right, B.bottom);

                upperHandle.setVisibility(View.VISIBLE);
                lowerHandle.setVisibility(View.VISIBLE);
            }
        }

        invalidate();
    }

    public final Rect scaleRect(Rect r)
    {
        // Copied so the caller's rectangle, often an entry of charBounds, is left unchanged.
        // Example: bounds left 100, factor 1.5 and character left 140 give (140 - 100) * 1.5 = 60.
        r = new Rect(r);
        double factor = pageView.getFactor();
        r.offset(-bounds.left, -bounds.top);
        r.left = (int)(r.left*factor);
        r.top = (int)(r.top*factor);
        r.right = (int)(r.right*factor);
        r.bottom = (int)(r.bottom*factor);
        return r;
    }

    public final void setSelectionRange(int start, int end)
    {
        // The edit text is set first, then the mirrored fields and handles, so both agree.
        editText.setSelection(start, end);
        updateSelection(start, end);
    }

    public final int indexAt(float x, float y)
    {
        // This is the only -1 result; every other path returns a valid charBounds index.
        if (charBounds==null || charBounds.length <= 0 )
            return -1;

        // first test each character.
        int hit = -1;
        for (int i = 0; i < charBounds.length; i++) {
            Rect rect = new Rect(charBounds[i].left, charBounds[i].top, charBounds[i].right, charBounds[i].bottom);
            rect = scaleRect(rect);
            if (rect.contains((int)x, (int)y)) {
                hit = i; // got one
                return hit;
            }
        }

        // nope, did not hit any specific index, get nearest line
        hit = -1;
        if (charBounds.length > 0) {
            // Among characters whose vertical span contains y, the one with the highest index
            // wins.
            for (int i = 0; i < charBounds.length; i++) {
                Rect rect = new Rect(charBounds[i].left, charBounds[i].top, charBounds[i].right, charBounds[i].bottom);
                rect = scaleRect(rect);
                if (y >= rect.top && y <= rect.bottom)
                    hit = i;
            }
        }

        // if we did not find the line, default to last character
        if (hit == -1)
            hit = charBounds.length-1;

        return hit;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event)
    {
        boolean hit = false;
        // The handles see each event first, and a handled event never reaches the text, so
        // dragging a handle is not also a tap.
        hit = upperHandle.dispatchTouchEvent(event);
        if (hit)
            return true;
        hit = lowerHandle.dispatchTouchEvent(event);
        if (hit)
            return true;
        return super.dispatchTouchEvent(event);
    }

    public final void dismissPopup()
    {
        if(popup!=null)
            popup.dismiss();
        // Cleared even when already null, so showEditMenu can rely on this field alone.
        popup = null;
    }

    public final void showEditMenu()
    {
        if ( popup != null)
            dismissPopup();

        ConfigOptions opts = ConfigOptions.a();
        // A null ConfigOptions leaves every item available. Otherwise the popup is skipped when
        // i() and j() are both false, and the same two values later hide paste and copy.
        if (opts != null && !(opts.i() || opts.j())) {
            // nothing enabled. no sense in showing the popup
            return;
        }

        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(LayoutIds.sodk_editor_form_edittext_popup, null);
        // Created focusable and then made non-focusable, so the keyboard stays with the edit text
        // while the popup shows.
        popup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setFocusable(false);
        int yoff = 0;

        // When the lower handle is showing, the menu drops below it by the handle's height so it
        // does not cover it.
        if (lowerHandle.getVisibility()==View.VISIBLE)
            yoff = lowerHandle.getHeight();

        popup.showAsDropDown(this, 0, yoff);
        popup.setOnDismissListener(new PopupDismissListener(this, 3));

        View selectAll = popupView.findViewById(ResourceIds.select_all);
        View cut = popupView.findViewById(ResourceIds.cut);
        View copy = popupView.findViewById(ResourceIds.copy);
        View paste = popupView.findViewById(ResourceIds.paste);

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        String text = editText.getText().toString();
        int textLength = text.length();

        // Cut and copy need a selection, and select all is hidden when the whole text is already
        // selected.
        if (start == end) {
            cut.setVisibility(View.GONE);
            copy.setVisibility(View.GONE);
        }
        if (start == 0 && end == textLength) {
            selectAll.setVisibility(View.GONE);
        }
        if (opts != null) {
            if (!opts.i()) {
                paste.setVisibility(View.GONE);
            }
            if (!opts.j()) {
                copy.setVisibility(View.GONE);
            }
        }

        selectAll.setOnClickListener(new EditorMenuClickListener(PDFFormTextEditor.this, 0));
        cut.setOnClickListener(new NoteClickListener(3, this, opts));
        copy.setOnClickListener(new EditorMenuClickListener(PDFFormTextEditor.this, 1));
        paste.setOnClickListener(new EditorMenuClickListener(PDFFormTextEditor.this, 2));
    }

    public static void deleteSelection(PDFFormTextEditor formTextEditor)
    {
        int start = formTextEditor.editText.getSelectionStart();
        int end = formTextEditor.editText.getSelectionEnd();
        // With only a caret nothing changes. Example: "hello" with selection 1 to 3 becomes "hlo"
        // with the caret at 1; setText also writes the new text to the field through the change
        // listener.
        if (start != end) {
            String text = formTextEditor.editText.getText().toString();
            String newtext = text.substring(0, start);
            newtext += text.substring(end);
            formTextEditor.editText.setText(newtext);
            formTextEditor.setSelectionRange(start, start);
        }
    }

    public static void extendSelection(PDFFormTextEditor formTextEditor, int handle, Point pt)
    {
        int start = formTextEditor.editText.getSelectionStart();
        int end = formTextEditor.editText.getSelectionEnd();
        int index = formTextEditor.indexAt(pt.x, pt.y);
        if (index >= 0) {
            // Handle 1 moves the start and handle 2 the end; any other value is ignored.
            if (handle == 1) {

                // Dragging above the view snaps the start to the first character.
                if (pt.y < 0)
                    index = 0;

                // The start stays at least one character before the end, and the end at least one
                // after the start and no further than the text length, so a drag never collapses
                // the selection.
                if (index >= end - 1)
                    index = end - 1;
                formTextEditor.setSelectionRange(index, end);

            } else if (handle == 2) {
                if (index <= start + 1)
                    index = start + 1;
                if (index > formTextEditor.editText.getText().toString().length())
                    index = formTextEditor.editText.getText().toString().length();
                formTextEditor.setSelectionRange(start, index);
            } else
                return;

            formTextEditor.invalidate();
        }
    }

    public static String selectedText(PDFFormTextEditor formTextEditor)
    {
        // Static entry points used by helper objects; SOEditText, for example, calls applyText on
        // every text change.
        return formTextEditor.getSelectedText();
    }

    public static void applyText(PDFFormTextEditor formTextEditor, String value)
    {
        formTextEditor.setWidgetText(value);
    }

}
