// Replacement for the app's backend (its own server, not reachable from here): keeps each account's
// cloud-save values per data type in memory and answers from them, on this machine. start() points
// the app at it through the system property "app.server.url" that RequestManager reads.
package com.norsalix.art.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {

    private static final byte[] TAKEN = "{\"errorCode\":0}".getBytes(StandardCharsets.UTF_8);

    private final Map<String, byte[]> saves = new ConcurrentHashMap<>();
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/savegame", this::handle);
        server.start();
        System.setProperty("app.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts on the port (0: any free one) and points the app at it. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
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
