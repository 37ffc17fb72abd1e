// Stand-in for the app's backend servers (api.example, config.example, q1.speedtest.example), which
// can't be had here. It answers every endpoint the app calls from the data files in its folder and
// what it receives. The app reaches it through the JVM proxy setting
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Start with {@code java -cp <gson.jar> stubs/backend/BackendServer.java <port> [dataFolder]};
 * port 0 takes any free port. Data files are read on every request, and appends are serialised.
 */
public class BackendServer {
    private static final String DES_KEY = "CHANGEME";
    private static final String DES_IV = "CHANGEM2";

    private final HttpServer server;
    private final File dataDir;
    private final Object appendLock = new Object();
    private final Gson gson = new Gson();

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static BackendServer start(int port, File dataDir) throws IOException {
        BackendServer backend = new BackendServer(port, dataDir);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        BackendServer backend = start(port, dataDir);
        System.out.println("backend listening on 127.0.0.1:" + backend.port() + ", data in " + dataDir);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String method = exchange.getRequestMethod();
        System.out.println("backend: " + method + " " + host + " " + path + " ?" + uri.getRawQuery());
        Map<String, String> query = parseQuery(uri.getRawQuery());
        try {
            if (path.equals("/api.htm")) {
                handleApi(exchange, method, query);
            } else if (path.equals("/sys/pop.ashx")) {
                if (requireGet(exchange, method)) {
                    reply(exchange, 200, popDialogs(query));
                }
            } else if (path.equals("/sys/callback.ashx")) {
                if (requireGet(exchange, method)) {
                    dialogCallback(exchange, query);
                }
            } else if (path.equals("/tui11/wscs.zip")) {
                if (requireGet(exchange, method)) {
                    streamSpeedTest(exchange);
                }
            } else {
                reply(exchange, 404, state("0", "unknown endpoint"));
            }
        } catch (IOException e) {
            // The speed test client hangs up after its last sample.
        } finally {
            exchange.close();
        }
    }

