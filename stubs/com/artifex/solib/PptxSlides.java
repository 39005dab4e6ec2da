// Stand-in for the document library's presentation reader: a .pptx's slides in presentation order,
// each slide's text boxes with their text runs, its transition and the animation steps its timing
// names (one layer for each animated box, layer 0 for the rest); it draws a slide, or one layer of
// it, through AWT as the PDF pages are drawn.
package com.artifex.solib;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.artifex.solib.animation.SOAnimationColourEffectCommand;
import com.artifex.solib.animation.SOAnimationCommand;
import com.artifex.solib.animation.SOAnimationFadeCommand;
import com.artifex.solib.animation.SOAnimationMoveCommand;
import com.artifex.solib.animation.SOAnimationPlotCommand;
import com.artifex.solib.animation.SOAnimationRenderCommand;
import com.artifex.solib.animation.SOAnimationRotateCommand;
import com.artifex.solib.animation.SOAnimationRunningCommand;
import com.artifex.solib.animation.SOAnimationScaleCommand;
import com.artifex.solib.animation.SOAnimationSetOpacityCommand;
import com.artifex.solib.animation.SOAnimationSetVisibilityCommand;
import com.artifex.solib.animation.SOAnimationWaitForEventCommand;
import com.artifex.solib.animation.SOAnimationWaitForLayerCommand;
import com.artifex.solib.animation.SOAnimationWaitForTimeCommand;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class PptxSlides {
    /** EMU to the point. */
    private static final float EMU = 12700;
    /** The effects of fade commands by number; 0, a fade, is a plain one. */
    private static final List<String> EFFECTS = Arrays.asList("fade", "wipe", "blinds", "dissolve", "checkerboard",
            "barn", "randombar", "strips", "wheel", "circle", "diamond", "plus", "wedge", "box");
    private static final List<String> BEHAVIOURS = Arrays.asList("p:set", "p:animEffect", "p:animMotion",
            "p:animScale", "p:animRot", "p:animClr");

    float width = 720, height = 540;
    final List<Slide> slides = new ArrayList<>();

    static final class Slide {
        final List<Box> boxes = new ArrayList<>();
        final List<SOAnimationCommand> commands = new ArrayList<>();
        /** The transition's name ("" for none), its direction and its duration in ms. */
        String[] transition = {"", "", "0"};
    }

    /** A text box: its place in points, its paragraphs, and its layer. */
    static final class Box {
        float x, y, w, h;
        int id, layer;
        final List<String> text = new ArrayList<>();
        final List<Float> sizes = new ArrayList<>();
        final List<Boolean> bold = new ArrayList<>();

        void draw(Graphics2D g) {
            float top = y;
            for (int n = 0; n < text.size(); n++) {
                g.setFont(new Font(Font.SANS_SERIF, bold.get(n) ? Font.BOLD : Font.PLAIN, 1).deriveFont(sizes.get(n)));
                StringBuilder line = new StringBuilder();
                for (String word : text.get(n).split(" ")) {
                    if (line.length() > 0 && g.getFontMetrics().stringWidth(line + " " + word) > w) {
                        top = line(g, line.toString(), top);
                        line.setLength(0);
                    }
                    line.append(line.length() > 0 ? " " : "").append(word);
                }
                top = line(g, line.toString(), top);
            }
        }

        private float line(Graphics2D g, String line, float top) {
            g.drawString(line, x, top + g.getFontMetrics().getAscent());
            return top + g.getFontMetrics().getHeight();
        }
    }

    PptxSlides(String path) throws IOException {
        try (ZipFile zip = new ZipFile(path)) {
            Element presentation = xml(zip, "ppt/presentation.xml");
            Element size = first(presentation, "p:sldSz");
            width = number(size, "cx", width * EMU) / EMU;
            height = number(size, "cy", height * EMU) / EMU;
            Map<String, String> targets = new HashMap<>();
            for (Element rel : all(xml(zip, "ppt/_rels/presentation.xml.rels"), "Relationship")) {
                targets.put(rel.getAttribute("Id"), rel.getAttribute("Target"));
            }
            for (Element id : all(presentation, "p:sldId")) {
                String target = String.valueOf(targets.get(id.getAttribute("r:id")));
                slides.add(slide(xml(zip, target.startsWith("/") ? target.substring(1) : "ppt/" + target)));
            }
        }
    }

    /** Draws the boxes of the slide's layer (all of them for layer -1; layers -1 and 0 on white) at zoom, origin at the bitmap's top left. */
    int draw(int index, int layer, double zoom, PointF origin, Bitmap target) {
        int w = target.getWidth(), h = target.getHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        if (layer <= 0) {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, w, h);
        }
        g.translate(-origin.x, -origin.y);
        g.scale(zoom, zoom);
        g.setColor(Color.BLACK);
        for (Box box : slides.get(index).boxes) {
            if (layer < 0 || box.layer == layer) {
                box.draw(g);
            }
        }
        g.dispose();
        target.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
        return 0;
    }

    /** Writes the slide's text boxes onto its PDF page, their paragraphs wrapped to the box as draw wraps them. */
    void writePage(int index, PdfText page) throws IOException {
        for (Box box : slides.get(index).boxes) {
            float top = box.y;
            for (int n = 0; n < box.text.size(); n++) {
                top = page.paragraph(box.text.get(n), box.bold.get(n), box.sizes.get(n), box.x, top, box.w);
            }
        }
    }

    private Slide slide(Element root) {
        Slide slide = new Slide();
        for (Element shape : all(root, "p:sp")) {
            Element xfrm = first(shape, "a:xfrm"), off = first(xfrm, "a:off"), ext = first(xfrm, "a:ext");
            Element ph = first(shape, "p:ph");
            // a placeholder that doesn't give its place takes the title's or the body's
            boolean title = ph != null && ph.getAttribute("type").matches("title|ctrTitle");
            Box box = new Box();
            box.x = number(off, "x", width / 20 * EMU) / EMU;
            box.y = number(off, "y", height * (title ? 0.05f : 0.3f) * EMU) / EMU;
            box.w = number(ext, "cx", width * 0.9f * EMU) / EMU;
            box.h = number(ext, "cy", height * (title ? 0.2f : 0.6f) * EMU) / EMU;
            box.id = (int) number(first(shape, "p:cNvPr"), "id", 0);
            for (Element paragraph : all(shape, "a:p")) {
                StringBuilder text = new StringBuilder();
                for (Element run : all(paragraph, "a:t")) {
                    text.append(run.getTextContent());
                }
                Element props = first(paragraph, "a:rPr");
                box.text.add(text.toString());
                box.sizes.add(number(props, "sz", title ? 3200 : 1800) / 100);
                box.bold.add(props != null && "1".equals(props.getAttribute("b")));
            }
            slide.boxes.add(box);
        }
        Element transition = first(root, "p:transition");
        Node kind = transition == null ? null : transition.getFirstChild();
        while (kind != null && !(kind instanceof Element)) {
            kind = kind.getNextSibling();
        }
        if (kind != null) {
            String speed = transition.getAttribute("spd"), name = kind.getNodeName();
            slide.transition = new String[]{name.substring(name.indexOf(':') + 1)
                    + ("1".equals(((Element) kind).getAttribute("thruBlk")) ? "Black" : ""), ((Element) kind).getAttribute("dir"),
                    String.valueOf((int) number(transition, "p14:dur", speed.equals("slow") ? 1000 : speed.equals("med") ? 750 : 500))};
        }
        timing(root, slide);
        return slide;
    }

    /** The slide's layers and the steps of its main sequence: one step a tap, or after the step before. */
    private void timing(Element root, Slide slide) {
        List<String> animated = new ArrayList<>();
        List<Element> firstTargets = new ArrayList<>();
        for (Element target : all(root, "p:spTgt")) {
            if (!animated.contains(target.getAttribute("spid"))) {
                animated.add(target.getAttribute("spid"));
                firstTargets.add(target);
            }
        }
        List<SOAnimationCommand> c = slide.commands;
        c.add(new SOAnimationRenderCommand(0, 0, new PointF(width / 2, height / 2), 0, 0, width, height));
        c.add(new SOAnimationPlotCommand(0, 0, new PointF(), 0));
        Box[] boxes = new Box[animated.size() + 1];
        Set<Integer> entering = new LinkedHashSet<>();
        for (Box box : slide.boxes) {
            box.layer = animated.indexOf(String.valueOf(box.id)) + 1;
            if (box.layer > 0) {
                boxes[box.layer] = box;
                c.add(new SOAnimationRenderCommand(box.layer, box.layer, new PointF(box.w / 2, box.h / 2), box.x, box.y,
                        box.x + box.w, box.y + box.h));
                // a box that enters is shown by its first step
                if (presetClass(firstTargets.get(box.layer - 1)).equals("entr")) {
                    entering.add(box.layer);
                } else {
                    c.add(new SOAnimationPlotCommand(box.layer, 0, new PointF(box.x, box.y), box.layer));
                }
            }
        }
        int event = 0, previous = -1;
        for (Element time : all(root, "p:cTn")) {
            if (!"mainSeq".equals(time.getAttribute("nodeType"))) {
                continue;
            }
            for (Element step : children(child(time, "p:childTnLst"))) {
                List<Element> found = new ArrayList<>();
                Set<Integer> layers = new LinkedHashSet<>();
                for (Element behaviour : all(step, "*")) {
                    int layer = layer(behaviour, animated);
                    if (BEHAVIOURS.contains(behaviour.getNodeName()) && boxes[layer] != null) {
                        found.add(behaviour);
                        layers.add(layer);
                    }
                }
                if (found.isEmpty()) {
                    continue;
                }
                Element own = child(step, "p:cTn");
                boolean click = false, begins = false;
                for (Element cond : all(child(own, "p:stCondLst"), "p:cond")) {
                    click |= "indefinite".equals(cond.getAttribute("delay"));
                    begins |= cond.hasAttribute("evt");
                }
                float extra = 0;
                if (click && !begins) {
                    c.add(new SOAnimationWaitForEventCommand(layers.iterator().next(), event++));
                } else {
                    for (int layer : layers) {
                        if (previous >= 0) {
                            c.add(new SOAnimationWaitForLayerCommand(layer, previous, 1));
                            extra = delay(own);
                        } else if (delay(own) > 0) {
                            c.add(new SOAnimationWaitForTimeCommand(layer, delay(own) / 1000));
                        }
                    }
                }
                for (Element behaviour : found) {
                    previous = behaviour(behaviour, own, extra, animated, boxes, entering, c);
                }
            }
        }
    }

    /** Adds the commands of one behaviour of a step; returns its layer. */
    private int behaviour(Element behaviour, Element own, float extra, List<String> animated, Box[] boxes,
                          Set<Integer> entering, List<SOAnimationCommand> c) {
        int layer = layer(behaviour, animated);
        Box box = boxes[layer];
        Element time = child(child(behaviour, "p:cBhvr"), "p:cTn");
        float start = extra + delay(time);
        for (Node n = behaviour.getParentNode(); n != own && n != null; n = n.getParentNode()) {
            start += n.getNodeName().equals("p:cTn") ? delay((Element) n) : 0;
        }
        start /= 1000;
        if (entering.remove(layer)) {
            c.add(new SOAnimationPlotCommand(layer, start, new PointF(box.x, box.y), layer));
        }
        int easing = (number(time, "accel", 0) > 0 ? 1 : 0) + (number(time, "decel", 0) > 0 ? 2 : 0);
        SOAnimationRunningCommand run = null;
        switch (behaviour.getNodeName()) {
            case "p:set": {
                Element name = first(behaviour, "p:attrName"), to = child(behaviour, "p:to");
                Element value = first(to, "p:strVal") != null ? first(to, "p:strVal") : first(to, "p:fltVal");
                String attribute = name == null ? "" : name.getTextContent().trim();
                if (attribute.equals("style.visibility")) {
                    c.add(new SOAnimationSetVisibilityCommand(layer, start, value != null && "visible".equals(value.getAttribute("val"))));
                } else if (attribute.equals("style.opacity")) {
                    c.add(new SOAnimationSetOpacityCommand(layer, start, number(value, "val", 1)));
                }
                break;
            }
            case "p:animEffect": {
                boolean in = !"out".equals(behaviour.getAttribute("transition"));
                int effect = Math.max(0, EFFECTS.indexOf(behaviour.getAttribute("filter").replaceAll("\\(.*", "")));
                run = new SOAnimationFadeCommand(layer, effect, 0, in ? 0 : 1, in ? 1 : 0, easing);
                break;
            }
            case "p:animMotion": {
                List<Float> p = new ArrayList<>();
                Matcher m = Pattern.compile("-?\\d*\\.?\\d+(?:[eE]-?\\d+)?").matcher(behaviour.getAttribute("path"));
                while (m.find()) {
                    p.add(Float.parseFloat(m.group()));
                }
                if (p.size() >= 2) {
                    int n = p.size();
                    run = new SOAnimationMoveCommand(layer, new PointF(box.x + p.get(0) * width, box.y + p.get(1) * height),
                            new PointF(box.x + p.get(n - 2) * width, box.y + p.get(n - 1) * height), easing);
                }
                break;
            }
            case "p:animScale": {
                Element to = child(behaviour, "p:by") != null ? child(behaviour, "p:by") : child(behaviour, "p:to");
                run = new SOAnimationScaleCommand(layer, 1, 1, number(to, "x", 100000) / 100000,
                        number(to, "y", 100000) / 100000, easing);
                break;
            }
            case "p:animRot":
                run = new SOAnimationRotateCommand(layer, 0, number(behaviour, "by", 0) / 60000, easing);
                break;
            default: {
                Element hsl = first(behaviour, "p:hsl");
                run = new SOAnimationColourEffectCommand(layer, number(hsl, "s", 0) < 0 ? 0 : number(hsl, "l", 0) < 0 ? 1 : 2);
                break;
            }
        }
        if (run != null) {
            run.g = Math.max(1, Math.round(number(time, "repeatCount", 1000) / 1000));
            run.i = "1".equals(time.getAttribute("autoRev"));
            run.j = start;
            run.k = number(time, "dur", 1) / 1000;
            c.add(run);
        }
        return layer;
    }

    /** The layer of the box the behaviour animates; 0 for none. */
    private static int layer(Element behaviour, List<String> animated) {
        Element target = first(behaviour, "p:spTgt");
        return target == null ? 0 : animated.indexOf(target.getAttribute("spid")) + 1;
    }

    /** The preset class of the effect around the node: "entr" for one that brings its box in. */
    private static String presetClass(Node node) {
        for (; node instanceof Element; node = node.getParentNode()) {
            if (((Element) node).hasAttribute("presetClass")) {
                return ((Element) node).getAttribute("presetClass");
            }
        }
        return "";
    }

    /** A time node's delay in ms; 0 when it waits for a tap. */
    private static float delay(Element time) {
        return number(first(child(time, "p:stCondLst"), "p:cond"), "delay", 0);
    }

    private static Element xml(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            throw new IOException("no " + name);
        }
        try (InputStream in = zip.getInputStream(entry)) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static List<Element> all(Element in, String tag) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = in == null ? null : in.getElementsByTagName(tag);
        for (int n = 0; nodes != null && n < nodes.getLength(); n++) {
            list.add((Element) nodes.item(n));
        }
        return list;
    }

    private static Element first(Element in, String tag) {
        List<Element> list = all(in, tag);
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<Element> children(Element in) {
        List<Element> list = new ArrayList<>();
        for (Node n = in == null ? null : in.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static Element child(Element in, String tag) {
        for (Element e : children(in)) {
            if (e.getNodeName().equals(tag)) {
                return e;
            }
        }
        return null;
    }

    private static float number(Element e, String attribute, float fallback) {
        try {
            return Float.parseFloat(e.getAttribute(attribute));
        } catch (RuntimeException x) {
            return fallback;
        }
    }
}
