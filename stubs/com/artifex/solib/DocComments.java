// Stand-in for the document library's comments of a Word document: read from its comments part, each shown as a marker at its page's right edge, beside the text, selected by a tap on it.
package com.artifex.solib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DocComments {
    public static class Comment {
        public final String author;
        public final String date;
        public String text;
        public final int page;
        public final RectF box;

        Comment(String author, String date, String text, int page, RectF box) {
            this.author = author;
            this.date = date;
            this.text = text;
            this.page = page;
            this.box = box;
        }
    }

    /** Marker size and gap in points. */
    private static final float MARKER = 20, GAP = 10;

    public final List<Comment> comments = new ArrayList<>();
    public Comment selected;

    /** Reads the comments part; body is the document part, whose page breaks place each comment. */
    void read(String part, String body, float pageWidth) {
        Matcher m = Pattern.compile("<w:comment\\b([^>]*)>(.*?)</w:comment>", Pattern.DOTALL).matcher(part);
        while (m.find()) {
            String id = attribute(m.group(1), "w:id");
            int at = body.indexOf("<w:commentReference w:id=\"" + id + "\"");
            int page = 0;
            for (int i = body.indexOf("w:type=\"page\""); i >= 0 && i < at; i = body.indexOf("w:type=\"page\"", i + 1)) {
                page++;
            }
            int onPage = 0;
            for (Comment c : comments) {
                onPage += c.page == page ? 1 : 0;
            }
            StringBuilder text = new StringBuilder();
            Matcher t = Pattern.compile("<w:t(?:\\s[^>]*)?>([^<]*)</w:t>").matcher(m.group(2));
            while (t.find()) {
                text.append(unescape(t.group(1)));
            }
            float top = GAP + onPage * (MARKER + GAP);
            comments.add(new Comment(unescape(attribute(m.group(1), "w:author")), attribute(m.group(1), "w:date"), text.toString(),
                    page, new RectF(pageWidth - GAP - MARKER, top, pageWidth - GAP, top + MARKER)));
        }
    }

    private static String attribute(String attributes, String name) {
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(attributes);
        return m.find() ? m.group(1) : null;
    }

    static String unescape(String text) {
        return text == null ? null : text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    /** Selects the comment whose marker is at the point of the page; false when there is none. */
    boolean select(int page, PointF point) {
        selected = null;
        for (Comment c : comments) {
            if (c.page == page && c.box.contains(point.x, point.y)) {
                selected = c;
            }
        }
        return selected != null;
    }

    /** Draws the page's markers into the bitmap of the page at zoom, whose top left is origin. */
    void draw(int page, Bitmap bitmap, double zoom, PointF origin) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(255, 193, 7));
        for (Comment c : comments) {
            if (c.page == page) {
                canvas.drawRect((float) (c.box.left * zoom) - origin.x, (float) (c.box.top * zoom) - origin.y,
                        (float) (c.box.right * zoom) - origin.x, (float) (c.box.bottom * zoom) - origin.y, paint);
            }
        }
    }
}