    private void handleApi(HttpExchange exchange, String method, Map<String, String> query) throws IOException {
        String t = query.getOrDefault("t", "").replaceAll("^(\\d*).*$", "$1");
        boolean post = t.equals("4003") || t.equals("4007");
        switch (t) {
            case "4002":
            case "4004":
            case "4018":
            case "4003":
            case "4007":
                break;
            default:
                reply(exchange, 404, state("0", "unknown endpoint"));
                return;
        }
        if (!method.equals(post ? "POST" : "GET")) {
            reply(exchange, 405, state("0", "method not allowed"));
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        switch (t) {
            case "4002":
                reply(exchange, 200, collectInfo(query));
                break;
            case "4003":
                reply(exchange, 200, feedback(decodeBody(body, contentType), query));
                break;
            case "4004":
                reply(exchange, 200, latestRelease());
                break;
            case "4007":
                reply(exchange, 200, speedScore(decodeBody(body, contentType)));
                break;
            default:
                reply(exchange, 200, whiteList());
                break;
        }
    }

    private JsonObject collectInfo(Map<String, String> query) throws IOException {
        JsonObject record = new JsonObject();
        record.addProperty("time", System.currentTimeMillis());
        record.add("query", gson.toJsonTree(query));
        int count = append("infocollect.jsonl", record.toString());
        return state("1", String.valueOf(count));
    }

    private JsonObject feedback(JsonObject request, Map<String, String> query) throws IOException {
        if (request == null) {
            return state("0", "bad body");
        }
        String content = text(request, "content");
        if (content == null || content.trim().isEmpty()) {
            return state("0", "empty content");
        }
        synchronized (appendLock) {
            int id = readLines("feedback.jsonl").size() + 1;
            JsonObject record = new JsonObject();
            record.addProperty("id", id);
            record.addProperty("time", System.currentTimeMillis());
            record.addProperty("email", text(request, "email"));
            record.addProperty("content", content);
            record.add("query", gson.toJsonTree(query));
            append("feedback.jsonl", record.toString());
            return state("1", String.valueOf(id));
        }
    }

    /**
     * The release with the highest code; on a tie the later one in the file.
     */
    private JsonObject latestRelease() throws IOException {
        JsonObject latest = null;
        for (JsonElement element : readArray("releases.json")) {
            JsonObject release = element.getAsJsonObject();
            if (text(release, "title") == null || text(release, "content") == null
                    || text(release, "lnk") == null || text(release, "ver") == null || !release.has("code")) {
                continue;
            }
            if (latest == null || release.get("code").getAsInt() >= latest.get("code").getAsInt()) {
                latest = release;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("state", latest == null ? "0" : "1");
        reply.add("data", latest);
        return reply;
    }

    /**
     * Ranks the score among those stored: the share of them strictly below it, in whole percent.
     */
    private JsonObject speedScore(JsonObject request) throws IOException {
        int score;
        try {
            score = Integer.parseInt(text(request, "score"));
        } catch (RuntimeException e) {
            return state("0", "bad score");
        }
        if (score < 0) {
            return state("0", "bad score");
        }
        synchronized (appendLock) {
            int stored = 0;
            int below = 0;
            for (String line : readLines("scores.txt")) {
                stored++;
                if (Integer.parseInt(line.split("\t")[0].trim()) < score) {
                    below++;
                }
            }
            String isp = text(request, "ISP");
            append("scores.txt", score + "\t" + (isp == null ? "" : isp) + "\t" + System.currentTimeMillis());
            return state("1", stored == 0 ? "100" : String.valueOf(100 * below / stored));
        }
    }

    private JsonObject whiteList() throws IOException {
        if (!new File(dataDir, "whitelist.txt").exists()) {
            return state("0", "no whitelist");
        }
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        for (String line : readLines("whitelist.txt")) {
            if (!line.startsWith("#")) {
                packages.add(line);
            }
        }
        return state("1", String.join(",", packages));
    }

    /**
     * The dialogs for the asking project, minus those this client was already shown poptotal
     * times, highest level first.
     */
    private JsonObject popDialogs(Map<String, String> query) throws IOException {
        List<JsonObject> shownToClient = new ArrayList<>();
        for (String line : readLines("callbacks.jsonl")) {
            JsonObject callback = JsonParser.parseString(line).getAsJsonObject();
            if ("1".equals(text(callback, "action")) && String.valueOf(query.get("clientid")).equals(text(callback, "clientid"))) {
                shownToClient.add(callback);
            }
        }
        List<JsonObject> dialogs = new ArrayList<>();
        for (JsonElement element : readArray("pops.json")) {
            JsonObject dialog = element.getAsJsonObject();
            if (dialog.has("projectid") && !dialog.get("projectid").getAsString().equals(query.get("projectid"))) {
                continue;
            }
            int total = dialog.has("poptotal") ? dialog.get("poptotal").getAsInt() : 0;
            long shown = shownToClient.stream().filter(c -> text(dialog, "id").equals(text(c, "id"))).count();
            if (total > 0 && shown >= total) {
                continue;
            }
            dialogs.add(dialog);
        }
        dialogs.sort(Comparator.comparingInt((JsonObject d) -> -d.get("level").getAsInt())
                .thenComparingInt(d -> d.get("id").getAsInt()));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        reply.add("data", gson.toJsonTree(dialogs));
        return reply;
    }

    private void dialogCallback(HttpExchange exchange, Map<String, String> query) throws IOException {
        String action = query.get("action");
        String id = query.get("id");
        if (id == null || !id.matches("-?\\d+") || !("1".equals(action) || "2".equals(action))) {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1);
            reply.addProperty("msg", "bad request");
            reply(exchange, 400, reply);
            return;
        }
        JsonObject record = new JsonObject();
        record.addProperty("time", System.currentTimeMillis());
        for (String key : new String[] {"id", "action", "clientid", "p", "v", "sv", "apptype", "ib"}) {
            record.addProperty(key, query.get(key));
        }
        int shown = 0;
        int clicked = 0;
        synchronized (appendLock) {
            append("callbacks.jsonl", record.toString());
            for (String line : readLines("callbacks.jsonl")) {
                JsonObject callback = JsonParser.parseString(line).getAsJsonObject();
                if (id.equals(text(callback, "id"))) {
                    if ("1".equals(text(callback, "action"))) {
                        shown++;
                    } else {
                        clicked++;
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Integer.parseInt(id));
        data.addProperty("shown", shown);
        data.addProperty("clicked", clicked);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        reply.add("data", data);
        reply(exchange, 200, reply);
    }

    /**
     * Sends rate bytes a second for the given seconds, a tenth every 100 ms, so each one-second
     * sample of the client sees about rate bytes.
     */
    private void streamSpeedTest(HttpExchange exchange) throws IOException {
        int rate = Integer.getInteger("speedtest.rate", 307200);
        int seconds = Integer.getInteger("speedtest.seconds", 20);
        File file = new File(dataDir, "wscs.zip");
        byte[] content = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
        if (content.length == 0) {
            content = new byte[64 * 1024];
            for (int i = 0; i < content.length; i++) {
                content[i] = (byte) (i * 31 + 7);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, (long) rate * seconds);
        OutputStream out = exchange.getResponseBody();
        byte[] chunk = new byte[rate / 10];
        int position = 0;
        for (int tick = 0; tick < seconds * 10; tick++) {
            for (int i = 0; i < chunk.length; i++) {
                chunk[i] = content[position++ % content.length];
            }
            out.write(chunk);
            out.flush();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * The app's body: Base64 of the DES/CBC encrypted JSON, with "+" sent as "_@_". A form body is
     * unwrapped first. Returns null for a body that does not decode.
     */
    static JsonObject decodeBody(String body, String contentType) {
        try {
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                body = URLDecoder.decode(body.substring(body.indexOf('=') + 1), "UTF-8");
            }
            byte[] encrypted = Base64.getDecoder().decode(body.replace("_@_", "+").replaceAll("\\s", ""));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))),
                    new IvParameterSpec(DES_IV.getBytes(StandardCharsets.UTF_8)));
            String json = new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    try {
                        query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                    } catch (IllegalArgumentException | IOException e) {
                        query.put(pair.substring(0, equals), pair.substring(equals + 1));
                    }
                }
            }
        }
        return query;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject state(String state, String data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("state", state);
        reply.addProperty("data", data);
        return reply;
    }

    private static boolean requireGet(HttpExchange exchange, String method) throws IOException {
        if (!method.equals("GET")) {
            reply(exchange, 405, state("0", "method not allowed"));
            return false;
        }
        return true;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private JsonArray readArray(String name) throws IOException {
        File file = new File(dataDir, name);
        return file.exists() ? JsonParser.parseString(Files.readString(file.toPath())).getAsJsonArray() : new JsonArray();
    }

    /**
     * The file's non-blank lines, trimmed; none when it does not exist.
     */
    private List<String> readLines(String name) throws IOException {
        File file = new File(dataDir, name);
        List<String> lines = new ArrayList<>();
        if (file.exists()) {
            for (String line : Files.readAllLines(file.toPath())) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        }
        return lines;
    }

    /**
     * Returns how many lines the file holds afterwards.
     */
    private int append(String name, String line) throws IOException {
        synchronized (appendLock) {
            Files.writeString(new File(dataDir, name).toPath(), line + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            return readLines(name).size();
        }
    }
}
