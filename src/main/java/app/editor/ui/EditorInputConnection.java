/*
 * Connects an input method to the document of an InputView. The IME edits a local
 * SpannableStringBuilder through the BaseInputConnection defaults, since getEditable returns it,
 * and each override copies the same change into view.doc through setSelectionText, N or
 * deleteChar. cursorOffset, cursor, pendingOffset and pendingText track where in the document the
 * next text goes. setComposingRegion prepares pendingOffset and pendingText, setComposingText
 * sends provisional text, and commitText, finishComposingText or Enter send it as final. Arrow
 * keys and Enter throw away the local buffer. Once the IME has asked for extracted text, commits,
 * deletions and composing updates push the whole buffer back to it.
 */
package app.editor.ui;

import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputMethodManager;

import com.artifex.sonui.editor.InputView;

public final class EditorInputConnection extends BaseInputConnection {
    public final InputView view;
    public final InputMethodManager inputMethod;
    /**
     * targetView goes to the superclass and to every InputMethodManager call, while view supplies
     * doc and c.
     */
    public final InputView targetView;
    /**
     * Last request seen by getExtractedText; while it is null, updateExtracted does nothing.
     */
    public ExtractedTextRequest request = null;
    /**
     * The composition as last set by setComposingText. pendingText is appended to it whenever text
     * goes to the document.
     */
    public String composingText = "";
    /**
     * Offset passed to setSelectionText, relative to cursorOffset. setComposingRegion sets it, and
     * it is zeroed after each send.
     */
    public int pendingOffset = 0;
    public int cursorOffset = 0;
    /**
     * Text from the end of a reopened composing region up to the cursor. setComposingRegion
     * captures it, and it is appended after the composition on every send.
     */
    public String pendingText = "";
    public int cursor = 0;
    public final SpannableStringBuilder editable = new SpannableStringBuilder();

    /**
     * Putting the selection at 0 gives the empty buffer a caret, so deleteSurroundingText takes
     * its clamped path rather than the no-selection branch.
     */
    public EditorInputConnection(final InputView view, final InputView targetView, final InputMethodManager inputMethod) {
        super(targetView, true);
        this.view = view;
        this.editable.clear();
        this.editable.clearSpans();
        Selection.setSelection(this.editable, 0);
        this.pendingOffset = 0;
        this.cursorOffset = 0;
        this.cursor = 0;
        this.pendingText = "";
        this.inputMethod = inputMethod;
        this.targetView = targetView;
    }

    public final void commitComposition(final String s, final CharSequence charSequence) {
        this.view.c.getClass();
        System.currentTimeMillis();
        this.view.c.setIsComposing(false);
        // Example: with charSequence "ab", empty pendingText, s a newline, pendingOffset 0 and
        // cursorOffset 3, three characters are sent and cursorOffset and cursor both become 6.
        final String string = charSequence.toString() + this.pendingText + s;
        this.view.doc.setSelectionText(string, this.pendingOffset, true);
        final int cursorOffset = this.cursorOffset;
        this.cursorOffset = this.pendingOffset + string.length() + cursorOffset;
        this.cursor = this.cursorOffset;
        this.pendingText = "";
        this.pendingOffset = 0;
        this.updateExtracted();
        this.clearComposing();
    }

    /**
     * Sends the whole buffer, with partial offsets -1, to the IME under the stored request's
     * token.
     */
    public final void updateExtracted() {
        if (this.request != null) {
            final ExtractedText extractedText = new ExtractedText();
            final SpannableStringBuilder editable = this.editable;
            if (editable != null) {
                final int length = editable.length();
                extractedText.partialEndOffset = -1;
                extractedText.partialStartOffset = -1;
                CharSequence text;
                // Flag bit 1 (GET_TEXT_WITH_STYLES) keeps spans through subSequence; otherwise a
                // plain String copy is sent.
                if ((0x1 & this.request.flags) != 0x0) {
                    text = editable.subSequence(0, length);
                }
                else {
                    text = TextUtils.substring(editable, 0, length);
                }
                extractedText.text = text;
                extractedText.flags = 0;
                extractedText.startOffset = 0;
                extractedText.selectionStart = Selection.getSelectionStart(editable);
                extractedText.selectionEnd = Selection.getSelectionEnd(editable);
            }
            else {
                extractedText.flags = 0;
                extractedText.startOffset = 0;
                extractedText.selectionStart = 0;
                extractedText.selectionEnd = 0;
            }
            this.inputMethod.updateExtractedText(this.targetView, this.request.token, extractedText);
        }
    }

