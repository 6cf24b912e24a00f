// Stands in for the app's backend server (the hosts behind net/Connector): a small HTTP server on
// 127.0.0.1 built on the JDK's com.sun.net.httpserver, answering JSON computed from the kept Data.
// Routes are registered by path (without the leading slash) by the area classes listed in the
// constructor: a new area is a class with a static register(BackendServer) that calls route(...)
// for each path, added to that list; its starting data is a new top-level section of
// backend-data.json. The app finds the server through the system property "dudumall.backend",
// which start() sets to baseUrl(). Setting "dudumall.backend.log" to true prints each request.
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;

public class BackendServer {

    /** The system property through which the app's Connector finds the backend. */
    public static final String PROPERTY = "dudumall.backend";

    private static BackendServer running;

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private volatile Data data;
    private boolean log = Boolean.getBoolean("dudumall.backend.log");

    private BackendServer(int port) throws IOException {
        data = Data.load();
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        CustomerRoutes.register(this);
        MessageRoutes.register(this);
        ChatRoutes.register(this);
        WalletRoutes.register(this);
        StudyRoutes.register(this);
        ShopRoutes.register(this);
        OrderRoutes.register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /**
     * Starts the server once per JVM at a free port and points the "dudumall.backend" property
     * at it; later calls return the running one.
     */
    public static synchronized BackendServer start() {
        return start(0);
    }

    /** As start(), at the given port (0 for a free one) when none is running yet. */
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("backend cannot start", e);
            }
            System.setProperty(PROPERTY, running.baseUrl());
        }
        return running;
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Throws away every change and reloads the starting data from the data file. */
    public synchronized void reset() {
        data = Data.load();
    }

    /** What the backend holds now. */
    public Data data() {
        return data;
    }

    /** Registers the route under the path, written without the leading slash. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The registered paths, sorted. */
    public TreeSet<String> paths() {
        return new TreeSet<>(routes.keySet());
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        String path = utf8(exchange.getRequestURI().getRawPath()).replaceAll("/+", "/");
        path = decode(path.startsWith("/") ? path.substring(1) : path);
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parse(utf8(exchange.getRequestURI().getRawQuery()), params);
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            Route route = routes.get(path);
            if (route == null) {
                code = 404;
                answer = Answers.ok("404", "no route for " + path, null);
            } else {
                synchronized (this) {
                    Req req = new Req(exchange.getRequestMethod(), path, params, data, baseUrl());
                    try {
                        answer = route.handle(req);
                    } catch (Refused refused) {
                        answer = Answers.ok(refused.status, refused.getMessage(), null);
                    }
                }
            }
            if (log) {
                System.out.println(exchange.getRequestMethod() + " /" + path + " " + params + " -> " + code);
            }
        } catch (RuntimeException e) {
            code = 500;
            JsonObject error = new JsonObject();
            error.addProperty("status", "500");
            error.addProperty("message", String.valueOf(e));
            answer = error;
            e.printStackTrace();
        }
        boolean file = answer instanceof byte[];
        byte[] bytes = file ? (byte[]) answer : (answer instanceof String ? (String) answer
                : new GsonBuilder().disableHtmlEscaping().create().toJson(Answers.tree(answer)))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : "application/json;charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Adds the pairs of a query string or form body (name=value joined by &amp;) to params. */
    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!name.isEmpty()) {
                params.put(name, value);
            }
        }
    }

    /**
     * The request line is read as ISO-8859-1, so UTF-8 bytes sent without percent-escaping come
     * in as one char each; this puts them back together.
     */
    private static String utf8(String raw) {
        return raw == null ? null : new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** Percent-decodes as UTF-8; text that is not valid escaping is kept as it is. */
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return text;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the backend alone: optional port argument (default 0, a free port); blocks. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port);
        server.log = true;
        System.out.println(server.baseUrl());
        System.out.println("routes: " + server.paths());
        Thread.currentThread().join();
    }
}
