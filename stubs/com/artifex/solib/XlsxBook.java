// Stand-in's spreadsheet (.xlsx) for SODoc: each sheet's name and cells read from the file's workbook,
// relationship, sheet and shared-string parts; a selected cell whose text can be changed; a sheet
// drawn as a grid of its cells' texts; the sheets and their cells written back to the file.
package com.artifex.solib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

final class XlsxBook {
    /** A cell's size in points. */
    static final float COLUMN_WIDTH = 64, ROW_HEIGHT = 20;
    /** Cells are keyed by row << COLUMN_BITS | column. */
    private static final int COLUMN_BITS = 14;
    /** The least grid a sheet's page shows. */
    private static final int MIN_COLUMNS = 5, MIN_ROWS = 25;
    /** The formulas offered for a cell, each "NAME(arguments)|description". */
    static final String[] FORMULAE = {
            "SUM(number1,number2,...)|Adds its arguments",
            "AVERAGE(number1,number2,...)|The mean of its arguments",
            "COUNT(value1,value2,...)|How many numbers its arguments hold",
            "MAX(number1,number2,...)|The largest of its arguments",
            "MIN(number1,number2,...)|The smallest of its arguments",
            "IF(test,then,else)|then when test holds, else otherwise",
            "ROUND(number,digits)|number rounded to digits decimals",
            "CONCATENATE(text1,text2,...)|Joins its texts",
    };

    private final SODoc doc;
    /** Each sheet's cells, in sheet order: {content (a formula starts with "="), text shown, style number or ""}. */
    final List<TreeMap<Long, String[]>> sheets = new ArrayList<>();
    /** Each sheet's part in the file and its sheet id, in sheet order; an added sheet's part is not in the file yet. */
    final List<String[]> parts = new ArrayList<>();
    /** The pages handed out, told when a sheet changes. */
    final Set<SOPageListener> pages = Collections.newSetFromMap(new WeakHashMap<>());
    /** Hears selection and layout changes once the document is loaded. */
    DocLoadListener listener;
    boolean modified = false;
    int selectedSheet = -1, selectedRow, selectedColumn;

    /** Reads the sheets of the doc's file, adding their names and page sizes to the doc. */
    XlsxBook(SODoc doc) throws IOException {
        this.doc = doc;
        long rows = 0, columns = 0;
        try (ZipFile zip = new ZipFile(doc.path)) {
            Map<String, String> targets = new HashMap<>();
            Matcher rel = Pattern.compile("<Relationship\\b([^>]*)>").matcher(part(zip, "xl/_rels/workbook.xml.rels"));
            while (rel.find()) {
                targets.put(attribute(rel.group(1), "Id"), attribute(rel.group(1), "Target"));
            }
            List<String> strings = new ArrayList<>();
            Matcher item = Pattern.compile("<si>(.*?)</si>", Pattern.DOTALL).matcher(part(zip, "xl/sharedStrings.xml"));
            while (item.find()) {
                strings.add(runs(item.group(1)));
            }
            Matcher sheet = Pattern.compile("<sheet\\b([^>]*)>").matcher(part(zip, "xl/workbook.xml"));
            while (sheet.find()) {
                doc.pageTitles.add(unescape(attribute(sheet.group(1), "name")));
                String target = targets.get(attribute(sheet.group(1), "r:id"));
                String name = target == null ? "xl/worksheets/sheet" + (sheets.size() + 1) + ".xml"
                        : target.startsWith("/") ? target.substring(1) : "xl/" + target;
                TreeMap<Long, String[]> cells = cells(part(zip, name), strings);
                sheets.add(cells);
                parts.add(new String[]{name, attribute(sheet.group(1), "sheetId")});
                for (long key : cells.keySet()) {
                    rows = Math.max(rows, (key >> COLUMN_BITS) + 1);
                    columns = Math.max(columns, (key & ((1 << COLUMN_BITS) - 1)) + 1);
                }
            }
        }
        if (sheets.isEmpty()) {
            doc.pageTitles.add("Sheet1");
            sheets.add(new TreeMap<>());
            parts.add(new String[]{"xl/worksheets/sheet1.xml", "1"});
        }
        // every sheet's page has the same size, enough for the used cells of all of them
        float width = Math.max(MIN_COLUMNS, columns + 1) * COLUMN_WIDTH;
        float height = Math.max(MIN_ROWS, rows + 1) * ROW_HEIGHT;
        for (int i = 0; i < sheets.size(); i++) {
            doc.pageSizes.add(new float[]{width, height});
        }
    }

