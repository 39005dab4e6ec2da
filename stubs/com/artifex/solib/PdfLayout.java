// Stand-in's layout of a Word document, a text file or an image as a PDF in memory, on the pages the stand-in
// measured, so that SODoc renders, searches and exports them as a PDF's pages: a Word document's paragraphs wrapped
// to the page's width inside plain margins, a page break starting the next page; a text file's lines, 50 a page; an
// image filling its page. Text past the last page is not shown.
package com.artifex.solib;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

final class PdfLayout {
    /** Margins and text size in points. */
    private static final float MARGIN = 72, SIZE = 10;
    /** A Word document's run text, page break, paragraph end and empty paragraph. */
    private static final Pattern WORD_PARTS =
            Pattern.compile("<w:t(?:\\s[^>]*)?>([^<]*)</w:t>|(<w:br\\b[^>]*w:type=\"page\")|</w:p>|<w:p\\b[^>]*/>");

    private final PDDocument pdf = new PDDocument();
    private int page = -1;
    private float top, width, height;
    private PDPageContentStream stream;
    private PdfText text;

    private PdfLayout(List<float[]> sizes) {
        for (float[] size : sizes) {
            pdf.addPage(new PDPage(new PDRectangle(size[0], size[1])));
        }
    }

    /** A Word document's body: each paragraph's text, its runs joined, below the last, a page break starting the next page. */
    static PDDocument word(String body, List<float[]> sizes) throws IOException {
        PdfLayout layout = new PdfLayout(sizes);
        layout.nextPage();
        StringBuilder paragraph = new StringBuilder();
        Matcher m = WORD_PARTS.matcher(body);
        while (m.find()) {
            if (m.group(1) != null) {
                paragraph.append(DocComments.unescape(m.group(1)));
                continue;
            }
            if (m.group(2) == null || paragraph.length() > 0) {
                for (String line : PdfText.lines(paragraph.toString(), false, SIZE, layout.width - 2 * MARGIN)) {
                    layout.line(line);
                }
                paragraph.setLength(0);
            }
            if (m.group(2) != null) {
                layout.nextPage();
            }
        }
        return layout.done();
    }

    /** A text file's lines, SODoc.TEXT_LINES_PER_PAGE a page. */
    static PDDocument text(List<String> lines, List<float[]> sizes) throws IOException {
        PdfLayout layout = new PdfLayout(sizes);
        for (int i = 0; i < lines.size(); i++) {
            if (i % SODoc.TEXT_LINES_PER_PAGE == 0) {
                layout.nextPage();
            }
            layout.line(lines.get(i));
        }
        return layout.done();
    }

    /** An image on its one page. */
    static PDDocument image(String path, List<float[]> sizes) throws IOException {
        PdfLayout layout = new PdfLayout(sizes);
        layout.nextPage();
        layout.stream.drawImage(PDImageXObject.createFromFileByContent(new File(path), layout.pdf), 0, 0, layout.width, layout.height);
        return layout.done();
    }

    /** Ends the page written and starts the next, if there is one. */
    private void nextPage() throws IOException {
        if (stream != null) {
            stream.close();
            stream = null;
        }
        if (++page < pdf.getNumberOfPages()) {
            PDRectangle box = pdf.getPage(page).getMediaBox();
            width = box.getWidth();
            height = box.getHeight();
            top = MARGIN;
            stream = new PDPageContentStream(pdf, pdf.getPage(page));
            text = new PdfText(stream, height);
        }
    }

    /** Writes a line below the last, on the next page when it would pass this one's bottom margin. */
    private void line(String line) throws IOException {
        if (stream != null && top + SIZE * PdfText.LEADING > height - MARGIN) {
            nextPage();
        }
        if (stream != null) {
            top = text.line(line, false, SIZE, MARGIN, top, width - 2 * MARGIN);
        }
    }

    private PDDocument done() throws IOException {
        if (stream != null) {
            stream.close();
        }
        return pdf;
    }
}
