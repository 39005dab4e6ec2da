// Stand-in for the document library's PDF form field: a text, checkbox or choice field of the file's AcroForm, read and written through PDFBox.
package com.artifex.solib;

import android.graphics.Rect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionJavaScript;
import org.apache.pdfbox.pdmodel.interactive.action.PDFormFieldAdditionalActions;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDChoice;
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;

public class PdfFormField {
    public static final int TEXT = 0, CHECKBOX = 1, CHOICE = 2;

    public final int type;
    public final String name;
    /** The field's rectangle on its page, in points from the page's top left. */
    public final Rect rect;
    /** A choice field's options. */
    public final String[] options;
    /** 1 number, 3 date, 4 time, anything else text. */
    public int format = 0;
    public boolean multiline = false;
    /** Longest value; 0 or less is no limit. */
    public int maxLength = 0;
    public boolean editing = false;
    public String value = "";

    private final SOPdfDoc doc;
    private final PDTerminalField field;

    PdfFormField(SOPdfDoc doc, PDTerminalField field, PDRectangle box, PDRectangle page) {
        this.doc = doc;
        this.field = field;
        name = field.getFullyQualifiedName();
        rect = new Rect(Math.round(box.getLowerLeftX() - page.getLowerLeftX()), Math.round(page.getUpperRightY() - box.getUpperRightY()),
                Math.round(box.getUpperRightX() - page.getLowerLeftX()), Math.round(page.getUpperRightY() - box.getLowerLeftY()));
        if (field instanceof PDCheckBox) {
            type = CHECKBOX;
        } else if (field instanceof PDChoice) {
            type = CHOICE;
        } else {
            type = TEXT;
        }
        options = type == CHOICE ? ((PDChoice) field).getOptionsDisplayValues().toArray(new String[0]) : new String[0];
        value = type == CHOICE ? String.join("", ((PDChoice) field).getValue()) : field.getValueAsString();
        if (field instanceof PDTextField) {
            PDTextField text = (PDTextField) field;
            multiline = text.isMultiline();
            maxLength = text.getMaxLen();
            String script = formatScript();
            format = script.contains("AFNumber_") ? 1 : script.contains("AFDate_") ? 3 : script.contains("AFTime_") ? 4 : 0;
        }
    }

    /** The script that formats the field's value, or "". */
    private String formatScript() {
        COSDictionary actions = field.getCOSObject().getCOSDictionary(COSName.AA);
        PDAction format = actions == null ? null : new PDFormFieldAdditionalActions(actions).getF();
        return format instanceof PDActionJavaScript ? String.valueOf(((PDActionJavaScript) format).getAction()) : "";
    }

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

    /**
     * Sets the value and writes it into the document; false, and a message to the document's form
     * listener, when it is longer than the field takes or is no number in a number field.
     */
    public boolean a(String value) {
        String problem = null;
        if (maxLength > 0 && value.trim().length() > maxLength) {
            problem = "The value is longer than the field takes (" + maxLength + " characters).";
        } else if (format == 1 && !value.trim().isEmpty() && !value.trim().matches("-?\\d*[.,]?\\d+")) {
            problem = "The field takes a number.";
        }
        if (problem != null) {
            if (doc.formListener != null) {
                doc.formListener.a(problem);
            }
            return false;
        }
        try {
            field.setValue(value);
        } catch (IOException | RuntimeException e) {
            // the value is kept; only the field's appearance can't be made
        }
        this.value = value;
        return true;
    }

    /** Toggles a checkbox and writes it into the document. */
    public void i() {
        PDCheckBox box = (PDCheckBox) field;
        try {
            if (box.isChecked()) {
                box.unCheck();
            } else {
                box.check();
            }
        } catch (IOException e) {
            // the state stays as it was
        }
        value = box.getValueAsString();
    }

    /**
     * The bounds of each character of the value on its page, laid out from the field's left with
     * the field's font; a new line starts at a line break.
     */
    public Rect[] e() {
        float size = 12;
        PDFont font = null;
        if (field instanceof PDTextField) {
            Matcher da = Pattern.compile("/(\\S+)\\s+([\\d.]+)\\s+Tf").matcher(String.valueOf(((PDTextField) field).getDefaultAppearance()));
            if (da.find()) {
                size = Float.parseFloat(da.group(2));
                try {
                    font = doc.pdf.getDocumentCatalog().getAcroForm().getDefaultResources().getFont(COSName.getPDFName(da.group(1)));
                } catch (IOException | RuntimeException e) {
                    font = null;
                }
            }
        }
        if (size <= 0) {
            size = Math.min(12, rect.height() * 0.7f);
        }
        float lineHeight = size * 1.2f;
        float x = rect.left + 2;
        float top = multiline ? rect.top + 2 : rect.top + (rect.height() - lineHeight) / 2;
        List<Rect> rects = new ArrayList<>();
        for (char c : value.toCharArray()) {
            if (c == '\n') {
                x = rect.left + 2;
                top += lineHeight;
                continue;
            }
            float width;
            try {
                width = font == null ? size * 0.5f : font.getStringWidth(String.valueOf(c)) / 1000 * size;
            } catch (IOException | RuntimeException e) {
                width = size * 0.5f;
            }
            rects.add(new Rect(Math.round(x), Math.round(top), Math.round(x + width), Math.round(top + lineHeight)));
            x += width;
        }
        return rects.toArray(new Rect[0]);
    }
}
