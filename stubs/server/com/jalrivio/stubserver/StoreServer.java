// Stands in for the online store's server: the REST API the app reaches through
// com.jalrivio.network.ApiDetails, with state held in memory and seeded from stubs/server/seed.json.
package com.jalrivio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * HTTP side of the stand-in: routing, the authKey exchange, ETags, form and multipart bodies,
 * generated placeholder images and uploaded files. The answers themselves come from the routes
 * in CatalogRoutes, ShopRoutes and AccountRoutes, computed from {@link Store}.
 *
 * Auth: a request whose authKey header is not one the server has issued gets 401 with a fresh
 * "token" header; the app then sends md5hex(md5hex(secret) + ":" + token) and is accepted. The
 * secret is the system property store.authSecret (default "YOUR_AUTH_SECRET", the app's literal).
 */
public final class StoreServer {

    /** A route's answer. */
    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** Thrown by a route to answer with this body at once (HTTP 200, success false). */
    static final class Answer extends RuntimeException {
        final JsonObject body;

        Answer(JsonObject body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    /** One uploaded or request file part. */
    record FilePart(String field, String filename, String contentType, byte[] data) {}

    /** A parsed request. Parameters merge query, form and multipart text parts. */
    static final class Req {
        final String method;
        final String path;
        final Headers headers;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<FilePart> files = new ArrayList<>();
        String authKey = "";
        String base;

        Req(String method, String path, Headers headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }

        /** The value of a parameter, "" when absent. */
        String p(String name) {
            String v = opt(name);
            return v == null ? "" : v;
        }

        /** The value of a parameter or null when the request left it out. */
        String opt(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    private record Route(Handler handler, boolean etag) {}

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> authKeys = new HashSet<>();
    private final String secretHash;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> images = new HashMap<>();

    private StoreServer(int port, Store store) throws IOException {
        this.store = store;
        this.secretHash = md5(System.getProperty("store.authSecret", "YOUR_AUTH_SECRET"));
        CatalogRoutes.register(this, store);
        ShopRoutes.register(this, store);
        AccountRoutes.register(this, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "store-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port), seeded from the default data file. */
    public static StoreServer start(int port) {
        return start(port, null);
    }

    /** Starts the server seeded from seedFile, or from the default data file when it is null. */
    public static StoreServer start(int port, Path seedFile) {
        System.setProperty("java.awt.headless", "true");
        try {
            return new StoreServer(port, Store.load(seedFile));
        } catch (IOException e) {
            throw new IllegalStateException("store server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base URL for Retrofit (ends with a slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The server's state, for tests that check what it now holds. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Usage: StoreServer [port [seed.json]]; prints the base URL and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("store.port", 8080);
        StoreServer server = start(port, args.length > 1 ? Path.of(args[1]) : null);
        System.out.println("Store server listening at " + server.baseUrl());
        Thread.currentThread().join();
    }

    void on(String verb, String path, Handler handler) {
        routes.put(verb + " " + path, new Route(handler, false));
    }

    /** A GET that answers with an ETag and 304 when the client's If-None-Match still matches. */
    void onTagged(String path, Handler handler) {
        routes.put("GET " + path, new Route(handler, true));
    }

    // Request handling

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = System.getProperty("store.publicUrl",
                    "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/");
            if (ex.getRequestMethod().equals("GET") && path.startsWith("media/img/")) {
                serveImage(ex, path);
                return;
            }
            if (ex.getRequestMethod().equals("GET") && path.startsWith("media/upload/")) {
                FilePart f;
                synchronized (store) {
                    f = store.uploads.get(path.substring("media/upload/".length()).split("/")[0]);
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType(), f.data());
                return;
            }
            if (ex.getRequestMethod().equals("GET") && (path.startsWith("media/video/") || path.startsWith("media/ar/"))) {
                // A product's video or 3D model, fetched by a web view or a model loader (no authKey):
                // a small placeholder file for a product that has one.
                serveMedia(ex, path);
                return;
            }
            if (ex.getRequestMethod().equals("GET") && path.startsWith("cms/view/")) {
                String html;
                synchronized (store) {
                    html = store.cmsHtml(path.substring("cms/view/".length()));
                }
                if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }

            if (ex.getRequestMethod().equals("GET") && path.startsWith("payment/page/")) {
                // The hosted payment page: paying leads on to the order's success address.
                String[] part = path.substring("payment/page/".length()).split("/");
                String html;
                synchronized (store) {
                    html = part.length == 2 ? store.paymentPage(part[0], part[1]) : null;
                }
                if (html == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else if (part[1].equals("pay")) {
                    ex.getResponseHeaders().set("Location", base + "payment/page/" + part[0] + "/success");
                    ex.sendResponseHeaders(302, -1);
                    ex.close();
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }

            String authKey = ex.getRequestHeaders().getFirst("authKey");
            boolean known;
            synchronized (authKeys) {
                known = authKey != null && authKeys.contains(authKey);
            }
            if (!known) {
                String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                synchronized (authKeys) {
                    authKeys.add(md5(secretHash + ":" + token));
                }
                ex.getResponseHeaders().set("token", token);
                sendJson(ex, 401, Store.fail("Unauthorized request"));
                return;
            }

            if (ex.getRequestMethod().equals("GET") && path.startsWith("download/")) {
                FilePart f;
                synchronized (store) {
                    f = store.downloadFile(path.substring("download/".length()));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + f.filename() + "\"");
                    send(ex, 200, f.contentType(), f.data());
                }
                return;
            }

            Route route = routes.get(ex.getRequestMethod() + " " + path);
            if (route == null) {
                sendJson(ex, 404, Store.fail("No such endpoint: " + ex.getRequestMethod() + " " + path));
                return;
            }
            Req req = parse(ex, path);
            req.authKey = authKey;
            req.base = base;
            JsonObject body;
            synchronized (store) {
                try {
                    body = route.handler().handle(req);
                } catch (Answer a) {
                    body = a.body;
                }
            }
            if (route.etag()) {
                String tag = md5(GSON.toJson(body));
                body.addProperty("eTag", tag);
                ex.getResponseHeaders().set("ETag", "\"" + tag + "\"");
                String sent = ex.getRequestHeaders().getFirst("If-None-Match");
                if (sent != null && unquote(sent).equals(tag)) {
                    ex.sendResponseHeaders(304, -1);
                    ex.close();
                    return;
                }
            }
            sendJson(ex, 200, body);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, Store.fail("Server error: " + e));
        }
    }

    private static String unquote(String tag) {
        String t = tag.trim();
        if (t.startsWith("W/")) t = t.substring(2);
        if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) t = t.substring(1, t.length() - 1);
        return t;
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(ex.getRequestMethod(), path, ex.getRequestHeaders());
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return r;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        } else if (type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            parseMultipart(body, boundary, r);
        }
        return r;
    }

    private static void parseForm(String s, Req r) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            r.add(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = null, filename = null, ctype = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    r.files.add(new FilePart(name, filename, ctype, data));
                } else {
                    String v = new String(data, StandardCharsets.UTF_8);
                    // Non-text parts (a converted Int) arrive as JSON text, e.g. 1 or "1".
                    if (ctype.startsWith("application/json") && v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                        v = v.substring(1, v.length() - 1);
                    }
                    r.add(name, v);
                }
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // Responses

    private static void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** media/video/<id>.mp4 (a product whose video is that path) and media/ar/<id>.glb (a 3D product): placeholder files. */
    private void serveMedia(HttpExchange ex, String path) throws IOException {
        String id = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.(mp4|glb)$", "");
        JsonObject p;
        synchronized (store) {
            p = store.products.get(id);
        }
        if (p != null && path.startsWith("media/video/") && path.equals(Store.s(p, "video"))) {
            // An MP4 with only its file-type box.
            send(ex, 200, "video/mp4", new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        } else if (p != null && path.equals("media/ar/" + id + ".glb") && Store.s(p, "arType").equals("3D")) {
            // A glTF binary holding only its asset description.
            byte[] json = "{\"asset\":{\"version\":\"2.0\"}} ".getBytes(StandardCharsets.UTF_8);
            java.nio.ByteBuffer glb = java.nio.ByteBuffer.allocate(20 + json.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            glb.putInt(0x46546C67).putInt(2).putInt(20 + json.length).putInt(json.length).putInt(0x4E4F534A).put(json);
            send(ex, 200, "model/gltf-binary", glb.array());
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** media/img/RRGGBB/name.png: a solid-colour PNG, made on first request. */
    private void serveImage(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        byte[] png;
        synchronized (images) {
            png = images.get(path);
            if (png == null && parts.length >= 4) {
                try {
                    int rgb = Integer.parseInt(parts[2], 16);
                    BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                    java.awt.Graphics2D g = img.createGraphics();
                    g.setColor(new Color(rgb));
                    g.fillRect(0, 0, 96, 96);
                    g.dispose();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(img, "png", out);
                    png = out.toByteArray();
                    images.put(path, png);
                } catch (NumberFormatException ignored) {
                    png = null;
                }
            }
        }
        if (png == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "image/png", png);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
