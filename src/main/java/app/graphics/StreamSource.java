/*
 * Parses a small subset of SVG into a ShapePicture on a shared fixed-size thread pool. setListener
 * and load each start a fresh read of openStream, so every call parses the file again, and
 * subclasses supply only the stream. read walks the XML with a pull parser: it keeps a stack of
 * inherited fills, takes the box from svg elements, and builds each path with parsePath and a
 * paint from the fill in force. Any exception during a read (from I/O, XML, numbers, colors or an
 * unsupported command) is logged, the read yields null, and nobody is called.
 */
package app.graphics;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.Logger2;

/**
 * A shape file (SVG: the viewBox and each path's d, with the commands M, L, H, V, C, Q and Z),
 * read on a shared pool of threads. Each path goes to {@link #callback} as it is read.
 */
public abstract class StreamSource {
    private static final Logger2 LOG = new Logger2("StreamSource");
    /**
     * One pattern tokenises both commands (a single letter) and numbers with an optional sign,
     * decimals and exponent, so "M10-5.5e1" splits into M, 10 and -5.5e1. leadingNumber reuses it
     * to drop units such as "px".
     */
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");

    /**
     * Number of threads that every source reads on; taken when the first source starts reading.
     */
    public static int mode = 1;
    /**
     * Created once by executor() and never replaced, so changing mode afterwards has no effect.
     */
    private static ExecutorService executor;

    public SourceCallback callback;

    protected abstract InputStream openStream() throws IOException;