    public final void clearComposing() {
        this.composingText = "";
        this.view.c.setIsComposing(false);
    }

    @Override
    public final void closeConnection() {
        super.closeConnection();
        this.clearComposing();
    }

    /**
     * The document receives the text through commitComposition before the superclass inserts it
     * into the local buffer.
     */
    @Override
    public final boolean commitText(final CharSequence charSequence, final int n) {
        this.commitComposition("", charSequence);
        return super.commitText(charSequence, n);
    }

    /**
     * n and n2 are character counts before and after the selection.
     */
    @Override
    public final boolean deleteSurroundingText(final int n, final int n2) {
        final InputView view = this.view;
        view.c.getClass();
        System.currentTimeMillis();
        final SpannableStringBuilder editable = this.editable;
        final int selectionStart = Selection.getSelectionStart(editable);
        final int selectionEnd = Selection.getSelectionEnd(editable);
        // A selection removed by the clearSpans resets gives -1 here and skips to the fallback
        // below.
        if (selectionStart != -1 && selectionEnd != -1) {
            // Both counts are clamped to the text that exists. Example: in a 4-character buffer
            // with the caret at 2, a request for 5 before and 3 after becomes 2 and 2.
            final int min = Math.min(n, (selectionStart > selectionEnd) ? selectionEnd : selectionStart);
            final int min2 = Math.min(n2, editable.length() - selectionEnd);
            boolean b;
            try {
                b = super.deleteSurroundingText(min, min2);
            }
            catch (ArrayIndexOutOfBoundsException ex) {
                // A failed delete resets all local state and restarts input, so the IME rereads an
                // empty buffer, and true is still returned.
                this.clearComposing();
                this.editable.clear();
                this.editable.clearSpans();
                this.cursorOffset = (this.cursor = (this.pendingOffset = 0));
                this.pendingText = "";
                this.inputMethod.restartInput(this.targetView);
                return true;
            }
            // A deletion wholly before the cursor is copied to the document, with one N call and
            // one decrement of each offset per character.
            if (min2 == 0) {
                for (int n5 = 0; n5 < min; ++n5) {
                    --this.cursorOffset;
                    --this.cursor;
                    view.doc.N();
                }
            }
            this.updateExtracted();
            return b;
        }
        // With no selection, one deleteChar is sent below API 26 and nothing otherwise.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            view.doc.deleteChar();
        }
        return true;
    }

    @Override
    public final boolean finishComposingText() {
        final boolean finishComposingText = super.finishComposingText();
        // Sends composingText plus pendingText at offset 0, ignoring pendingOffset, and advances
        // only cursorOffset; cursor is left as it was.
        final String string = this.composingText + this.pendingText;
        final InputView view = this.view;
        view.c.setIsComposing(false);
        boolean b2;
        if (string.length() > 0) {
            view.doc.setSelectionText(string, 0, true);
            final int cursorOffset = this.cursorOffset;
            this.cursorOffset = string.length() + cursorOffset;
            this.pendingText = "";
            b2 = true;
        }
        else {
            b2 = false;
        }
        this.updateExtracted();
        this.pendingOffset = 0;
        this.clearComposing();
        if (b2) {
            view.c.getClass();
            System.currentTimeMillis();
        }
        return finishComposingText;
    }

    @Override
    public final Editable getEditable() {
        return this.editable;
    }

    @Override
    public final ExtractedText getExtractedText(final ExtractedTextRequest request, final int n) {
        final ExtractedText extractedText = new ExtractedText();
        // The request is stored whatever flags came with it, so later changes are pushed through
        // updateExtracted. The snapshot returned matches the one updateExtracted builds.
        this.request = request;
        final SpannableStringBuilder editable = this.editable;
        if (editable != null) {
            final int length = editable.length();
            extractedText.partialEndOffset = -1;
            extractedText.partialStartOffset = -1;
            CharSequence text;
            if ((0x1 & request.flags) != 0x0) {
                text = editable.subSequence(0, length);
            }
            else {
                text = TextUtils.substring(editable, 0, length);
            }
            extractedText.text = text;
            extractedText.flags = 0;
            extractedText.startOffset = 0;
            extractedText.selectionStart = Selection.getSelectionStart(editable);
            extractedText.selectionEnd = Selection.getSelectionEnd(editable);
            return extractedText;
        }
        return null;
    }

    /**
     * Every event, handled here or not, is still passed to the superclass.
     */
    @Override
    public final boolean sendKeyEvent(final KeyEvent keyEvent) {
        final int keyCode = keyEvent.getKeyCode();
        // Each key is handled once, on release.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                // Arrow keys drop the composing state.
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    this.view.c.getClass();
                    System.currentTimeMillis();
                    this.clearComposing();
                    this.editable.clear();
                    this.editable.clearSpans();
                    this.pendingText = "";
                    this.cursorOffset = 0;
                    this.pendingOffset = 0;
                    this.cursor = 0;
                    break;
                }
                // Enter commits the composition followed by a newline, then restarts input so the
                // IME sees the cleared buffer.
                case KeyEvent.KEYCODE_ENTER: {
                    this.commitComposition("\n", this.composingText);
                    this.clearComposing();
                    this.editable.clear();
                    this.editable.clearSpans();
                    this.pendingText = "";
                    this.cursorOffset = 0;
                    this.pendingOffset = 0;
                    this.cursor = 0;
                    this.inputMethod.restartInput(this.targetView);
                    break;
                }
                // DEL only moves the tracked offsets, never below 0; the key event itself is
                // passed on below.
                case KeyEvent.KEYCODE_DEL: {
                    final int cursorOffset = this.cursorOffset;
                    if (cursorOffset > 0) {
                        this.cursorOffset = cursorOffset - 1;
                        --this.cursor;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return super.sendKeyEvent(keyEvent);
    }

    @Override
    public final boolean setComposingRegion(int min, int min2) {
        final SpannableStringBuilder editable = this.editable;
        // When either bound falls inside the buffer, both are clamped to its last index. Example:
        // buffer "hello world" (length 11), cursor and cursorOffset 11, region 6 to 8:
        // pendingOffset becomes -5 and, since 8 is below 10, pendingText becomes "rld".
        if (min < editable.length() || min2 < editable.length()) {
            min = Math.min(Math.max(min, 0), editable.length() - 1);
            min2 = Math.min(Math.max(min2, 0), editable.length() - 1);
            this.pendingOffset = Math.min(min, min2) - this.cursorOffset;
            final int min3 = Math.min(this.cursor, editable.length());
            if (min3 != this.cursor) {
                this.cursor = min3;
            }
            this.pendingText = "";
            if (Math.max(min, min2) < this.cursor - 1) {
                this.pendingText = editable.subSequence(Math.max(min, min2), this.cursor).toString();
            }
        }
        else {
            // A region at or past the end composes at the buffer's end, expressed relative to
            // cursorOffset.
            this.pendingOffset = editable.length() - this.cursorOffset;
        }
        return super.setComposingRegion(min, min2);
    }

    @Override
    public final boolean setComposingText(final CharSequence charSequence, final int n) {
        final boolean composingText = super.setComposingText(charSequence, n);
        final InputView view = this.view;
        view.c.getClass();
        System.currentTimeMillis();
        view.c.setIsComposing(true);
        this.composingText = charSequence.toString();
        // Passes false where the commits pass true. Continuing the example, composing "wo" sends
        // "world" at -5.
        view.doc.setSelectionText(this.composingText + this.pendingText, this.pendingOffset, false);
        // The pending offset moves into cursorOffset. In the example cursorOffset becomes 6 and
        // cursor 2 + 3 + 6 = 11.
        this.cursorOffset += this.pendingOffset;
        this.pendingOffset = 0;
        this.cursor = this.composingText.length() + this.pendingText.length() + this.cursorOffset;
        this.updateExtracted();
        return composingText;
    }
}
