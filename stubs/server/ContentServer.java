package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's config and content hosts (config.example, content.example), which can't
 * be had: a plain HTTPS file server on 127.0.0.1:443 that answers https://host/path with the file
 * stubs/data/host/path, or with the file a caller chose for that URL in {@link #chosen}. The JVM
 * resolves both names to 127.0.0.1 through -Djdk.net.hosts.file=stubs/hosts and trusts the key
 * the build makes, which the server reads from -Djavax.net.ssl.trustStore.
 */
public final class ContentServer {

    public static final File DATA = new File("stubs/data");
    /** Files chosen by the caller, by URL. */
    public static final Map<String, File> chosen = new ConcurrentHashMap<>();

    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
                String path = exchange.getRequestURI().getPath();
                File file = chosen.get("https://" + host + path);
                if (file == null) {
                    file = new File(new File(DATA, host), path);
                }
                boolean found = file.isFile();
                byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
                exchange.getResponseHeaders().set("Content-Type",
                        path.endsWith(".png") ? "image/png" : found ? "application/json; charset=utf-8" : "text/plain");
                exchange.sendResponseHeaders(found ? 200 : 404, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
