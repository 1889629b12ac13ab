package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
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
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (the *.example servers of app/api, which can't be had here): an
 * HTTP server on loopback that answers the endpoints of app.api.ApiService from what it was sent
 * and what it stored ({@link Store}, seeded from seed.json), in the envelopes the app's beans read.
 * The app is pointed at it by the system property {@value #PROPERTY} (its root, e.g.
 * http://127.0.0.1:40123), which DoctorUrls, SystemUrls, ApiConstants and the GIF loader read.
 * Uploaded files are served back under files/; a PUT stores its body under its path (an object
 * store's upload) and a GET of that path serves it.
 */
public final class BackendServer {

    /** The system property that points the app's base URLs at the stand-in. */
    public static final String PROPERTY = "andun.backend";

    /** Path prefixes of the app's base URLs; the rest of the path names the endpoint. */
    private static final String[] PREFIXES = {"/apiv1/ih-doctor/", "/service-doctor/api/", "/"};

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Routes routes;
    private final String root;

    private BackendServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        root = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort();
        store = new Store();
        store.baseUrl = root + "/";
        routes = new Routes(store);
        http.createContext("/", this::handle);
    }

    /** Starts a server on the loopback port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    /** The root to set as {@value #PROPERTY}, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String root() {
        return root;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            String rel = path.substring(1);
            if ("PUT".equals(method)) {
                store.putFileAt(rel, body, ex.getRequestHeaders().getFirst("Content-Type"));
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            byte[] file = store.file(rel);
            if (file != null && "GET".equals(method)) {
                String type = store.fileType(rel);
                send(ex, 200, type == null ? "application/octet-stream" : type, file);
                return;
            }
            Call call = new Call(method, endpoint(path), ex.getRequestHeaders(), body);
            store.countRequest(call.endpoint);
            parseQuery(ex.getRequestURI().getRawQuery(), call.params);
            parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, call);
            JsonElement answer = routes.answer(call);
            if (answer == null) {
                send(ex, 404, "application/json", ("{\"code\":404,\"msg\":\"接口不存在: " + call.endpoint
                        + "\",\"message\":\"接口不存在\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            String msg = String.valueOf(e.getMessage()).replace("\"", "'");
            send(ex, 500, "application/json", ("{\"code\":500,\"msg\":\"" + msg + "\",\"message\":\"" + msg + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String endpoint(String path) {
        for (String p : PREFIXES) {
            if (path.startsWith(p)) return decode(path.substring(p.length()));
        }
        return decode(path);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    /** Form fields and JSON bodies become parameters; a multipart body's file part becomes the upload. */
    private static void parseBody(String type, byte[] body, Call call) {
        if (body.length == 0) return;
        String t = type == null ? "" : type.toLowerCase();
        if (t.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (t.startsWith("multipart/")) {
            parseMultipart(type, body, call);
        } else if (t.startsWith("application/json") || t.startsWith("text/")) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            try {
                JsonElement json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    call.json = json.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : call.json.entrySet()) {
                        JsonElement v = e.getValue();
                        if (v.isJsonPrimitive()) call.params.putIfAbsent(e.getKey(), v.getAsString());
                    }
                } else {
                    call.jsonAny = json;
                }
            } catch (RuntimeException notJson) {
                call.upload = body;
            }
        } else {
            call.upload = body;
            call.uploadType = type;
        }
    }

    private static void parseMultipart(String type, byte[] body, Call call) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                call.upload = bytes;
                call.uploadName = file.group(1);
                java.util.regex.Matcher ct = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                call.uploadType = ct.find() ? ct.group(1) : null;
            } else if (name.find()) {
                call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** One request as the routes see it. */
    static final class Call {
        final String method;
        final String endpoint;
        final Headers headers;
        final byte[] body;
        final Map<String, String> params = new HashMap<>();
        JsonObject json;
        JsonElement jsonAny;
        byte[] upload;
        String uploadName;
        String uploadType;

        Call(String method, String endpoint, Headers headers, byte[] body) {
            this.method = method;
            this.endpoint = endpoint;
            this.headers = headers;
            this.body = body;
        }

        /** A query, form, JSON or header value ("" when absent). */
        String p(String name) {
            String v = params.get(name);
            if (v == null) v = headers.getFirst(name);
            return v == null ? "" : v;
        }

        int i(String name, int def) {
            try {
                return (int) Double.parseDouble(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** Starts the stand-in and prints its root: {@code java backend.BackendServer [port]}. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in: " + PROPERTY + "=" + server.root());
        Thread.currentThread().join();
    }
}
