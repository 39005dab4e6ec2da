// Stand-in for an open document of the document library: its pages and their sizes are read from the file; a Word
// document, a text file or an image is laid out as a PDF in memory (PdfLayout), whose text is drawn and found as a PDF's.
package com.artifex.solib;

import android.graphics.RectF;

import com.artifex.mupdfdemo.MuPDFCore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

public class SODoc {
    /** Error codes given to the load listener. */
    public static final int ERROR_UNREADABLE = 1;
    public static final int ERROR_UNSUPPORTED = 2;
    /** The document is encrypted: the load waits for providePassword. */
    public static final int ERROR_PASSWORD = 4096;
    /** Lines of a plain text file on one page. */
    public static final int TEXT_LINES_PER_PAGE = 50;

    private static final float LETTER_WIDTH = 612, LETTER_HEIGHT = 792;

    public final String path;
    final List<float[]> pageSizes = new ArrayList<>();
    /** The names of a spreadsheet's sheets, in order. */
    final List<String> pageTitles = new ArrayList<>();
    PDDocument pdf;
    /** A presentation's slides. */
    PptxSlides slides;
    /** A spreadsheet's sheets and cells. */
    XlsxBook book;
    boolean aborted = false;
    boolean loaded = false;
    String password;
    /** A Word document's comments. */
    final DocComments comments = new DocComments();
    DocLoadListener loadListener;

    SODoc(String path) {
        this.path = path;
    }

    void load(DocLoadListener listener) {
        loadListener = listener;
        if (aborted) {
            return;
        }
        String type = FileHelper.g(path);
        try {
            if (!new File(path).canRead()) {
                throw new IOException("can't read " + path);
            }
            if (!measure(type)) {
                listener.onCompletion(ERROR_UNSUPPORTED, 0);
                return;
            }
        } catch (InvalidPasswordException e) {
            listener.onCompletion(ERROR_PASSWORD, 0);
            return;
        } catch (IOException | RuntimeException e) {
            listener.onCompletion(ERROR_UNREADABLE, 0);
            return;
        }
        loaded = true;
        if (book != null) {
            book.listener = listener;
        }
        for (int i = 1; i <= pageSizes.size() && !aborted; i++) {
            listener.a(i);
        }
        if (!aborted) {
            listener.onSearchEvent();
            listener.onLayoutDone();
        }
    }

