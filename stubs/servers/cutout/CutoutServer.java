/*
 * Stands in for the cut-out server (base URL ".../api/v2", setting "app.server.cutout"): the app
 * posts a photo to request_cutout, polls query_cutout with the sign it got back and downloads the
 * image named by img_url, whose alpha channel is the cut-out mask.
 *
 * This server really cuts the photo out: the background is what joins the border and lies near
 * the border's colour; everything else is foreground. Each job is kept in the folder it is given
 * (<sign>/input.png and <sign>/result.png).
 *
 * Start: java localserver.cutout.CutoutServer <port> <folder>
 */
package localserver.cutout;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class CutoutServer {
    private static final int RUNNING = 0, DONE = 1, FAILED = 2;

    private final File folder;
    private final HttpServer server;
    private final Map<String, Integer> jobs = new ConcurrentHashMap<>();
    private final AtomicInteger nextJob = new AtomicInteger(1);
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public CutoutServer(int port, File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v2/request_cutout", this::requestCutout);
        server.createContext("/api/v2/query_cutout", this::queryCutout);
        server.createContext("/api/v2/cutout_result/", this::result);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) keeping its jobs in folder. */
    public static CutoutServer start(int port, File folder) throws IOException {
        CutoutServer s = new CutoutServer(port, folder);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the "app.server.cutout" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/v2";
    }

    public void stop() {
        server.stop(0);
        worker.shutdownNow();
    }

    // POST request_cutout, form fields language, region and data (the photo as base64 PNG).
    private void requestCutout(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "{\"error_code\":405}");
            return;
        }
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] png;
        try {
            png = Base64.getMimeDecoder().decode(form.getOrDefault("data", ""));
        } catch (IllegalArgumentException e) {
            png = new byte[0];
        }
        String sign = String.format("cut%06d", nextJob.getAndIncrement());
        File dir = new File(folder, sign);
        dir.mkdirs();
        Files.write(new File(dir, "input.png").toPath(), png);
        jobs.put(sign, RUNNING);
        worker.execute(() -> jobs.put(sign, cutOut(dir) ? DONE : FAILED));
        send(ex, 200, "{\"sign\":\"" + sign + "\"}");
    }

    // GET query_cutout?sign=...: status 0 while working, 1 with img_url when done, 2 on failure.
    private void queryCutout(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String sign = parseForm(query == null ? "" : query).get("sign");
        Integer state = sign == null ? null : jobs.get(sign);
        if (state == null || state == FAILED) {
            send(ex, 200, "{\"status\":2,\"error_code\":400}");
        } else if (state == RUNNING) {
            send(ex, 200, "{\"status\":0}");
        } else {
            send(ex, 200, "{\"status\":1,\"img_url\":\"" + baseUrl() + "/cutout_result/" + sign + ".png\"}");
        }
    }

    private void result(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/v2/cutout_result/".length());
        String sign = name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
        File file = new File(new File(folder, sign), "result.png");
        if (!jobs.containsKey(sign) || !file.isFile()) {
            send(ex, 404, "{\"error_code\":404}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Writes dir/result.png: the photo with the background made transparent. The border colour is
     * the mean of the border pixels; a flood fill from the border takes every pixel whose colour
     * lies within the threshold of it as background.
     */
    static boolean cutOut(File dir) {
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(Files.readAllBytes(new File(dir, "input.png").toPath())));
            if (src == null) {
                return false;
            }
            int w = src.getWidth(), h = src.getHeight();
            int[] px = src.getRGB(0, 0, w, h, null, 0, w);
            long r = 0, g = 0, b = 0, n = 0;
            for (int x = 0; x < w; x++) {
                for (int y : new int[]{0, h - 1}) {
                    int c = px[y * w + x];
                    r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255; n++;
                }
            }
            for (int y = 0; y < h; y++) {
                for (int x : new int[]{0, w - 1}) {
                    int c = px[y * w + x];
                    r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255; n++;
                }
            }
            int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
            // The threshold grows with the spread of the border colours: three times their mean
            // distance from the border colour, between 48 and 160 (of 441).
            double spread = 0;
            for (int i = 0; i < w * h; i++) {
                int x = i % w, y = i / w;
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    spread += distance(px[i], br, bg, bb);
                }
            }
            double threshold = Math.max(48, Math.min(160, 3 * spread / n));
            boolean[] background = new boolean[w * h];
            ArrayDeque<Integer> queue = new ArrayDeque<>();
            for (int i = 0; i < w * h; i++) {
                int x = i % w, y = i / w;
                if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && distance(px[i], br, bg, bb) <= threshold) {
                    background[i] = true;
                    queue.add(i);
                }
            }
            while (!queue.isEmpty()) {
                int i = queue.poll();
                int x = i % w, y = i / w;
                int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
                for (int j : next) {
                    if (j >= 0 && !background[j] && distance(px[j], br, bg, bb) <= threshold) {
                        background[j] = true;
                        queue.add(j);
                    }
                }
            }
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            int foreground = 0;
            for (int i = 0; i < w * h; i++) {
                if (!background[i]) {
                    foreground++;
                }
                px[i] = background[i] ? 0 : (0xFF000000 | (px[i] & 0xFFFFFF));
            }
            if (foreground == 0) {
                // Nothing stands out from the border: the cut fails, as the app's status 2 expects.
                return false;
            }
            out.setRGB(0, 0, w, h, px, 0, w);
            return ImageIO.write(out, "png", new File(dir, "result.png"));
        } catch (IOException e) {
            return false;
        }
    }

    private static double distance(int c, int r, int g, int b) {
        int dr = ((c >> 16) & 255) - r, dg = ((c >> 8) & 255) - g, db = (c & 255) - b;
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        CutoutServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("cut-out server: " + s.baseUrl());
    }
}
