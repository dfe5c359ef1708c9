/*
 * Stand-in for the app's back end, which can't be had here: a plain JDK HTTP server on 127.0.0.1.
 * It answers the remote-config endpoint (checking request_token = md5("k" + request_id + "5"))
 * with the config it is given; each other area of the back end adds its routes through route().
 * Tests start it on a free port; by hand (see README):
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stub.server.BackendServer -Dexec.arguments=--port,8765
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;

public class BackendServer {

    /** What a route answers: a JSON body, sent with status 200. */
    public interface Route {
        JSONObject answer(HttpExchange exchange, JSONObject body) throws Exception;
    }

    public static final String CONFIG_PATH = "/appConfig/api/config";

    private final HttpServer server;
    /** The remote config this server hands out. */
    public volatile String remoteConfig;

    public BackendServer(int port, String remoteConfig) throws IOException {
        this.remoteConfig = remoteConfig;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route(CONFIG_PATH, (exchange, body) -> {
            String id = exchange.getRequestHeaders().getFirst("request_id");
            String token = exchange.getRequestHeaders().getFirst("request_token");
            if (id == null || !md5("k" + id + "5").equals(token)) {
                return new JSONObject().put("code", 403).put("msg", "bad request_token");
            }
            return new JSONObject(this.remoteConfig);
        });
        server.start();
        FeedbackRoutes.register(this);
        DreamRoutes.register(this);
        AccountRoutes.register(this);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Root address as the app's WM_SERVER_URL setting takes it. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String path, Route route) {
        server.createContext(path, exchange -> {
            byte[] out;
            try {
                String text = read(exchange.getRequestBody());
                JSONObject body = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
                out = route.answer(exchange, body).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
                out = new byte[0];
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Options: --port N (default 8765), --config FILE (default the app's defaultConfig.json). */
    public static void main(String[] args) throws Exception {
        int port = 8765;
        String config = "src/main/assets/defaultConfig.json";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--config".equals(args[i])) {
                config = args[i + 1];
            }
        }
        DreamRoutes.options(args);
        BackendServer server = new BackendServer(port, new String(Files.readAllBytes(Paths.get(config)), StandardCharsets.UTF_8));
        System.out.println("back-end stand-in at " + server.url());
        Thread.currentThread().join();
    }
}