    private boolean measure(String type) throws IOException {
        switch (type) {
            case "pdf":
                pdf = password == null ? Loader.loadPDF(new File(path)) : Loader.loadPDF(new File(path), password);
                for (PDPage page : pdf.getPages()) {
                    PDRectangle box = page.getMediaBox();
                    boolean turned = page.getRotation() % 180 != 0;
                    pageSizes.add(new float[]{turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight()});
                }
                return true;
            case "docx": {
                String body = zipText("word/document.xml");
                String pages = find(zipText("docProps/app.xml"), "<Pages>(\\d+)</Pages>");
                int count = pages != null ? Integer.parseInt(pages) : 1 + count(body, "w:type=\"page\"");
                String w = find(body, "<w:pgSz[^>]*w:w=\"(\\d+)\"");
                String h = find(body, "<w:pgSz[^>]*w:h=\"(\\d+)\"");
                // page sizes are given in twentieths of a point
                addPages(Math.max(count, 1), w != null ? Integer.parseInt(w) / 20f : LETTER_WIDTH,
                        h != null ? Integer.parseInt(h) / 20f : LETTER_HEIGHT);
                comments.read(zipText("word/comments.xml"), body, pageSizes.get(0)[0]);
                pdf = PdfLayout.word(body, pageSizes);
                return true;
            }
            case "xlsx":
                book = new XlsxBook(this);
                return true;
            case "pptx": {
                slides = new PptxSlides(path);
                addPages(slides.slides.size(), slides.width, slides.height);
                return true;
            }
            case "txt": {
                List<String> lines = new ArrayList<>();
                try (BufferedReader reader = new BufferedReader(new FileReader(path, StandardCharsets.UTF_8))) {
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        lines.add(line);
                    }
                }
                addPages(Math.max(1, (lines.size() + TEXT_LINES_PER_PAGE - 1) / TEXT_LINES_PER_PAGE), LETTER_WIDTH, LETTER_HEIGHT);
                pdf = PdfLayout.text(lines, pageSizes);
                return true;
            }
            case "png": case "jpg": case "jpeg": case "gif": case "bmp":
                try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
                    java.util.Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
                    if (!readers.hasNext()) {
                        throw new IOException("not an image: " + path);
                    }
                    ImageReader reader = readers.next();
                    reader.setInput(in);
                    addPages(1, reader.getWidth(0), reader.getHeight(0));
                    reader.dispose();
                }
                pdf = PdfLayout.image(path, pageSizes);
                return true;
            default:
                return false;
        }
    }

    private void addPages(int count, float width, float height) {
        for (int i = 0; i < count; i++) {
            pageSizes.add(new float[]{width, height});
        }
    }

    private String zipText(String name) throws IOException {
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry entry = zip.getEntry(name);
            if (entry == null) {
                return "";
            }
            try (InputStream in = zip.getInputStream(entry)) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int count(String text, String what) {
        int n = 0;
        for (int i = text.indexOf(what); i >= 0; i = text.indexOf(what, i + what.length())) {
            n++;
        }
        return n;
    }

    public SOPage getPage(int index, SOPageListener listener) {
        float[] size = pageSizes.get(index);
        if (book != null) {
            book.pages.add(listener);
        }
        return new SOPage(this, index, size[0], size[1]);
    }

    /** Only a spreadsheet's cells and sheets can be changed in the stand-in. */
    public boolean getHasBeenModified() {
        return book != null && book.modified;
    }

    public void abortLoad() {
        aborted = true;
    }

    /** Any document prints, as the PDF saveAsPdf writes. */
    public boolean canPrint() {
        return true;
    }

    /** Frees the pages' render caches; the stand-in keeps none. */
    public void M() {
    }

    /** Closes the document. */
    public void release() {
        try {
            if (pdf != null) {
                pdf.close();
            }
        } catch (IOException e) {
            // nothing is left to free
        }
        pdf = null;
    }

    /** Loads the document again with the password; a wrong one asks again. */
    public void providePassword(String password) {
        this.password = password;
        load(loadListener);
    }

    /** Moves the page (a spreadsheet's sheet) at from to index to. */
    public void movePage(int from, int to) {
        pageSizes.add(to, pageSizes.remove(from));
        if (Math.max(from, to) < pageTitles.size()) {
            pageTitles.add(to, pageTitles.remove(from));
        }
        if (book != null) {
            book.move(from, to);
        }
    }

    /** Deletes the page (a spreadsheet's sheet). */
    public void deletePage(int page) {
        pageSizes.remove(page);
        if (page < pageTitles.size()) {
            pageTitles.remove(page);
        }
        if (book != null) {
            book.delete(page);
        }
    }

    /** Adds an empty sheet after a spreadsheet's others. */
    public void addSheet() {
        book.add();
    }

    /** Copies the page after itself (a PDF's page list offers it). */
    public void duplicatePage(int page) {
        pageSizes.add(page + 1, pageSizes.get(page));
    }

    /** The number of sheets: a spreadsheet's pages are its sheets. */
    public int r() {
        return pageSizes.size();
    }

    /** Where the next search starts: the page and the point on it. */
    public int searchPage, searchX, searchY;

    public void a(int page, int x, int y) {
        searchPage = page;
        searchX = x;
        searchY = y;
    }

    /** The format of the dates of comments and tracked changes. */
    public String z() {
        return "yyyy-MM-dd'T'HH:mm:ss'Z'";
    }

    // The stand-in lays text out but keeps no selection in it: only a spreadsheet's cell or a Word
    // document's comment marker can be selected; otherwise the selection queries below answer for
    // an empty selection and selection edits change nothing.

    public String getSelectionAsText() {
        return book == null ? null : book.selectedText();
    }

    public SOSelectionTableRange selectionTableRange() {
        return book == null || book.selectedSheet < 0 ? null : new SOSelectionTableRange(1, 1);
    }

    public boolean getSelectionCanHaveTextAltered() {
        return book != null && book.selectedSheet >= 0;
    }

    public boolean getSelectionCanBeAbsolutelyPositioned() {
        return false;
    }

    public boolean selectionIsAutoshapeOrImage() {
        return false;
    }

    public void setSelectionText(String text, int mode, boolean select) {
        if (book != null) {
            book.setSelectedText(text);
        }
    }

    /** Deletes the character before the selection. */
    public void N() {
    }

    /** Deletes the character after the selection. */
    public void deleteChar() {
    }

    public void clearSelection() {
        if (book != null && book.selectedSheet >= 0) {
            book.selectedSheet = -1;
            book.selectionChanged();
        }
    }

    public String getSelectedTrackedChangeComment() {
        return comments.selected == null ? null : comments.selected.text;
    }

    public int getSelectedTrackedChangeType() {
        return 0;
    }

    public String getSelectedTrackedChangeDate() {
        return comments.selected == null ? null : comments.selected.date;
    }

    public String getSelectedTrackedChangeAuthor() {
        return comments.selected == null ? null : comments.selected.author;
    }

    public void setSelectionAnnotationComment(String comment) {
        if (comments.selected != null) {
            comments.selected.text = comment;
        }
    }


    /** Ends any editing before a slide show; the stand-in doesn't edit. */
    public void o() {
    }

    private boolean searching = false;
    private SearchListener searchListener;
    /** The searches started; a search stops when a newer one has started. */
    private int searches = 0;

    /** Whether a search is running. */
    public boolean p() {
        return searching;
    }

    /**
     * Searches for the text, case ignored, from the search start onward, a page at a time on the main thread:
     * a PDF's pages, and those laid out as one, through PDFBox's text positions (a sheet or a slide has none to
     * find). A match reports its box in page points and the next search starts just after it; at the end the
     * listener is asked whether to go on from the start; a text found nowhere is reported once.
     */
    public void search(String text, SearchListener listener) {
        searching = true;
        searchListener = listener;
        int search = ++searches;
        boolean whole = searchPage == 0 && searchX == 0 && searchY == 0;
        int page = searchPage;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> search(search, text, listener, page, whole));
    }

    /** Searches the page and, when it holds no match after the search start, goes on; whole: from the start. */
    private void search(int search, String text, SearchListener listener, int page, boolean whole) {
        if (!searching || search != searches) {
            return;
        }
        if (page < pageSizes.size()) {
            for (RectF box : pdf == null ? new ArrayList<RectF>() : MuPDFCore.searchPage(pdf, page, text)) {
                if (page > searchPage || box.top > searchY || box.bottom > searchY && box.left >= searchX) {
                    searching = false;
                    a(page, (int) box.left + 1, (int) box.centerY());
                    listener.scrollToRect(page, box);
                    return;
                }
            }
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> search(search, text, listener, page + 1, whole));
            return;
        }
        a(0, 0, 0);
        if (!whole && listener.searchForward()) {
            // the listener may have started a new search from the start itself
            search(search, text, listener, 0, true);
            return;
        }
        searching = false;
        listener.onSearchEvent();
    }

    /** Stops the running search; its listener hears it was cancelled. */
    public void cancelSearch() {
        if (searching) {
            searching = false;
            searchListener.dismissDialog();
        }
    }

    /**
     * Writes the document to the file at path. The stand-in keeps only a spreadsheet's edits, so a
     * changed spreadsheet is written with its sheets and cells, any other file as it was read.
     */
    public void save(String path) throws IOException {
        if (getHasBeenModified()) {
            book.write(path);
            return;
        }
        java.nio.file.Files.copy(new File(this.path).toPath(), new File(path).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Writes the document as a PDF to path: a Word document, a text file or an image as laid out for the screen;
     * otherwise a page for each of its pages, at its size, with its text (a slide's text boxes, a sheet's cells).
     */
    public void saveAsPdf(String path) throws IOException {
        if (pdf != null) {
            pdf.save(path);
            return;
        }
        try (PDDocument out = new PDDocument()) {
            for (float[] size : pageSizes) {
                PDPage page = new PDPage(new PDRectangle(size[0], size[1]));
                out.addPage(page);
                try (PDPageContentStream stream = new PDPageContentStream(out, page)) {
                    PdfText text = new PdfText(stream, size[1]);
                    if (slides != null) {
                        slides.writePage(out.getNumberOfPages() - 1, text);
                    }
                    if (book != null) {
                        book.writePage(out.getNumberOfPages() - 1, text);
                    }
                }
            }
            out.save(path);
        }
    }

    /**
     * Saves the document to path through a new file that then replaces it; the listener hears on
     * the main thread whether it was written (0) or not (1).
     */
    public void a(String path, SODocSaveListener listener) {
        int result = 0;
        File written = new File(path + ".saving");
        try {
            save(written.getPath());
            java.nio.file.Files.move(written.toPath(), new File(path).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            if (book != null) {
                book.modified = false;
            }
        } catch (IOException e) {
            written.delete();
            result = 1;
        }
        int done = result;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onComplete(done, 0));
    }
}
