/*
 * Stands in for the material (store) server the app lists and downloads its resources from
 * (app.helper.MaterialApiClient; setting "app.server.material" = http://127.0.0.1:<port>/api/v2,
 * which also takes the material-event posts of app.ads.AdTask) and for the tutorial server of
 * app.tutorial.TutorialFetcher (setting "app.server.tutorial" = http://127.0.0.1:<port>/tutorial).
 *
 * Everything it answers is worked out from the folder it is given:
 *   GET  /api/v2/<route>       lists the folder <route>/ as {"base_url": ".../files/<route>",
 *                              "items": [...]}, the answer the app's parsers read (home_page_recommend
 *                              lists under "recommend_feeds"; frames adds "groups", one for each
 *                              group_guid its items name). Routes the app asks for: stickers,
 *                              backgrounds, fonts, posters, banners, tags, labels, all_layouts,
 *                              popular_materials, home_page_recommend, filters, frames,
 *                              recommend_labels, watermark/<name>, cut/categories,
 *                              cut/backdrop?category=<id> (folder cut/backdrop/<id>/), push,
 *                              user_return_messages; the searches background_items, sticker_items
 *                              and posters_search list backgrounds/, stickers/ and posters/ with
 *                              the items whose tags or labels hold the asked label; the
 *                              sticker and background searches answer as the app's SearchResult
 *                              reads them: {"keyword", "searchItems": [{"name": <file of the
 *                              group>, "stickerGroup"|"backgroundGroup": <group with baseUrl>}],
 *                              "recommendItems": []}.
 *                              An entry <name>.json is one item as written. An entry folder <guid>/
 *                              is one item: its item.json (if any) plus what the folder shows:
 *                              guid (the folder's name), path (its .zip), child_path (the files in
 *                              that zip), url_banner / url_big_thumb / url_small_thumb / thumb /
 *                              url_thumb (its banner.*, big_thumb.*, small_thumb.*, thumb.* image).
 *                              A file _list.json in <route>/ adds its fields beside the list
 *                              (e.g. user_return_messages' high_priority).
 *                              Items with "is_publish": false are left out unless the request says
 *                              include_unpublished=true. A route without a folder answers 404.
 *   GET  /files/<path>         the file <path> of the folder (zips, thumbnails, ...).
 *   POST /api/v2/event_material stores the posted form as _events/<n>.json and answers it back.
 *   GET  /tutorial             {"data":{"tutorial_items":[...]}} from tutorial/<item>/ folders:
 *                              a .txt file is the text part, a video (.mp4/.webm/.3gp) the video
 *                              part with the folder's first image as its preview, other images
 *                              image parts.
 *
 * Start: java localserver.material.MaterialServer <port> <folder>
 */
