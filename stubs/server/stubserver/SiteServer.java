/*
 * Stand-in for the app's web server, which cannot be had here. A small working server on
 * 127.0.0.1 (com.sun.net.httpserver) that answers the paths the app calls with JSON built from
 * its input and from the site content in stubs/server/content/*.json: users register and log in,
 * per-user data is kept in memory, lists are paged from the content, pictures are answered at the
 * size asked for (w, h). The status block of every reply is "StatusInfo". Run it alone with:
 * java stubserver.SiteServer [port]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

public final class SiteServer {
    public static final int DEFAULT_PORT = 8765;

    /** A request: its query parameters (decoded), the body of an upload and a posted form's fields. */
    public static final class Request {
        public final Map<String, String> query;
        public final byte[] body;
        public final Map<String, String> form;

        Request(Map<String, String> query, byte[] body) {
            this(query, body, new LinkedHashMap<String, String>());
        }

        Request(Map<String, String> query, byte[] body, Map<String, String> form) {
            this.query = query;
            this.body = body;
            this.form = form;
        }

        /** A query parameter, else a form field. */
        public String get(String key) {
            String v = query.containsKey(key) ? query.get(key) : form.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** Answers one path with a JSON reply. */
    public interface Route {
        JSONObject answer(Request request) throws Exception;
    }

    /** Answers one path with an HTML page (the site's web pages). */
    public interface PageRoute {
        String answer(Request request) throws Exception;
    }

    final Site site;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, PageRoute> pages = new HashMap<String, PageRoute>();
    private HttpServer server;

    public SiteServer(File contentDir) throws IOException, JSONException {
        this.site = new Site(contentDir);
        CoreRoutes.register(this);
        // Each area's routes register here.
        ModulesRoutes.register(this);

        FormRoutes.register(this);

        WebRoutes.register(this);

        ListsRoutes.register(this);

        ContentRoutes.register(this);

        ShopRoutes.register(this);

        PayRoutes.register(this);

        AccountRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void page(String path, PageRoute page) {
        pages.put(path, page);
    }

    /** The route of a path, for an area that handles some of its requests itself. */
    public Route routeFor(String path) {
        return routes.get(path);
    }

    public Site site() {
        return site;
    }

    public SiteServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("/img/")) {
                File file = new File(site.dir, "img/" + new File(path).getName());
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", picture(file, parse(exchange.getRequestURI().getRawQuery())));
                }
                return;
            }
            if (path.startsWith("/media/")) {
                File file = new File(site.dir, "media/" + new File(path).getName());
                send(exchange, file.isFile() ? 200 : 404, "audio/wav", file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            int dot = path.lastIndexOf('.');
            PageRoute page = pages.get(dot > 0 ? path.substring(0, dot) : path);
            if (page != null) {
                String html = page.answer(new Request(parse(exchange.getRequestURI().getRawQuery()), body));
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(dot > 0 ? path.substring(0, dot) : path);
            if (route == null) {
                send(exchange, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = parse(type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? new String(body, StandardCharsets.UTF_8) : null);
            JSONObject reply = route.answer(new Request(parse(exchange.getRequestURI().getRawQuery()), body, form));
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The picture, scaled to the size the query asks for (w and h), else as it is. */
    private static byte[] picture(File file, Map<String, String> query) throws IOException {
        Request size = new Request(query, null);
        int w = size.getInt("w", 0), h = size.getInt("h", 0);
        if (w <= 0 || h <= 0) {
            return Files.readAllBytes(file.toPath());
        }
        BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(ImageIO.read(file), 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** A status block. */
    public static JSONObject status(boolean success, String message) throws JSONException {
        return new JSONObject().put("success", success).put("message", message);
    }

    /** A reply with only its status. */
    public static JSONObject reply(boolean success, String message) throws JSONException {
        return new JSONObject().put("StatusInfo", status(success, message));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new SiteServer(new File("stubs/server/content")).start(port);
        System.out.println("site server on 127.0.0.1:" + port);
    }
}
