// Stand-in for the shop app's server, which can't be had: the HTTP side of the backend replacement (stubs/server).
package com.zalbedex.szjy.server;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Backend replacement for the shop app's server (the real one can't be had): a small HTTP server
 * on 127.0.0.1 (port 18080, the app's setting api_base_url) built on the JDK's
 * com.sun.net.httpserver and Gson. Its store lives in memory and is seeded from stubs/server/seed.json.
 * It answers the API paths the app calls (see Api) with JSON computed from the request and the
 * store, serves plain HTML pages for the app's web views and placeholder PNGs for image paths.
 * Errors are an HTTP status with {"code":..,"message":..}, the form the app's network layer reads.
 * POST /__reset reloads the store from the seed (for the tests). main() starts it alone (the
 * README's start command); tests call com.zalbedex.szjy.testing.Backend.start().
 */
public class BackendServer {

    public static final int PORT = 18080;

    private final Path seedFile;
    private final HttpServer http;
    private volatile Api api;

    private BackendServer(Path seedFile, int port) throws IOException {
        this.seedFile = seedFile;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-replacement");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server on the port, seeded from the file. */
    public static BackendServer start(Path seedFile, int port) throws IOException {
        return new BackendServer(seedFile, port);
    }

    /** Finds seed.json from the project root or from stubs/server. */
    public static Path defaultSeed() {
        Path p = Paths.get("stubs", "server", "seed.json");
        return Files.exists(p) ? p : Paths.get("seed.json");
    }

    /** Throws the store away and reads it again from the seed file. */
    public synchronized void reset() throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        api = new Api(JsonParser.parseString(text).getAsJsonObject());
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(defaultSeed(), port);
        System.out.println("backend replacement listening on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/download/")) {
                // the update download: a placeholder file, not a real package
                send(ex, 200, "application/octet-stream", ("placeholder for " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/__reset") && ex.getRequestMethod().equals("POST")) {
                // tests in another class loader or JVM reset a server they did not start
                reset();
                send(ex, 200, "application/json; charset=utf-8", "{\"code\":200,\"message\":\"reset\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Api.Req req = readRequest(ex);
            String page = api.page(req);
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject body;
            int status = 200;
            try {
                body = api.call(req);
                absoluteLinks(body, req.base);
                if (!body.has("code")) {
                    body.addProperty("code", 200);
                }
                if (!body.has("message")) {
                    body.addProperty("message", "成功");
                }
            } catch (Api.ApiError e) {
                status = e.status;
                body = new JsonObject();
                body.addProperty("code", e.status);
                body.addProperty("message", e.getMessage());
            }
            send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject body = new JsonObject();
            body.addProperty("code", 500);
            body.addProperty("message", "伺服器錯誤：" + e);
            send(ex, 500, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Links the app opens as they are (web views, downloads) are stored relative: make them point here. */
    private static void absoluteLinks(JsonElement e, String base) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                absoluteLinks(x, base);
            }
        } else if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                JsonElement v = x.getValue();
                boolean link = x.getKey().equals("url") || x.getKey().equals("web_url") || x.getKey().equals("h5JumpLink") || x.getKey().equals("payment_link");
                if (link && v.isJsonPrimitive() && v.getAsString().startsWith("/")) {
                    x.setValue(new com.google.gson.JsonPrimitive(base + v.getAsString()));
                } else {
                    absoluteLinks(v, base);
                }
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No keep-alive: a client must not reuse a connection this server may already have closed
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query string, then the body (JSON, form or multipart), merged into one object. */
    private static Api.Req readRequest(HttpExchange ex) throws IOException {
        Api.Req req = new Api.Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        req.headerUid = ex.getRequestHeaders().getFirst("uid");
        req.headerToken = ex.getRequestHeaders().getFirst("token");
        String host = ex.getRequestHeaders().getFirst("Host");
        req.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = readAll(in);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (raw.length == 0) {
            return req;
        }
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        } else {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    req.params.add(e.getKey(), e.getValue());
                }
            } else {
                parseForm(text, req.params);
            }
        }
        return req;
    }

    private static void parseForm(String raw, JsonObject into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (k.endsWith("[]")) {
                k = k.substring(0, k.length() - 2);
                if (!into.has(k) || !into.get(k).isJsonArray()) {
                    into.add(k, new JsonArray());
                }
                into.getAsJsonArray(k).add(v);
            } else {
                into.addProperty(k, v);
            }
        }
    }

    private static void parseMultipart(byte[] raw, String boundary, Api.Req req) {
        // ISO-8859-1 keeps one char per byte, so file parts keep their length.
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            String key = name.group(1);
            if (head.contains("filename=")) {
                req.files.add(key);
            } else {
                req.params.addProperty(key, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- placeholder PNG

    /** A 64x64 PNG of one solid colour picked from the path, so different images look different. */
    static byte[] png(String path) throws IOException {
        int h = path.hashCode();
        int r = 80 + (h & 0x7f), g = 80 + ((h >> 8) & 0x7f), b = 80 + ((h >> 16) & 0x7f);
        int size = 64;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            rows.write(0);
            for (int x = 0; x < size; x++) {
                rows.write(r);
                rows.write(g);
                rows.write(b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