package localserver.material;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class MaterialServer {
    private static final Map<String, String> SEARCH_ROUTES = new HashMap<>();
    private static final List<String> VIDEO = Arrays.asList("mp4", "webm", "3gp");
    private static final List<String> IMAGE = Arrays.asList("png", "jpg", "jpeg", "webp", "gif");

    private static final Map<String, String> SEARCH_GROUPS = new HashMap<>();

    static {
        SEARCH_GROUPS.put("background_items", "backgroundGroup");
        SEARCH_GROUPS.put("sticker_items", "stickerGroup");
        SEARCH_ROUTES.put("background_items", "backgrounds");
        SEARCH_ROUTES.put("sticker_items", "stickers");
        SEARCH_ROUTES.put("posters_search", "posters");
    }

    private final File root;
    private final HttpServer server;

    public MaterialServer(int port, File root) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v2/", this::api);
        server.createContext("/files/", this::files);
        server.createContext("/tutorial", this::tutorial);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) serving the folder root. */
    public static MaterialServer start(int port, File root) throws IOException {
        MaterialServer s = new MaterialServer(port, root);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the "app.server.material" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/v2";
    }

    /** The value for the "app.server.tutorial" setting. */
    public String tutorialUrl() {
        return "http://127.0.0.1:" + port() + "/tutorial";
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange ex) throws IOException {
        String route = ex.getRequestURI().getPath().substring("/api/v2/".length());
        while (route.endsWith("/")) {
            route = route.substring(0, route.length() - 1);
        }
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        if ("event_material".equals(route) && "POST".equals(ex.getRequestMethod())) {
            storeEvent(ex);
            return;
        }
        String folderRoute = SEARCH_ROUTES.getOrDefault(route, route);
        if ("cut/backdrop".equals(route) && query.containsKey("category")) {
            folderRoute = route + "/" + query.get("category");
        }
        File dir = resolve(folderRoute);
        if (dir == null || !dir.isDirectory()) {
            send(ex, 404, "application/json", "{\"error_code\":404}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean includeUnpublished = "true".equals(query.get("include_unpublished"));
        String label = SEARCH_ROUTES.containsKey(route) ? query.get("label") : null;
        JsonArray items = new JsonArray();
        for (File entry : sorted(dir)) {
            JsonObject item;
            if (entry.isDirectory()) {
                item = folderItem(entry);
            } else if (entry.getName().endsWith(".json")) {
                JsonElement e = JsonParser.parseString(read(entry));
                if (!e.isJsonObject()) {
                    continue;
                }
                item = e.getAsJsonObject();
            } else {
                continue;
            }
            if (item.has("is_publish") && !item.get("is_publish").getAsBoolean() && !includeUnpublished) {
                continue;
            }
            if (label != null && !hasLabel(item, label)) {
                continue;
            }
            items.add(item);
        }
        String baseUrl = "http://127.0.0.1:" + port() + "/files/" + folderRoute;
        if (SEARCH_GROUPS.containsKey(route)) {
            send(ex, 200, "application/json", searchAnswer(route, label, baseUrl, items).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("base_url", baseUrl);
        answer.add("home_page_recommend".equals(route) ? "recommend_feeds" : "items", items);
        File top = new File(dir, "_list.json");
        if (top.isFile()) {
            // Fields the list carries beside its items (e.g. high_priority of user_return_messages).
            JsonParser.parseString(read(top)).getAsJsonObject().entrySet().forEach(e -> {
                if (!answer.has(e.getKey())) {
                    answer.add(e.getKey(), e.getValue());
                }
            });
        }
        if ("frames".equals(route)) {
            answer.add("groups", frameGroups(items));
        }
        send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A sticker or background search as the app's SearchResult reads it: the keyword, and one
     * search item for each file of each matching group ({"name": file, "<group key>": group with
     * its baseUrl}); nothing is recommended.
     */
    private static JsonObject searchAnswer(String route, String label, String baseUrl, JsonArray groups) {
        JsonArray found = new JsonArray();
        for (JsonElement e : groups) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            group.addProperty("baseUrl", baseUrl);
            JsonArray children = group.has("child_path") ? group.getAsJsonArray("child_path") : new JsonArray();
            for (JsonElement child : children) {
                JsonObject item = new JsonObject();
                item.add("name", child);
                item.add(SEARCH_GROUPS.get(route), group);
                found.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("keyword", label);
        answer.add("searchItems", found);
        answer.add("recommendItems", new JsonArray());
        return answer;
    }

    /** One item from an entry folder: its item.json plus what the folder's files show. */
    private JsonObject folderItem(File dir) throws IOException {
        File json = new File(dir, "item.json");
        JsonObject item = json.isFile() ? JsonParser.parseString(read(json)).getAsJsonObject() : new JsonObject();
        String guid = dir.getName();
        putIfAbsent(item, "guid", guid);
        JsonArray children = new JsonArray();
        for (File f : sorted(dir)) {
            String name = f.getName();
            String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            if (name.endsWith(".zip")) {
                putIfAbsent(item, "path", guid + "/" + name);
                if (children.size() == 0) {
                    try (ZipFile zip = new ZipFile(f)) {
                        List<String> names = new ArrayList<>();
                        for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                            ZipEntry ze = en.nextElement();
                            if (!ze.isDirectory()) {
                                names.add(ze.getName());
                            }
                        }
                        names.sort(null);
                        names.forEach(children::add);
                    }
                }
            } else if (IMAGE.contains(extension(name))) {
                switch (base) {
                    case "banner":
                        putIfAbsent(item, "url_banner", guid + "/" + name);
                        break;
                    case "big_thumb":
                        putIfAbsent(item, "url_big_thumb", guid + "/" + name);
                        break;
                    case "small_thumb":
                        putIfAbsent(item, "url_small_thumb", guid + "/" + name);
                        break;
                    case "thumb":
                        putIfAbsent(item, "thumb", guid + "/" + name);
                        putIfAbsent(item, "url_thumb", guid + "/" + name);
                        break;
                    default:
                        break;
                }
            }
        }
        if (!item.has("child_path")) {
            item.add("child_path", children);
        }
        if (!item.has("tags")) {
            item.add("tags", new JsonArray());
        }
        return item;
    }

    /** The frame groups the items name by group_guid, in the order they first appear. */
    private static JsonArray frameGroups(JsonArray items) {
        JsonArray groups = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String guid = item.has("group_guid") ? item.get("group_guid").getAsString() : null;
            if (guid == null || seen.contains(guid)) {
                continue;
            }
            seen.add(guid);
            JsonObject group = new JsonObject();
            group.addProperty("guid", guid);
            group.addProperty("group_name", item.has("group_name") ? item.get("group_name").getAsString() : guid);
            group.addProperty("group_thumb_url", item.has("group_thumb_url") ? item.get("group_thumb_url").getAsString() : "");
            groups.add(group);
        }
        return groups;
    }

    private static boolean hasLabel(JsonObject item, String label) {
        for (String key : new String[]{"tags", "labels"}) {
            JsonElement e = item.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement v : e.getAsJsonArray()) {
                    if (v.isJsonPrimitive() && v.getAsString().equalsIgnoreCase(label)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void storeEvent(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject event = new JsonObject();
        form.forEach(event::addProperty);
        File dir = new File(root, "_events");
        dir.mkdirs();
        byte[] bytes = event.toString().getBytes(StandardCharsets.UTF_8);
        synchronized (this) {
            String[] names = dir.list();
            Files.write(new File(dir, (names == null ? 0 : names.length) + 1 + ".json").toPath(), bytes);
        }
        send(ex, 200, "application/json", bytes);
    }

    private void tutorial(HttpExchange ex) throws IOException {
        File dir = resolve("tutorial");
        if (dir == null || !dir.isDirectory()) {
            send(ex, 404, "application/json", "{\"error_code\":404}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String files = "http://127.0.0.1:" + port() + "/files/tutorial/";
        JsonArray tutorialItems = new JsonArray();
        for (File itemDir : sorted(dir)) {
            if (!itemDir.isDirectory()) {
                continue;
            }
            String url = files + itemDir.getName() + "/";
            String preview = null;
            boolean hasVideo = false;
            for (File f : sorted(itemDir)) {
                if (preview == null && IMAGE.contains(extension(f.getName()))) {
                    preview = url + f.getName();
                }
                hasVideo |= VIDEO.contains(extension(f.getName()));
            }
            JsonArray contents = new JsonArray();
            for (File f : sorted(itemDir)) {
                String ext = extension(f.getName());
                JsonObject content = new JsonObject();
                if ("txt".equals(ext)) {
                    content.addProperty("content_type", "text");
                    content.addProperty("content", read(f).trim());
                } else if (VIDEO.contains(ext)) {
                    content.addProperty("content_type", "video");
                    content.addProperty("media_file_url", url + f.getName());
                    content.addProperty("video_preview_image", preview == null ? "" : preview);
                } else if (IMAGE.contains(ext) && !(hasVideo && (url + f.getName()).equals(preview))) {
                    content.addProperty("content_type", "image");
                    content.addProperty("media_file_url", url + f.getName());
                } else {
                    continue;
                }
                contents.add(content);
            }
            JsonObject item = new JsonObject();
            item.addProperty("title", itemDir.getName());
            item.add("contents", contents);
            tutorialItems.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("tutorial_items", tutorialItems);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void files(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/files/".length()), StandardCharsets.UTF_8);
        File file = resolve(path);
        if (file == null || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    /** The file at path inside the folder, or null for a path that leaves it. */
    private File resolve(String path) throws IOException {
        File file = new File(root, path).getCanonicalFile();
        return file.toPath().startsWith(root.toPath()) ? file : null;
    }

    private static List<File> sorted(File dir) {
        File[] files = dir.listFiles();
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        list.removeIf(f -> f.getName().startsWith("_") || f.getName().startsWith("."));
        list.sort(null);
        return list;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static void putIfAbsent(JsonObject item, String key, String value) {
        if (!item.has(key)) {
            item.addProperty(key, value);
        }
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> map = new HashMap<>();
        if (body == null) {
            return map;
        }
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

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        MaterialServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("material server: " + s.baseUrl() + " (tutorial: " + s.tutorialUrl() + ")");
    }
}
