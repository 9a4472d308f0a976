/*
 * An HTTP server on a free loopback port reads its JSON once at start, with {base} replaced by its
 * own address so icon links point back to it. The count endpoint only increments installCount.
 * Both list endpoints send the named array inside a success wrapper.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * Local stand-in for the promo/ad server, on this machine's loopback only. It answers the three
 * endpoints that the launcher and exit screens post to (app count, service apps, exit apps) from
 * stubs/host/promo_apps.json, and serves the placeholder icons in stubs/host/icons.
 */
public class PromoServer {
    private static final Path DATA = Paths.get("stubs", "host");
    private final HttpServer server;
    public final AtomicInteger installCount = new AtomicInteger();

    public PromoServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final JSONObject apps;
        try {
            apps = new JSONObject(new String(Files.readAllBytes(DATA.resolve("promo_apps.json")), StandardCharsets.UTF_8)
                    .replace("{base}", baseUrl()));
        } catch (Exception e) {
            throw new IOException(e);
        }
        server.createContext("/turning_app_count_point.php", exchange -> {
            installCount.incrementAndGet();
            send(exchange, "{\"success\":1}".getBytes(StandardCharsets.UTF_8), "application/json");
        });
        server.createContext("/turning_service_point.php", list(apps, "service"));
        server.createContext("/turning_service_point_exit.php", list(apps, "exit"));
        server.createContext("/icons/", exchange -> {
            Path icon = DATA.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            send(exchange, Files.readAllBytes(icon), "image/png");
        });
        server.start();
    }

    /** The address that the AD_SERVER_URL setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static HttpHandler list(JSONObject apps, String key) {
        return exchange -> {
            exchange.getRequestBody().readAllBytes();
            String body = "{\"success\":1,\"data\":" + apps.optJSONArray(key) + "}";
            send(exchange, body.getBytes(StandardCharsets.UTF_8), "application/json");
        };
    }

    private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