    private static TreeMap<Long, String[]> cells(String xml, List<String> strings) {
        TreeMap<Long, String[]> cells = new TreeMap<>();
        Matcher cell = Pattern.compile("<c\\b([^>]*?)(?:/>|>(.*?)</c>)", Pattern.DOTALL).matcher(xml);
        while (cell.find()) {
            String ref = attribute(cell.group(1), "r");
            String body = cell.group(2) == null ? "" : cell.group(2);
            String type = attribute(cell.group(1), "t");
            String value = unescape(find(body, "<v>(.*?)</v>"));
            String shown;
            if ("s".equals(type) && !value.isEmpty()) {
                shown = strings.get(Integer.parseInt(value.trim()));
            } else if ("inlineStr".equals(type)) {
                shown = runs(find(body, "<is>(.*?)</is>"));
            } else if ("b".equals(type)) {
                shown = "1".equals(value) ? "TRUE" : "FALSE";
            } else {
                shown = value;
            }
            String formula = unescape(find(body, "<f\\b[^>]*>(.*?)</f>"));
            if (ref.isEmpty() || shown.isEmpty() && formula.isEmpty()) {
                continue;
            }
            int split = 0;
            while (split < ref.length() && Character.isLetter(ref.charAt(split))) {
                split++;
            }
            int column = 0;
            for (int i = 0; i < split; i++) {
                column = column * 26 + Character.toUpperCase(ref.charAt(i)) - 'A' + 1;
            }
            long row = Long.parseLong(ref.substring(split)) - 1;
            String content = formula.isEmpty() ? shown : "=" + formula;
            // a formula without its value from the file shows its text
            cells.put(row << COLUMN_BITS | (column - 1), new String[]{content, shown.isEmpty() ? content : shown,
                    attribute(cell.group(1), "s")});
        }
        return cells;
    }

    /** The text of the runs (t elements) of a rich text. */
    private static String runs(String xml) {
        StringBuilder text = new StringBuilder();
        Matcher t = Pattern.compile("<t\\b[^>]*>(.*?)</t>", Pattern.DOTALL).matcher(xml);
        while (t.find()) {
            text.append(unescape(t.group(1)));
        }
        return text.toString();
    }

