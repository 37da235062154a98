// Stand-in for the promotion server that the app asks for its home-ad data and its current
// version (outside code that can't be had): a small HTTP server on loopback that serves, for a
// package name, the files <dir>/<package>.json (home-ad data) and <dir>/<package>.version.
package stand;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class PromoServerStand {
    private final HttpServer server;

    /** Serves the files of dataDir on a free loopback port until stop(). */
    public PromoServerStand(File dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> serve(exchange, dataDir));
        server.start();
    }

    /** The base URL that ApiClient is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void serve(HttpExchange exchange, File dataDir) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String pkg = null;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("package=")) {
                    pkg = pair.substring("package=".length());
                }
            }
        }
        String path = exchange.getRequestURI().getPath();
        String suffix = path.endsWith("/version") ? ".version" : ".json";
        File file = pkg == null || pkg.contains("/") ? null : new File(dataDir, pkg + suffix);
        byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
