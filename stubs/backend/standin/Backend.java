/*
 * Stand-in for the app's own backend server, which cannot be had here. A small working server on
 * the JDK's HttpServer and Gson: it serves the paths of RetrofitApiServices under /api/v1/ (and the
 * YouTube Data API search the channel list uses), keeps its state in memory, seeded from data.json
 * beside this file, stores what the app sends and answers from that state. Tests and the start run
 * it in-process on a free loopback port.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class Backend {

    private static final Gson GSON = new Gson();

    /** The tables: seeded from data.json, then changed by what the app sends. */
    public JsonObject data;
    /** Files the app uploaded or the data file names, by id. */
    final List<StoredFile> files = new ArrayList<>();
    private final Map<String, Function<Request, JsonObject>> paths = new HashMap<>();
    /** Paths that answer a server error, for tests of the app's error handling. */
    private final Set<String> failing = new HashSet<>();
    /** Paths whose connection drops unanswered, as a lost network does. */
    private final Set<String> dropping = new HashSet<>();
    private final HttpServer server;

    /** A file kept by the stand-in and served under /files/. */
    public static class StoredFile {
        public final String name;
        public final byte[] bytes;

        StoredFile(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** One call: its query, form and multipart values, and its uploaded files. */
    public static class Request {
        final Map<String, String> values = new LinkedHashMap<>();
        final Map<String, StoredFile> uploads = new HashMap<>();

        public String get(String name) {
            return values.get(name);
        }
    }

    private Backend() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        Start.register(this);
        Accounts.register(this);
        Feed.register(this);
        Booking.register(this);
        Calls.register(this);
        Profile.register(this);
        Shop.register(this);
        More.register(this);
        Quiz.register(this);
        Videos.register(this);
    }

    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server.start();
        return backend;
    }

    /** Back to the data file's state. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/backend/standin/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        files.clear();
        failing.clear();
        dropping.clear();
    }

    /** Makes the path answer a server error until the next reset. */
    public void fail(String path) {
        failing.add(path);
    }

    /** Makes the path drop its connection unanswered until the next reset. */
    public void drop(String path) {
        dropping.add(path);
    }

    /** Where the app finds the API: the value for api.base.url. */
    public String apiUrl() {
        return root() + "api/";
    }

    public String youTubeUrl() {
        return root() + "youtube/v3/";
    }

    String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void path(String name, Function<Request, JsonObject> handler) {
        paths.put(name, handler);
    }

    /** The rows of a table, for the handlers and for tests that check what the app sent. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The code last sent to this mobile number for this role, as its owner would read it. */
    public String otp(String countryCode, String mobile, String role) {
        return Accounts.OTPS.get(countryCode + mobile + "/" + role);
    }

    /** The first row of a table whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows of a table whose field has the value, in the table's order. */
    List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** An id one above the largest numeric "id" of the table. */
    String nextId(String table) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, Integer.parseInt(row.getAsJsonObject().get("id").getAsString()));
        }
        return String.valueOf(max + 1);
    }

    /** Keeps a file and gives its address. */
    String keep(StoredFile file) {
        files.add(file);
        return root() + "files/" + (files.size() - 1) + "/" + file.name;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.add("data", data);
        return reply;
    }

    static JsonObject reply(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/seed/")) {
                // The files the data file names, kept in files/ beside it.
                send(exchange, 200, Files.readAllBytes(Paths.get("stubs/backend/standin/files", path.substring(12))));
                return;
            }
            if (path.startsWith("/files/")) {
                StoredFile file = files.get(Integer.parseInt(path.split("/")[2]));
                send(exchange, 200, file.bytes);
                return;
            }
            String name = path.startsWith("/api/v1/") ? path.substring(8).trim()
                    : path.startsWith("/youtube/v3/") ? path.substring(1) : "";
            Function<Request, JsonObject> handler = paths.get(name);
            if (dropping.contains(name)) {
                exchange.close();
                return;
            }
            if (handler == null || failing.contains(name)) {
                send(exchange, handler == null ? 404 : 500, "{}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = read(exchange);
            JsonObject reply;
            synchronized (this) {
                reply = handler.apply(request);
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Addresses in the data file name this server as {root}.
            send(exchange, 200, GSON.toJson(reply).replace("{root}", root()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        decodeForm(exchange.getRequestURI().getRawQuery(), request);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            decodeMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), request);
        }
        return request;
    }

    private static void decodeForm(String form, Request request) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            request.values.put(name, value);
        }
    }

    /** Splits a multipart body on its boundary: text parts become values, file parts uploads. */
    private static void decodeMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                request.uploads.put(name, new StoredFile(fileName, content));
            } else {
                request.values.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String attribute) {
        String key = " " + attribute + "=\"";
        int at = headers.indexOf(key);
        return at < 0 ? null : headers.substring(at + key.length(), headers.indexOf('"', at + key.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