    /**
     * Synchronized, so concurrent first reads create only one pool; a mode below 1 is raised to 1.
     */
    private static synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, mode));
        }
        return executor;
    }

    /**
     * Reads the source in the background; listener gets the shapes' box (null when the file gives
     * none) on the reading thread once every path went to the callback. Nothing is reported when
     * the file cannot be read.
     */
    public void setListener(ParseListener listener) {
        executor().execute(() -> {
            ShapePicture picture = read();
            if (picture != null) {
                listener.onParsed(picture.bounds);
            }
        });
    }

    /**
     * Reads the source in the background and hands the result to callback on the main thread.
     */
    public void load(LoadCallback loadCallback) {
        executor().execute(() -> {
            ShapePicture picture = read();
            if (picture != null) {
                // A new main-looper Handler posts each picture; a read that failed posts nothing.
                new Handler(Looper.getMainLooper()).post(() -> loadCallback.onResourceLoaded(picture));
            }
        });
    }

    private ShapePicture read() {
        // try-with-resources closes the stream whether parsing finishes or throws.
        try (InputStream in = openStream()) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the pull parser work the encoding out from the input itself.
            parser.setInput(in, null);
            RectF bounds = null;
            List<Path> paths = new ArrayList<>();
            List<Paint> paints = new ArrayList<>();
            // A stack of effective fills, one per open element: every start tag pushes and every
            // end tag pops, so the top is always the fill in force for the current element.
            Deque<String> fills = new ArrayDeque<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG) {
                    // Stays balanced because each START_TAG below pushes exactly one entry, even
                    // for a path that is later skipped.
                    fills.pop();
                    continue;
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String fill = parser.getAttributeValue(null, "fill");
                // An element's own fill wins, otherwise it inherits its parent's, and the root
                // defaults to black; so a path with no fill inside g fill="#f00" gets #f00, and an
                // inherited "none" stays "none".
                fills.push(fill != null ? fill : fills.isEmpty() ? "#000000" : fills.peek());
                String name = parser.getName();
                if ("svg".equals(name)) {
                    // Each svg start tag replaces bounds, so a nested svg's box overrides the
                    // outer one.
                    bounds = readBounds(parser);
                } else if ("path".equals(name)) {
                    String d = parser.getAttributeValue(null, "d");
                    if (d == null) {
                        // A path without d is skipped, but its fill entry stays pushed until its
                        // end tag pops it.
                        continue;
                    }
                    Path path = parsePath(d);
                    paths.add(path);
                    // Keeps paints parallel to paths; the entry is null for fill="none".
                    paints.add(fillPaint(fills.peek()));
                    if (callback != null) {
                        // Called on the pool thread, before the read finishes or bounds is final.
                        callback.onShape(path);
                    }
                }
            }
            // bounds is null when no svg element had a usable viewBox or both width and height.
            return new ShapePicture(bounds, paths, paints);
        } catch (Exception e) {
            LOG.error("read shape file failed", e);
            return null;
        }
    }

    /**
     * viewBox is x y width height, split on spaces or commas, so "0,0 24 24" gives 0,0–24,24; any
     * other part count falls back to width and height.
     */
    private static RectF readBounds(XmlPullParser parser) {
        String viewBox = parser.getAttributeValue(null, "viewBox");
        if (viewBox != null) {
            String[] parts = viewBox.trim().split("[\\s,]+");
            if (parts.length == 4) {
                float x = Float.parseFloat(parts[0]);
                float y = Float.parseFloat(parts[1]);
                return new RectF(x, y, x + Float.parseFloat(parts[2]), y + Float.parseFloat(parts[3]));
            }
        }
        String width = parser.getAttributeValue(null, "width");
        String height = parser.getAttributeValue(null, "height");
        if (width != null && height != null) {
            // leadingNumber drops units, so width="100px" reads as 100, and the box starts at 0,0.
            return new RectF(0, 0, leadingNumber(width), leadingNumber(height));
        }
        return null;
    }

    private static float leadingNumber(String value) {
        Matcher m = TOKEN.matcher(value);
        // A value with no number gives 0, which leaves a box that is not positive, so the drawable
        // draws nothing.
        return m.find() ? Float.parseFloat(m.group()) : 0f;
    }

    private static Paint fillPaint(String fill) {
        // "none" gives a null paint, which the drawable skips and setColorFilter leaves alone.
        if (fill == null || "none".equals(fill)) {
            return null;
        }
        String color = fill.trim();
        if (color.length() == 4 && color.charAt(0) == '#') {
            // Short hex is doubled digit by digit, so #f0a becomes #ff00aa, because
            // Color.parseColor takes only full hex forms and names; any value it rejects throws
            // and fails the whole read.
            color = "#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2) + color.charAt(3) + color.charAt(3);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(color));
        return paint;
    }

    /**
     * Path data with M, L, H, V, C, Q, Z (and their relative forms); a pair after M counts as L.
     */
    static Path parsePath(String d) {
        // Tokenising first means any separator works: spaces, commas, or just a sign between two
        // numbers, so "L10-5" yields L, 10 and -5.
        List<String> tokens = new ArrayList<>();
        Matcher m = TOKEN.matcher(d);
        while (m.find()) {
            tokens.add(m.group());
        }
        Path path = new Path();
        // Current point and subpath start: relative commands add to the current point, and Z
        // returns to the start.
        float x = 0, y = 0, startX = 0, startY = 0;
        char command = 0;
        int i = 0;
        // A command with too few numbers indexes past the end of tokens and throws, which fails
        // the read.
        while (i < tokens.size()) {
            String token = tokens.get(i);
            if (Character.isLetter(token.charAt(0))) {
                command = token.charAt(0);
                i++;
                // Z takes no numbers; the current point goes back to the subpath start, so later
                // relative coordinates are measured from there.
                if (command == 'Z' || command == 'z') {
                    path.close();
                    x = startX;
                    y = startY;
                }
                continue;
            }
            // A number with no new letter before it repeats the last command, so "L1 2 3 4" draws
            // two lines. A number before any command leaves command 0, which ends in the default
            // case.
            boolean rel = Character.isLowerCase(command);
            // The offsets are zero for absolute commands, so one formula serves both forms.
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    x = ox + Float.parseFloat(tokens.get(i));
                    y = oy + Float.parseFloat(tokens.get(i + 1));
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    i += 2;
                    // Pairs after a moveto become lineto in the same form, so "m1 1 2 2" moves to
                    // (1,1) and then draws a line to (3,3).
                    command = rel ? 'l' : 'L';
                    break;
                case 'L':
                    x = ox + Float.parseFloat(tokens.get(i));
                    y = oy + Float.parseFloat(tokens.get(i + 1));
                    path.lineTo(x, y);
                    i += 2;
                    break;
                case 'H':
                    x = ox + Float.parseFloat(tokens.get(i));
                    // H keeps y, and V below keeps x.
                    path.lineTo(x, y);
                    i += 1;
                    break;
                case 'V':
                    y = oy + Float.parseFloat(tokens.get(i));
                    path.lineTo(x, y);
                    i += 1;
                    break;
                case 'C': {
                    // In the relative form both control points and the end point are offset from
                    // the segment's start, which is why ox and oy are taken before x and y change.
                    float x1 = ox + Float.parseFloat(tokens.get(i));
                    float y1 = oy + Float.parseFloat(tokens.get(i + 1));
                    float x2 = ox + Float.parseFloat(tokens.get(i + 2));
                    float y2 = oy + Float.parseFloat(tokens.get(i + 3));
                    x = ox + Float.parseFloat(tokens.get(i + 4));
                    y = oy + Float.parseFloat(tokens.get(i + 5));
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    i += 6;
                    break;
                }
                case 'Q': {
                    float x1 = ox + Float.parseFloat(tokens.get(i));
                    float y1 = oy + Float.parseFloat(tokens.get(i + 1));
                    x = ox + Float.parseFloat(tokens.get(i + 2));
                    y = oy + Float.parseFloat(tokens.get(i + 3));
                    path.quadTo(x1, y1, x, y);
                    i += 4;
                    break;
                }
                default:
                    // Arcs, smooth curves and every other command end up here, and the exception
                    // fails the whole read.
                    throw new IllegalArgumentException("unsupported path command " + command + " in " + d);
            }
        }
        return path;
    }

    /**
     * Told the shapes' box once a source read by {@link #setListener} is done.
     */
    public interface ParseListener {
        void onParsed(RectF bounds);
    }

    /**
     * Gets the picture of a source read by {@link #load}.
     */
    public interface LoadCallback {
        void onResourceLoaded(ShapePicture picture);
    }
}
