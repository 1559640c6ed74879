package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's company servers (API, account, payment, statistics and file hosts under
 * *.example), which cannot be had. It serves HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 for
 * every host name (the test JVM maps them to 127.0.0.1 with -Djdk.net.hosts.file) and routes by
 * path, and by Host where one path means two things. The answers come from {@link Api}, which
 * holds the state seeded from /apistub/data.json.
 * <p>
 * Run alone (as root, after stubs/server/certs.sh target/standin):
 * {@code java -cp <test class path> apistub.ApiStandIn [keystoreDir]}.
 */
public final class ApiStandIn {

    /** Password of the keystore and truststore that certs.sh writes. */
    public static final String PASSWORD = "standin";

    private static ApiStandIn instance;

    private final Api api = new Api();
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    private ApiStandIn() {
    }

    /** Starts the servers once; later calls return the running instance. */
    public static synchronized ApiStandIn start() {
        if (instance == null) {
            ApiStandIn server = new ApiStandIn();
            try {
                server.open(80, 443, new File(System.getProperty("apistub.dir", "target/standin")));
            } catch (Exception e) {
                server.close();
                throw new IllegalStateException("API stand-in could not start: " + e, e);
            }
            instance = server;
        }
        return instance;
    }

    /** Stops both servers; a later {@link #start()} makes a fresh one with the shipped data. */
    public void stop() {
        synchronized (ApiStandIn.class) {
            close();
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** Test hook: marks an order (or contract) paid, as the payment provider's notice would. */
    public void markPaid(String orderId) {
        api.markPaid(orderId);
    }

    /** Ids of the orders created so far, oldest first. */
    public List<String> orderIds() {
        return api.orderIds();
    }

    /** Names of the statistics events received so far, in arrival order. */
    public List<String> statEvents() {
        return api.statEvents();
    }

    /** Raw (un-gzipped) bodies the statistics SDK posted. */
    public List<String> statBodies() {
        return api.statBodies();
    }

    /** Test hook: publishes a new privacy-policy version (etag). */
    public void setPolicyEtag(String etag) {
        api.setPolicyEtag(etag);
    }

    /** Drops all stored state and reloads the shipped data. */
    public void reset() {
        api.reset();
    }

    public static void main(String[] args) throws Exception {
        ApiStandIn server = new ApiStandIn();
        String dir = args.length > 0 ? args[0] : System.getProperty("apistub.dir", "target/standin");
        server.open(80, 443, new File(dir));
        System.out.println("API stand-in on 127.0.0.1:80 and :443, keystore " + dir + "; Ctrl-C stops it");
        Thread.currentThread().join();
    }

    private void open(int httpPort, int httpsPort, File dir) throws Exception {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 64);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dir, "server.p12"))));
        https.createContext("/", this::handle);
        https.setExecutor(pool);
        http.start();
        https.start();
    }

    private void close() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        if (pool != null) {
            pool.shutdownNow();
        }
        http = null;
        https = null;
        pool = null;
    }

    /**
     * A server context from SunJSSE breaks TLS for the whole JVM under Robolectric's Conscrypt,
     * so the context comes from a private Conscrypt provider instance (not installed).
     */
    private static SSLContext sslContext(File keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req(ex);
            resp = api.serve(r);
            if (resp == null) {
                resp = Files.serve(r, api);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(500, Api.fail(500, "server error: " + e));
        }
        try {
            Headers h = ex.getResponseHeaders();
            h.set("Content-Type", resp.type);
            for (Map.Entry<String, String> e : resp.headers.entrySet()) {
                h.add(e.getKey(), e.getValue());
            }
            boolean head = "HEAD".equals(ex.getRequestMethod());
            if (head) {
                h.set("Content-Length", String.valueOf(resp.body.length));
            }
            ex.sendResponseHeaders(resp.status, head || resp.body.length == 0 ? -1 : resp.body.length);
            if (!head && resp.body.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(resp.body);
            }
        } finally {
            ex.close();
        }
    }

    /** One request: method, host (no port), path, and query + form + JSON-body parameters. */
    static final class Req {
        final String method;
        final String host;
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Headers headers;
        final byte[] body;
        final String remote;
        JsonObject json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            remote = ex.getRemoteAddress().getAddress().getHostAddress();
            headers = ex.getRequestHeaders();
            String h = headers.getFirst("Host");
            h = h == null ? "" : h.toLowerCase();
            int colon = h.indexOf(':');
            host = colon >= 0 ? h.substring(0, colon) : h;
            path = ex.getRequestURI().getPath();
            parse(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
            String type = header("Content-Type").toLowerCase();
            if (type.contains("x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type.contains("multipart/form-data") && type.contains("boundary=")) {
                multipart(header("Content-Type").replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            } else if (type.contains("json") && body.length > 0) {
                try {
                    json = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            p.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                } catch (RuntimeException ignored) {
                    json = null;
                }
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq >= 0 ? pair.substring(0, eq) : pair;
                String v = eq >= 0 ? pair.substring(eq + 1) : "";
                p.put(decode(k), decode(v));
            }
        }

        /** The plain (non-file) fields of a multipart form. */
        private void multipart(String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(sep < 0 ? "" : part.substring(0, sep));
                if (m.find() && !part.substring(0, sep).contains("filename=")) {
                    String v = part.substring(sep + 4);
                    v = v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v;
                    p.put(m.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v;
        }

        String cookie(String name) {
            for (String line : headers.getOrDefault("Cookie", java.util.Collections.emptyList())) {
                for (String c : line.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) {
                        return kv[1];
                    }
                }
            }
            return "";
        }
    }

    /** One answer: status, content type, extra headers and body bytes. */
    static final class Resp {
        int status = 200;
        String type = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        static Resp json(int status, JsonElement e) {
            Resp r = new Resp();
            r.status = status;
            r.body = e.toString().getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp bytes(int status, String type, byte[] body) {
            Resp r = new Resp();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }

        static Resp html(int status, String html) {
            return bytes(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The file hosts: generated images and media (with Range), uploads, and plain web pages. */
    static final class Files {

        static Resp serve(Req r, Api api) {
            String path = r.path;
            if ("PUT".equals(r.method) && path.startsWith("/ks3/put/")) {
                return api.upload(path.substring("/ks3/put/".length()), r.body)
                        ? Resp.bytes(200, "text/plain", new byte[0])
                        : Resp.bytes(404, "text/plain", new byte[0]);
            }
            if (path.startsWith("/img/")) {
                return Resp.bytes(200, "image/png", png(path, Math.min(r.num("w", 120), 1024), Math.min(r.num("h", 120), 1024)));
            }
            if (path.startsWith("/upload/")) {
                byte[] b = api.uploaded(path.substring("/upload/".length()));
                return b == null ? Resp.bytes(404, "text/plain", new byte[0]) : Resp.bytes(200, "image/png", b);
            }
            if (path.startsWith("/media/")) {
                String name = path.substring("/media/".length());
                int dot = name.lastIndexOf('.');
                String id = dot > 0 ? name.substring(0, dot) : name;
                if (!Api.sign(id).equals(r.get("sign"))) {
                    return Resp.bytes(403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
                }
                boolean video = name.endsWith(".mp4");
                return range(r, video ? "video/mp4" : "audio/mpeg", video ? mp4(id) : mp3());
            }
            if (path.startsWith("/API_V2/") || path.startsWith("/contact/") || !"GET".equals(r.method)) {
                return Resp.json(404, Api.fail(404, "no such endpoint: " + r.host + path));
            }
            return Resp.html(200, "<html><head><meta charset=\"utf-8\"><title>" + r.host + "</title></head>"
                    + "<body><h3>" + r.host + "</h3><p>" + path.replace("<", "&lt;") + "</p></body></html>");
        }

        /** Honours "Range: bytes=N-" and "bytes=N-M" with 206 + Content-Range. */
        static Resp range(Req r, String type, byte[] all) {
            String range = r.header("Range");
            if (!range.startsWith("bytes=")) {
                Resp resp = Resp.bytes(200, type, all);
                resp.headers.put("Accept-Ranges", "bytes");
                return resp;
            }
            String[] se = range.substring(6).split("-", -1);
            long start;
            long end = all.length - 1;
            try {
                start = se[0].isEmpty() ? all.length - Long.parseLong(se[1]) : Long.parseLong(se[0]);
                if (!se[0].isEmpty() && se.length > 1 && !se[1].isEmpty()) {
                    end = Math.min(end, Long.parseLong(se[1]));
                }
            } catch (NumberFormatException e) {
                start = -1;
            }
            if (start < 0 || start >= all.length || end < start) {
                Resp resp = Resp.bytes(416, "text/plain", new byte[0]);
                resp.headers.put("Content-Range", "bytes */" + all.length);
                return resp;
            }
            byte[] part = java.util.Arrays.copyOfRange(all, (int) start, (int) end + 1);
            Resp resp = Resp.bytes(206, type, part);
            resp.headers.put("Accept-Ranges", "bytes");
            resp.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + all.length);
            return resp;
        }

        /** 240 silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz), about 6 s and 100 KB. */
        static byte[] mp3() {
            byte[] out = new byte[240 * 417];
            for (int f = 0; f < 240; f++) {
                out[f * 417] = (byte) 0xFF;
                out[f * 417 + 1] = (byte) 0xFB;
                out[f * 417 + 2] = (byte) 0x90;
                out[f * 417 + 3] = (byte) 0x64;
            }
            return out;
        }

        /** An "ftyp" box followed by a "free" box: 128 KB of fixed, id-dependent bytes. */
        static byte[] mp4(String id) {
            byte[] out = new byte[128 * 1024];
            byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            System.arraycopy(ftyp, 0, out, 0, ftyp.length);
            int free = out.length - ftyp.length;
            out[24] = (byte) (free >>> 24);
            out[25] = (byte) (free >>> 16);
            out[26] = (byte) (free >>> 8);
            out[27] = (byte) free;
            out[28] = 'f';
            out[29] = 'r';
            out[30] = 'e';
            out[31] = 'e';
            int seed = id.hashCode();
            for (int i = 32; i < out.length; i++) {
                seed = seed * 1103515245 + 12345;
                out[i] = (byte) (seed >>> 16);
            }
            return out;
        }

        /** A plain RGB PNG whose two colours come from the name. */
        static byte[] png(String name, int w, int h) {
            w = Math.max(w, 1);
            h = Math.max(h, 1);
            int c1 = name.hashCode() | 0x404040;
            int c2 = c1 ^ 0x303030;
            byte[] raw = new byte[(w * 3 + 1) * h];
            int k = 0;
            for (int y = 0; y < h; y++) {
                raw[k++] = 0;
                for (int x = 0; x < w; x++) {
                    int c = y < h * 2 / 3 ? c1 : c2;
                    raw[k++] = (byte) (c >> 16);
                    raw[k++] = (byte) (c >> 8);
                    raw[k++] = (byte) c;
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!d.finished()) {
                z.write(buf, 0, d.deflate(buf));
            }
            d.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
            byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            int n = data.length;
            out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
            out.write(t, 0, 4);
            out.write(data, 0, n);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            long c = crc.getValue();
            out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
        }
    }
}
