// Stand-in backend for tests and the start command (serves the app's API on 127.0.0.1:80 from seed.json); not the real server.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * The backend: an HTTP server on 127.0.0.1:80 that dispatches on the "a" parameter to {@link Actions}
 * and serves the images it holds. The data lives in memory, seeded from seed.json.
 */
public final class Backend {

    /** Host of every image URL the backend hands out (mapped to 127.0.0.1 by stubs/hosts). */
    static final String HOST = "http://www.artshop.example";
    /** Name of the thread that owns the running server; interrupting it stops the server. */
    private static final String OWNER = "backend-owner";

    private static HttpServer m_server;
    /** All tables of the store, as loaded from seed.json and changed by the actions. */
    static JsonObject m_db;
    /** Served files by path: uploads and generated placeholder images. */
    static final Map<String, byte[]> m_files = new HashMap<>();
    /** Last SMS code sent per phone. */
    static final Map<String, String> m_codes = new HashMap<>();
    private static int m_upload;

    private Backend() {
    }

    /** Starts the server once (daemon threads) on fresh seed data if none is loaded yet. */
    public static synchronized void start() {
        if (m_server != null) {
            return;
        }
        if (m_db == null) {
            reset();
        }
        try {
            // A server started by another class loader (another Robolectric sandbox) holds the port: stop it.
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (OWNER.equals(t.getName())) {
                    t.interrupt();
                    t.join(5000);
                }
            }
            final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", Backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            }));
            // Started from a daemon thread, so the server's dispatcher thread is a daemon too.
            Thread owner = new Thread(() -> {
                server.start();
                try {
                    Thread.sleep(Long.MAX_VALUE);
                } catch (InterruptedException e) {
                    server.stop(0);
                }
            }, OWNER);
            owner.setDaemon(true);
            owner.start();
            m_server = server;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend: cannot start on 127.0.0.1:80", e);
        }
    }

    /** Drops every change and reloads the seed data. */
    public static synchronized void reset() {
        try {
            m_db = JsonParser.parseString(new String(Files.readAllBytes(seedFile()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot read seed.json", e);
        }
        m_files.clear();
        m_codes.clear();
        m_upload = 0;
        Actions.prepare();
    }

    /** Marks an unpaid order paid (the payment services are not rebuilt; only tests pay). */
    public static synchronized void pay(String orderId) {
        Actions.pay(orderId);
    }

    /** Value of one field of a stored row, e.g. field("orders", "1001", "attrstatus"); null if no such row. */
    public static synchronized String field(String table, String id, String key) {
        JsonObject o = Actions.row(table, id);
        return o == null ? null : Actions.s(o, key);
    }

    /** Id of the last row of a table whose field key equals value (e.g. the order a test just placed); null if none. */
    public static synchronized String idOf(String table, String key, String value) {
        String id = null;
        for (JsonObject o : Actions.rows(table)) {
            if (value.equals(Actions.s(o, key))) {
                id = Actions.s(o, "id");
            }
        }
        return id;
    }

    /** The last SMS code the backend "sent" to a phone; null if none. */
    public static synchronized String smsCode(String phone) {
        return m_codes.get(phone);
    }

    /** Maven runs the tests from the project's folder. */
    private static java.nio.file.Path seedFile() {
        return new File("stubs/server/backend/seed.json").toPath();
    }

    /** Keeps an uploaded file and returns its absolute URL. */
    static String store(byte[] data, String fileName) {
        String ext = ".jpg";
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            ext = fileName.substring(fileName.lastIndexOf('.')).toLowerCase();
        } else if (data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            ext = ".png";
        }
        String path = "/upload/" + (++m_upload) + ext;
        m_files.put(path, data);
        return HOST + path;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            byte[] out;
            String type = "application/json; charset=utf-8";
            if ("GET".equals(ex.getRequestMethod()) && (path.startsWith("/img/") || path.startsWith("/upload/"))) {
                synchronized (Backend.class) {
                    out = m_files.get(path);
                    if (out == null && path.startsWith("/img/")) {
                        out = placeholder(path);
                        m_files.put(path, out);
                    }
                }
                if (out == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                Actions.Req r = parse(ex);
                JsonObject rsp;
                synchronized (Backend.class) {
                    rsp = Actions.run(r);
                }
                out = rsp.toString().getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** A small solid-colour PNG whose colour follows the name. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    /** Reads query and body: urlencoded form, multipart form, or a raw body taken as the file "pic". */
    private static Actions.Req parse(HttpExchange ex) throws IOException {
        Actions.Req r = new Actions.Req();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (ct.startsWith("multipart/")) {
            String raw = ex.getRequestHeaders().getFirst("Content-Type"); // the boundary is case-sensitive
            multipart(r, body, raw.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
        } else if (ct.contains("x-www-form-urlencoded")) {
            form(r, new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            r.files.put("pic", body);
        }
        return r;
    }

    private static void form(Actions.Req r, String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                r.p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void multipart(Actions.Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // drop the CRLF before the delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name != null) {
                if (file != null) {
                    r.files.put(name, data);
                    r.names.put(name, file);
                } else {
                    r.p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