    private static String part(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            return "";
        }
        try (InputStream in = zip.getInputStream(entry)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String attribute(String attributes, String name) {
        return find(attributes, "(?<![\\w:])" + Pattern.quote(name) + "=\"([^\"]*)\"");
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
        return m.find() ? m.group(1) : "";
    }

    private static String unescape(String text) {
        Matcher entity = Pattern.compile("&(#x?)?(\\w+);").matcher(text);
        StringBuffer out = new StringBuffer();
        while (entity.find()) {
            String name = entity.group(2);
            String c = entity.group(1) != null
                    ? new String(Character.toChars(Integer.parseInt(name, entity.group(1).length() == 2 ? 16 : 10)))
                    : name.equals("amp") ? "&" : name.equals("lt") ? "<" : name.equals("gt") ? ">"
                    : name.equals("quot") ? "\"" : name.equals("apos") ? "'" : entity.group();
            entity.appendReplacement(out, Matcher.quoteReplacement(c));
        }
        return entity.appendTail(out).toString();
    }

    /** Adds an empty sheet after the others, named "Sheet" and its number, or the next number no sheet has. */
    void add() {
        int n = doc.pageTitles.size() + 1;
        while (doc.pageTitles.contains("Sheet" + n)) {
            n++;
        }
        doc.pageTitles.add("Sheet" + n);
        doc.pageSizes.add(doc.pageSizes.get(0));
        sheets.add(new TreeMap<>());
        // a part and an id that no sheet of the file has
        int id = 1;
        for (String[] part : parts) {
            id = Math.max(id, Integer.parseInt("0" + part[1]) + 1);
        }
        parts.add(new String[]{"xl/worksheets/added" + id + ".xml", String.valueOf(id)});
        changed();
    }

    void move(int from, int to) {
        sheets.add(to, sheets.remove(from));
        parts.add(to, parts.remove(from));
        changed();
    }

    void delete(int sheet) {
        sheets.remove(sheet);
        parts.remove(sheet);
        changed();
    }

    /**
     * Writes the workbook to path: the workbook part lists the sheets in their order, each sheet's part
     * holds its cells with their styles (texts as inline strings, a formula with its value when it has
     * one), and the relationships and content types name the sheets' parts. The file's other parts are
     * kept; the parts of deleted sheets and the calculation chain, which names cells that may be gone,
     * are left out.
     */
    void write(String path) throws IOException {
        Map<String, String> written = new LinkedHashMap<>();
        try (ZipFile zip = new ZipFile(doc.path);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(path))) {
            String rels = part(zip, "xl/_rels/workbook.xml.rels").replaceAll(
                    "<Relationship\\b[^>]*Type=\"[^\"]*(worksheet|calcChain)\"[^>]*>", "");
            String types = part(zip, "[Content_Types].xml").replaceAll(
                    "<Override\\b[^>]*(worksheet\\+xml|calcChain\\+xml)\"[^>]*>", "");
            StringBuilder list = new StringBuilder("<sheets>"), relations = new StringBuilder(), overrides = new StringBuilder();
            for (int i = 0; i < sheets.size(); i++) {
                String name = parts.get(i)[0];
                list.append("<sheet name=\"").append(escape(doc.pageTitles.get(i))).append("\" sheetId=\"")
                        .append(parts.get(i)[1]).append("\" r:id=\"rIdSheet").append(i + 1).append("\"/>");
                relations.append("<Relationship Id=\"rIdSheet").append(i + 1).append("\" Type=\"http://schemas.openxmlformats.org/")
                        .append("officeDocument/2006/relationships/worksheet\" Target=\"/").append(name).append("\"/>");
                overrides.append("<Override PartName=\"/").append(name).append("\" ContentType=\"application/")
                        .append("vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/>");
                String sheet = part(zip, name);
                written.put(name, (sheet.isEmpty() ? "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\">"
                        + "<sheetData/></worksheet>" : sheet).replaceFirst("(?s)<sheetData\\b([^>]*/>|.*?</sheetData>)",
                        Matcher.quoteReplacement(sheetData(sheets.get(i)))));
            }
            written.put("xl/workbook.xml", part(zip, "xl/workbook.xml").replaceFirst("(?s)<sheets\\b([^>]*/>|.*?</sheets>)",
                    Matcher.quoteReplacement(list.append("</sheets>").toString())));
            written.put("xl/_rels/workbook.xml.rels", (rels.isEmpty() ? "<Relationships xmlns=\"http://schemas.openxmlformats.org/"
                    + "package/2006/relationships\"></Relationships>" : rels).replace("</Relationships>", relations + "</Relationships>"));
            if (!types.isEmpty()) {
                written.put("[Content_Types].xml", types.replace("</Types>", overrides + "</Types>"));
            }
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String name = entry.getName();
                if (written.containsKey(name)) {
                    out.putNextEntry(new ZipEntry(name));
                    out.write(written.remove(name).getBytes(StandardCharsets.UTF_8));
                } else if (!name.equals("xl/calcChain.xml") && !(name.startsWith("xl/worksheets/") && name.endsWith(".xml"))) {
                    out.putNextEntry(new ZipEntry(name));
                    try (InputStream in = zip.getInputStream(entry)) {
                        in.transferTo(out);
                    }
                }
            }
            for (Map.Entry<String, String> part : written.entrySet()) {
                out.putNextEntry(new ZipEntry(part.getKey()));
                out.write(part.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** The sheet's cells as a sheetData element, row by row. */
    private static String sheetData(TreeMap<Long, String[]> cells) {
        StringBuilder xml = new StringBuilder("<sheetData>");
        long row = -1;
        for (Map.Entry<Long, String[]> cell : cells.entrySet()) {
            if (cell.getKey() >> COLUMN_BITS != row) {
                xml.append(row < 0 ? "" : "</row>").append("<row r=\"").append((row = cell.getKey() >> COLUMN_BITS) + 1).append("\">");
            }
            StringBuilder ref = new StringBuilder();
            for (long column = (cell.getKey() & ((1 << COLUMN_BITS) - 1)) + 1; column > 0; column = (column - 1) / 26) {
                ref.insert(0, (char) ('A' + (column - 1) % 26));
            }
            String content = cell.getValue()[0], shown = cell.getValue()[1];
            xml.append("<c r=\"").append(ref).append(row + 1).append(cell.getValue()[2].isEmpty() ? "\"" : "\" s=\"" + cell.getValue()[2] + "\"");
            if (content.startsWith("=")) {
                // a formula keeps the value read with it; an edited one has none
                xml.append("><f>").append(escape(content.substring(1))).append("</f>")
                        .append(shown.equals(content) ? "" : "<v>" + escape(shown) + "</v>").append("</c>");
            } else if (content.matches("TRUE|FALSE")) {
                xml.append(" t=\"b\"><v>").append(content.equals("TRUE") ? 1 : 0).append("</v></c>");
            } else if (content.matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?")) {
                xml.append("><v>").append(content).append("</v></c>");
            } else {
                xml.append(" t=\"inlineStr\"><is><t xml:space=\"preserve\">").append(escape(content)).append("</t></is></c>");
            }
        }
        return xml.append(row < 0 ? "" : "</row>").append("</sheetData>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The sheets changed: the selection goes and the pages are drawn again. */
    private void changed() {
        modified = true;
        selectedSheet = -1;
        selectionChanged();
    }

    private void update() {
        for (SOPageListener page : new ArrayList<>(pages)) {
            page.update(null);
        }
    }

    /** Selects the cell at the point (in points) of the sheet, or none outside it. */
    void select(int sheet, double x, double y) {
        selectedSheet = x < 0 || y < 0 ? -1 : sheet;
        selectedColumn = (int) (x / COLUMN_WIDTH);
        selectedRow = (int) (y / ROW_HEIGHT);
        selectionChanged();
    }

    void selectionChanged() {
        update();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onLayoutChanged(0, sheets.size()));
        }
    }

    private long selectedKey() {
        return (long) selectedRow << COLUMN_BITS | selectedColumn;
    }

    /** The content of the selected cell ("" when empty), or null with no cell selected. */
    String selectedText() {
        if (selectedSheet < 0) {
            return null;
        }
        String[] cell = sheets.get(selectedSheet).get(selectedKey());
        return cell == null ? "" : cell[0];
    }

    /** The box of the selected cell when it is on the sheet, in points, or null. */
    RectF selectedBox(int sheet) {
        return sheet != selectedSheet ? null : new RectF(selectedColumn * COLUMN_WIDTH, selectedRow * ROW_HEIGHT,
                (selectedColumn + 1) * COLUMN_WIDTH, (selectedRow + 1) * ROW_HEIGHT);
    }

    /** Puts the text into the selected cell, if there is one; a formula is kept as its text. */
    void setSelectedText(String text) {
        if (selectedSheet >= 0) {
            if (text.isEmpty()) {
                sheets.get(selectedSheet).remove(selectedKey());
            } else {
                String[] old = sheets.get(selectedSheet).get(selectedKey());
                sheets.get(selectedSheet).put(selectedKey(), new String[]{text, text, old == null ? "" : old[2]});
            }
            modified = true;
            update();
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onLayoutDone);
        }
    }

    /** Writes the sheet's cells' texts onto its PDF page, each in its cell's place as draw draws them. */
    void writePage(int sheet, PdfText page) throws IOException {
        for (Map.Entry<Long, String[]> cell : sheets.get(sheet).entrySet()) {
            float x = (cell.getKey() & ((1 << COLUMN_BITS) - 1)) * COLUMN_WIDTH;
            float y = (cell.getKey() >> COLUMN_BITS) * ROW_HEIGHT;
            page.line(cell.getValue()[1], false, 11, x + 3, y + 3, COLUMN_WIDTH - 6);
        }
    }

    /** Draws the sheet as a grid of its cells' texts, at zoom pixels a point, from the point origin. */
    void draw(int sheet, float width, float height, Bitmap target, double zoom, PointF origin) {
        Canvas canvas = new Canvas(target);
        canvas.translate(-origin.x, -origin.y);
        canvas.scale((float) zoom, (float) zoom);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.LTGRAY);
        for (float x = 0; x <= width; x += COLUMN_WIDTH) {
            canvas.drawLine(x, 0, x, height, paint);
        }
        for (float y = 0; y <= height; y += ROW_HEIGHT) {
            canvas.drawLine(0, y, width, y, paint);
        }
        paint.setColor(Color.BLACK);
        paint.setTextSize(11);
        for (Map.Entry<Long, String[]> cell : sheets.get(sheet).entrySet()) {
            float x = (cell.getKey() & ((1 << COLUMN_BITS) - 1)) * COLUMN_WIDTH;
            float y = (cell.getKey() >> COLUMN_BITS) * ROW_HEIGHT;
            canvas.save();
            canvas.clipRect(x, y, x + COLUMN_WIDTH, y + ROW_HEIGHT);
            canvas.drawText(cell.getValue()[1], x + 3, y + ROW_HEIGHT - 6, paint);
            canvas.restore();
        }
        RectF box = selectedBox(sheet);
        if (box != null) {
            paint.setColor(0xFF2E7D32);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            canvas.drawRect(box, paint);
        }
    }
}
