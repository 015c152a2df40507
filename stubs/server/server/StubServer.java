// Stand-in for the app's backend (not to be had): the server's frame, routing and test entry points.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend at http://203.0.113.10:8080/rest/... and http://203.0.113.1:8080/rest/...
 * (the same service; the real one is not to be had). A small in-memory server on the JDK's
 * com.sun.net.httpserver, seeded from stubs/server/server/seed.json. The app's fixed URLs reach it through the
 * JVM proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=stub.port); a proxied request carries the absolute
 * URL, and only its path is routed on, so both hosts land here.
 *
 * Every reply is HTTP 200 with a JSON object holding {@code state} (0 = ok), except where the app's parsing code
 * wants otherwise: images are PNG bytes (a generated 16x16 one by default), the station search, search tip and
 * operator lists are top-level JSON arrays, and an unknown user's record is an empty body (the app then logs out).
 * An unknown path gets {"state":1}.
 *
 * Test API:
 * <ul>
 * <li>{@link #start()}: idempotent; binds 127.0.0.1 on Integer.getInteger("stub.port", 18765). Call it first. One
 * instance per class loader: all tests of a run must share one Robolectric sandbox (same SDK/config).</li>
 * <li>{@link #advance(long)}: moves the server's clock (Store.now()) forward; charging progress and the bill follow
 * it, e.g. a 10-yuan charge on a 7 kW pile at 1.00/kWh is full after advance(86 * 60000).</li>
 * <li>{@link #store()}: the in-memory data; see {@link Store} for addUser, balance, favourites, comments, orders.</li>
 * <li>{@link SmsGateway#lastCode(String)}: the last SMS code "sent" to a phone.</li>
 * </ul>
 *
 * Areas, one file each: {@link UserApi}, {@link StationApi}, {@link OrderApi}, {@link NewsApi}, {@link PileApi},
 * {@link RechargeApi}. Each registers its routes in {@link #route(String, Handler)}.
 */
public final class StubServer {

    /** One endpoint: returns a Map or List (sent as JSON), a String (sent as is) or byte[] (sent as image/png). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A parsed request: path segments matched by "*", parameters from the query, form or multipart body. */
    public static final class Req {
        public String method;
        public List<String> args = new ArrayList<>();
        public Map<String, String> params = new HashMap<>();
        public Map<String, List<byte[]>> files = new HashMap<>();

        public String p(String k) {
            return params.get(k);
        }

        public String arg(int i) {
            return args.get(i);
        }

        public int intArg(int i) {
            return toInt(args.get(i));
        }

        public int intP(String k) {
            return toInt(params.get(k));
        }
    }

    private static StubServer instance;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static byte[] defaultPng;

    private final HttpServer http;
    final Store store = new Store();
    private final List<String[]> patterns = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer(Integer.getInteger("stub.port", 18765));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return instance;
    }

    public static Store store() {
        return start().store;
    }

    /** Moves the server clock forward by ms (tests drive Robolectric's clock for the app, this one for the server). */
    public static void advance(long ms) {
        store().advance(ms);
    }

    private StubServer(int port) throws IOException {
        store.loadSeed();
        UserApi.register(this);
        StationApi.register(this);
        OrderApi.register(this);
        NewsApi.register(this);
        PileApi.register(this);
        RechargeApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        System.out.println("[stub-server] listening on 127.0.0.1:" + port);
    }

    /**
     * Registers a route; "*" matches one path segment, even an empty one (given to the handler in Req.args). An inner
     * empty segment ("api//*") is literal. A request's trailing "/" may be left off the pattern; a match that uses
     * every segment beats one that drops the trailing "/", then the one with the fewest "*" wins (literals beat ids).
     */
    void route(String pattern, Handler h) {
        patterns.add(pattern.split("/", -1));
        handlers.add(h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        try {
            Req r = parse(ex);
            String path = ex.getRequestURI().getRawPath();
            Handler h = match(path.split("/", -1), r);
            synchronized (store) {
                reply = h == null ? fail(1) : h.handle(r);
            }
            System.out.println("[stub-server] " + r.method + " " + path + " " + r.params.keySet()
                    + " -> " + (reply instanceof byte[] ? "image" : reply instanceof String ? reply : GSON.toJson(reply)));
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(1);
        }
        byte[] body;
        if (reply instanceof String) {
            body = ((String) reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        } else if (reply instanceof byte[]) {
            body = (byte[]) reply;
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Handler match(String[] seg, Req r) {
        Handler best = null;
        int bestScore = Integer.MAX_VALUE;
        boolean trailing = seg.length > 1 && seg[seg.length - 1].isEmpty();
        for (int i = 0; i < patterns.size(); i++) {
            String[] p = patterns.get(i);
            int penalty = p.length == seg.length ? 0 : trailing && p.length == seg.length - 1 ? 1000 : -1;
            if (penalty < 0) {
                continue;
            }
            List<String> args = new ArrayList<>();
            boolean ok = true;
            for (int j = 0; j < p.length && ok; j++) {
                if (p[j].equals("*")) {
                    args.add(decode(seg[j]));
                } else {
                    ok = p[j].equals(seg[j]);
                }
            }
            if (ok && penalty + args.size() < bestScore) {
                r.args = args;
                best = handlers.get(i);
                bestScore = penalty + args.size();
            }
        }
        return best;
    }

    // ---- request parsing: query string, x-www-form-urlencoded and multipart/form-data ----

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) {
                into.put(decode(kv), "");
            } else {
                into.put(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // skip boundary and CRLF
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[next - 2 - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = headerValue(head, "name");
            if (headerValue(head, "filename") != null) {
                r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(data);
            } else {
                r.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---- reply helpers ----

    /** {state:0, k1:v1, k2:v2, ...} */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", 0);
        m.putAll(obj(kv));
        return m;
    }

    /** {k1:v1, k2:v2, ...} */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> fail(int state) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", state);
        return m;
    }

    /** The default image: a 16x16 solid-colour PNG, written byte by byte (no image library needed). */
    static synchronized byte[] png() {
        if (defaultPng == null) {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 16; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < 16; x++) {
                    raw.write(0x3C);
                    raw.write(0xB3);
                    raw.write(0x71);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            byte[] buf = new byte[4096];
            byte[] idat = Arrays.copyOf(buf, d.deflate(buf));
            ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
            chunk(out, "IHDR", ihdr.array());
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            defaultPng = out.toByteArray();
        }
        return defaultPng;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        ByteBuffer b = ByteBuffer.allocate(12 + data.length);
        b.putInt(data.length).put(t).put(data).putInt((int) crc.getValue());
        out.write(b.array(), 0, b.capacity());
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
