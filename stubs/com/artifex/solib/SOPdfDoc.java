// Stand-in for the document library's PDF document (form support, PdfFormDoc): its AcroForm fields, page deletion and copying, and saving go through PDFBox.
package com.artifex.solib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDChoice;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;

public class SOPdfDoc extends SODoc implements PdfFormDoc {
    private final SOWorker worker = new SOWorker();
    /** The views of the pages handed out, by page number. */
    private final Map<SOPageListener, Integer> pageViews = new WeakHashMap<>();
    PdfFormDoc.FormListener formListener;

    SOPdfDoc(String path) {
        super(path);
    }

    @Override
    public SOPage getPage(int index, SOPageListener listener) {
        if (listener != null) {
            pageViews.put(listener, index);
        }
        return super.getPage(index, listener);
    }

    @Override
    public void a(PdfFormDoc.FormListener listener) {
        formListener = listener;
    }

    @Override
    public void a(int page) {
        for (Map.Entry<SOPageListener, Integer> view : new ArrayList<>(pageViews.entrySet())) {
            if (view.getValue() == page) {
                view.getKey().update(null);
            }
        }
    }

    @Override
    public SOWorker d() {
        return worker;
    }

    @Override
    public List<PdfFormField> fields(int page) {
        List<PdfFormField> fields = new ArrayList<>();
        PDAcroForm form = pdf == null ? null : pdf.getDocumentCatalog().getAcroForm();
        if (form == null) {
            return fields;
        }
        PDPage onPage = pdf.getPage(page);
        List<PDAnnotation> annotations;
        try {
            annotations = onPage.getAnnotations();
        } catch (IOException e) {
            return fields;
        }
        for (PDField field : form.getFieldTree()) {
            if (field instanceof PDTextField || field instanceof PDCheckBox || field instanceof PDChoice) {
                for (PDAnnotationWidget widget : ((PDTerminalField) field).getWidgets()) {
                    for (PDAnnotation annotation : annotations) {
                        if (annotation.getCOSObject() == widget.getCOSObject()) {
                            fields.add(new PdfFormField(this, (PDTerminalField) field, widget.getRectangle(), onPage.getMediaBox()));
                        }
                    }
                }
            }
        }
        return fields;
    }

    @Override
    public void deletePage(int page) {
        pdf.removePage(page);
        super.deletePage(page);
    }

    @Override
    public void duplicatePage(int page) {
        PDPage original = pdf.getPage(page);
        pdf.getPages().insertAfter(new PDPage(new COSDictionary(original.getCOSObject())), original);
        super.duplicatePage(page);
    }

    /** A PDF is written as a PDF with its changes. */
    @Override
    public void saveAsPdf(String path) throws IOException {
        save(path);
    }

    /** Writes the document with its changes to the file at path. */
    public void save(String path) throws IOException {
        pdf.setAllSecurityToBeRemoved(true);
        pdf.save(path);
    }
}
