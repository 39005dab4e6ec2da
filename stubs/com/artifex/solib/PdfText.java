// Stand-in's text on a PDF page, for SODoc.saveAsPdf: lines and wrapped paragraphs placed in points from the
// page's top left, as the stand-in draws its pages, in Helvetica through PDFBox; a character Helvetica can't
// show is written as "?".
package com.artifex.solib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

final class PdfText {
    private static final PDFont PLAIN = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    private static final PDFont BOLD = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
    /** A line's height for its font size. */
    static final float LEADING = 1.2f;

    private final PDPageContentStream stream;
    private final float height;

    /** Writes on the stream of a page of the height. */
    PdfText(PDPageContentStream stream, float height) {
        this.stream = stream;
        this.height = height;
    }

    /** Writes a line of text at size from its top left (x, top), cut at width; returns the next line's top. */
    float line(String text, boolean bold, float size, float x, float top, float width) throws IOException {
        PDFont font = bold ? BOLD : PLAIN;
        stream.saveGraphicsState();
        stream.addRect(x, height - top - size * LEADING, width, size * LEADING);
        stream.clip();
        stream.beginText();
        stream.setFont(font, size);
        stream.newLineAtOffset(x, height - top - size);
        stream.showText(shown(font, text));
        stream.endText();
        stream.restoreGraphicsState();
        return top + size * LEADING;
    }

    /** Writes the paragraph from its top left (x, top) in lines that fit width; returns the next line's top. */
    float paragraph(String text, boolean bold, float size, float x, float top, float width) throws IOException {
        for (String line : lines(text, bold, size, width)) {
            top = line(line, bold, size, x, top, width);
        }
        return top;
    }

    /** The paragraph's lines that fit width at size, words kept whole (a longer word stands alone). */
    static List<String> lines(String text, boolean bold, float size, float width) throws IOException {
        PDFont font = bold ? BOLD : PLAIN;
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            String longer = line.length() > 0 ? line + " " + word : word;
            if (line.length() > 0 && font.getStringWidth(shown(font, longer)) / 1000 * size > width) {
                lines.add(line.toString());
                longer = word;
            }
            line.setLength(0);
            line.append(longer);
        }
        lines.add(line.toString());
        return lines;
    }

    private static String shown(PDFont font, String text) {
        StringBuilder shown = new StringBuilder();
        text.replaceAll("\\s", " ").codePoints().forEach(c -> {
            String character = new String(Character.toChars(c));
            try {
                font.encode(character);
                shown.append(character);
            } catch (IOException | IllegalArgumentException e) {
                shown.append('?');
            }
        });
        return shown.toString();
    }
}
