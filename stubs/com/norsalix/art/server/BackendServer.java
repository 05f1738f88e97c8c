// Replacement for the app's backend (its own server, not reachable from here): keeps each account's
// cloud-save values per data type in memory and answers from them, on this machine. start() points
// the app at it through the system property "app.server.url" that RequestManager reads.
// It also serves the library from the data file it ships, stubs/data/library.json (read from the
// project directory): the task lists (/tasks), the banners (/banners), the theme modules (/modules)
// and their headers (/themes), the search hot words (/hotwords) and search by id or category
// (/search?q=, also an event picture by id), and the pictures in stubs/data/pictures
// (/pictures/<file>); the event tab's lists (/events: the
// running events and the one-off ones, marked "once") and each event with its pictures (/event?id=;
// its banner and badge images name PNGs there), and the library's card bar with the apps its cards
// promote (/cards). The public IP lookups (/ip, /ip6) answer the caller's address.
// A task's "picture" names its PNGs (<picture>_line.png before painting, <picture>.png painted,
// also an app row's image); "daysAgo" dates it that many days before today.
package com.norsalix.art.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {

    private static final byte[] TAKEN = "{\"errorCode\":0}".getBytes(StandardCharsets.UTF_8);

    private static final Path DATA = Path.of("stubs", "data");

    private final Map<String, byte[]> saves = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final String base;
    private final JsonObject library;

    private BackendServer(HttpServer server) throws IOException {
        this.server = server;
        server.createContext("/savegame", this::handle);
        server.createContext("/tasks", exchange -> answer(exchange, taskList(parse(exchange.getRequestURI().getRawQuery()))));
        server.createContext("/banners", exchange -> answer(exchange, banners()));
        server.createContext("/modules", exchange -> answer(exchange, moduleItems(parse(exchange.getRequestURI().getRawQuery()))));
        server.createContext("/pictures/", this::picture);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        library = JsonParser.parseString(Files.readString(DATA.resolve("library.json"))).getAsJsonObject();
        server.createContext("/themes", exchange -> answer(exchange, theme(parse(exchange.getRequestURI().getRawQuery()).get("id"))));
        server.createContext("/hotwords", exchange -> answer(exchange, library.getAsJsonArray("hotWords")));
        server.createContext("/search", exchange -> answer(exchange, search(parse(exchange.getRequestURI().getRawQuery()).get("q"))));
        server.createContext("/events", exchange -> answer(exchange, events()));
        server.createContext("/cards", exchange -> answer(exchange, cards()));
        server.createContext("/event", exchange -> answer(exchange, event(parse(exchange.getRequestURI().getRawQuery()).get("id"))));
        server.createContext("/ip", exchange -> text(exchange, exchange.getRemoteAddress().getAddress().getHostAddress()));
        server.createContext("/ip6", exchange -> text(exchange, ipv6(exchange.getRemoteAddress().getAddress())));
        server.start();
        System.setProperty("app.server.url", base);
    }

    /**
     * Starts on the port and points the app at it. Port 0 takes the port the app already points at
     * (an app that has made its client keeps reaching the server; by default 8080), waiting up to 2 s
     * for it, else any free one.
     */
    public static BackendServer start(int port) throws IOException {
        if (port == 0) {
            int appPort = URI.create(System.getProperty("app.server.url", "http://127.0.0.1:8080/")).getPort();
            // a server just stopped may hold the port a moment longer
            for (int attempt = 0; attempt < 40; attempt++) {
                try {
                    return new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", appPort), 0));
                } catch (BindException taken) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
        return new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    public void stop() {
        server.stop(0);
    }

    /** What the account last sent for the data type, or null. */
    public byte[] saved(String uid, String type) {
        return saves.get(uid + "/" + type);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String uid = exchange.getRequestHeaders().getFirst("X-User-Id");
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] answer;
        if ("GET".equals(exchange.getRequestMethod())) {
            answer = saves.getOrDefault(uid + "/" + query.get("type"), new byte[0]);
        } else if (exchange.getRequestURI().getPath().endsWith("/file")) {
            saves.put(uid + "/" + query.get("type"), valuePart(body, exchange.getRequestHeaders().getFirst("Content-Type")));
            answer = TAKEN;
        } else {
            Map<String, String> form = parse(new String(body, StandardCharsets.UTF_8));
            saves.put(uid + "/" + form.get("type"), form.get("value").getBytes(StandardCharsets.UTF_8));
            answer = TAKEN;
        }
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** One page (from 1, "size" long) of a category's tasks; "all" is every task. */
    private JsonArray taskList(Map<String, String> query) {
        JsonArray tasks = new JsonArray();
        for (JsonElement task : library.getAsJsonArray("tasks")) {
            String category = task.getAsJsonObject().get("category").getAsString();
            if ("all".equals(query.get("category")) || category.equals(query.get("category"))) {
                tasks.add(brief(task.getAsJsonObject()));
            }
        }
        return page(tasks, query);
    }

    /** The tasks whose id or category holds the word. */
    private JsonArray search(String word) {
        JsonArray found = new JsonArray();
        for (JsonElement task : library.getAsJsonArray("tasks")) {
            JsonObject t = task.getAsJsonObject();
            if (t.get("id").getAsString().contains(word) || t.get("category").getAsString().contains(word)) {
                found.add(brief(t));
            }
        }
        for (JsonElement event : library.getAsJsonArray("events")) {
            for (JsonElement task : event.getAsJsonObject().getAsJsonArray("tasks")) {
                if (task.getAsJsonObject().get("id").getAsString().equals(word)) {
                    found.add(brief(task.getAsJsonObject()));
                }
            }
        }
        return found;
    }

    private JsonObject banners() {
        JsonArray banners = new JsonArray();
        for (JsonElement element : library.getAsJsonArray("banners")) {
            JsonObject banner = element.getAsJsonObject().deepCopy();
            banner.addProperty("imageUrl", base + "pictures/" + banner.remove("picture").getAsString() + ".png");
            banners.add(banner);
        }
        JsonObject list = new JsonObject();
        list.add("banners", banners);
        return list;
    }

    /** The library's card bar: {"cardList": [...], "apps": [...]}, each card's and app's picture as its URL. */
    private JsonObject cards() {
        JsonObject cards = library.getAsJsonObject("cards").deepCopy();
        for (JsonElement card : cards.getAsJsonArray("cardList")) {
            card.getAsJsonObject().addProperty("card", base + "pictures/" + card.getAsJsonObject().remove("picture").getAsString() + ".png");
        }
        for (JsonElement app : cards.getAsJsonArray("apps")) {
            app.getAsJsonObject().addProperty("preview", base + "pictures/" + app.getAsJsonObject().get("preview").getAsString() + ".png");
        }
        return cards;
    }

    /** {"eventItemList": [...], "onceEventItemList": [...]}: each event without its pictures. */
    private JsonObject events() {
        JsonArray running = new JsonArray();
        JsonArray once = new JsonArray();
        for (JsonElement element : library.getAsJsonArray("events")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.remove("tasks");
            item.addProperty("banner", base + "pictures/" + item.get("banner").getAsString() + ".png");
            (item.has("once") ? once : running).add(item);
        }
        JsonObject page = new JsonObject();
        page.add("eventItemList", running);
        page.add("onceEventItemList", once);
        return page;
    }

    /** The event "id" with its pictures as "resList", or null. */
    private JsonObject event(String id) {
        for (JsonElement element : library.getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject().deepCopy();
            if (event.get("id").getAsString().equals(id)) {
                JsonArray tasks = new JsonArray();
                for (JsonElement task : event.remove("tasks").getAsJsonArray()) {
                    tasks.add(brief(task.getAsJsonObject()));
                }
                event.add("resList", tasks);
                for (String picture : new String[] {"banner", "badgeTopImgBright", "badgeTopImgGray", "badgeImgPoster"}) {
                    if (event.has(picture)) {
                        event.addProperty(picture, base + "pictures/" + event.get(picture).getAsString() + ".png");
                    }
                }
                return event;
            }
        }
        return null;
    }

    /** One page of the tasks of the theme module "id". */
    private JsonObject moduleItems(Map<String, String> query) {
        JsonArray tasks = new JsonArray();
        JsonArray ids = library.getAsJsonObject("modules").getAsJsonArray(query.get("id"));
        for (int i = 0; ids != null && i < ids.size(); i++) {
            for (JsonElement task : library.getAsJsonArray("tasks")) {
                if (ids.get(i).equals(task.getAsJsonObject().get("id"))) {
                    tasks.add(brief(task.getAsJsonObject()));
                }
            }
        }
        JsonObject items = new JsonObject();
        items.add("items", page(tasks, query));
        return items;
    }

    /** The header of the theme module "id", its banner as a picture address; null for none. */
    private JsonElement theme(String id) {
        JsonElement element = library.getAsJsonObject("themes").get(id);
        if (element == null) {
            return null;
        }
        JsonObject theme = element.getAsJsonObject().deepCopy();
        theme.addProperty("bannerImage", base + "pictures/" + theme.remove("banner").getAsString() + ".png");
        return theme;
    }

    /** A task of the data file as the app's PaintingTaskBrief. */
    private JsonObject brief(JsonObject task) {
        JsonObject brief = task.deepCopy();
        brief.remove("category");
        String picture = brief.remove("picture").getAsString();
        brief.addProperty("preview", base + "pictures/" + picture + "_line.png");
        brief.addProperty("previewFinish", base + "pictures/" + picture + ".png");
        if (brief.has("transferUrl")) {
            brief.addProperty("transferImg", base + "pictures/" + picture + ".png");
        }
        if (brief.has("daysAgo")) {
            brief.addProperty("date", LocalDate.now().minusDays(brief.remove("daysAgo").getAsLong()).toString());
        }
        return brief;
    }

    private static JsonArray page(JsonArray all, Map<String, String> query) {
        int size = Integer.parseInt(query.get("size"));
        int from = (Integer.parseInt(query.get("page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, all.size()); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** {"errorCode":0,"data":data}. */
    private static void answer(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("errorCode", 0);
        result.add("data", data);
        byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The address in IPv6 form: an IPv4 caller as its IPv4-mapped address. */
    private static String ipv6(InetAddress address) {
        return address instanceof Inet4Address ? "::ffff:" + address.getHostAddress() : address.getHostAddress();
    }

    private static void text(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void picture(HttpExchange exchange) throws IOException {
        Path file = DATA.resolve("pictures").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] png = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    /** The bytes of the multipart part named "value". */
    private static byte[] valuePart(byte[] body, String contentType) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"value\"")) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        ByteArrayOutputStream part = new ByteArrayOutputStream();
        part.write(body, start, end - start);
        return part.toByteArray();
    }
}
