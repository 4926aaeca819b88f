/*
 * Stand-in for the app's backend at https://backend.example/: an HTTPS server on port 443 of this
 * machine (stubs/hosts points the name here; stubs/backend.p12 holds its key, which the client
 * trusts). It serves the feed DRF-style, PAGE_SIZE entries a page, from a JSON array in a data
 * file, stores the device tokens posted to it, serves stubs/media/, and answers 404 elsewhere.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {

    static final int PAGE_SIZE = 3;
    private static final String FEED = "/auth/create/list/news-feed/";
    private static final char[] PASSWORD = "backend".toCharArray();
    private static final Pattern PAGE = Pattern.compile("(?:^|&)page=(\\d+)");

    public static final List<JSONObject> TOKENS = new CopyOnWriteArrayList<>();

    private static HttpsServer server;
    private static volatile Path feed;

    /** Serves this feed file, starting the server if it is not running. */
    public static synchronized void start(String feedFile) throws Exception {
        feed = Paths.get(feedFile);
        if (server != null) return;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get("stubs/backend.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Path media = Paths.get("stubs", path).normalize();
        if (path.equals(FEED) && method.equals("GET")) {
            servePage(exchange);
        } else if (path.equals("/auth/save-device-token/") && method.equals("POST")) {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes()));
            JSONObject token = new JSONObject().put("device_id", body.getString("device_id"))
                    .put("fcm_token", body.getString("fcm_token"));
            TOKENS.add(token);
            send(exchange, 201, "application/json", token.toString().getBytes());
        } else if (media.startsWith("stubs/media") && Files.isRegularFile(media)) {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(media));
        } else {
            send(exchange, 404, "application/json", "{\"detail\": \"Not found.\"}".getBytes());
        }
    }

    private static void servePage(HttpExchange exchange) throws IOException, JSONException {
        Matcher matcher = PAGE.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
        int page = matcher.find() ? Integer.parseInt(matcher.group(1)) : 1;
        JSONArray entries = new JSONArray(new String(Files.readAllBytes(feed)));
        int from = (page - 1) * PAGE_SIZE;
        JSONArray results = new JSONArray();
        for (int i = from; i < Math.min(from + PAGE_SIZE, entries.length()); i++) results.put(entries.get(i));
        String url = "https://" + exchange.getRequestHeaders().getFirst("Host") + FEED + "?page=";
        // The body has only count, next and results, unlike Django REST framework's page-number
        // pagination, which also returns a previous link. A page past the end gets an empty
        // results list and a null next here, where that pagination answers 404.
        JSONObject body = new JSONObject().put("count", entries.length())
                .put("next", from + PAGE_SIZE < entries.length() ? url + (page + 1) : JSONObject.NULL)
                .put("results", results);
        send(exchange, 200, "application/json", body.toString().getBytes());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
