/*
 * Stand-in for the club's backend (content hosts and service scripts under .example), which can't
 * be reached here. It serves the files under stubs/backend/content by their path (a ".gz" asked
 * for and kept as plain text is gzipped on the way out) and answers the service scripts that the
 * classes of this package register, on 127.0.0.1 ports 80 and 443. The app finds it through the
 * hosts file stubs/hosts (-Djdk.net.hosts.file) and trusts it through target/backend.jks
 * (-Djavax.net.ssl.trustStore), both set by the build; the code itself is not changed.
 */
package stub.backend;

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
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    /** A service script: the request's parameters (query and form body) in, the reply's body out. */
    public interface Script {
        String answer(Map<String, String> params) throws IOException;
    }

    public static final File CONTENT = new File(System.getProperty("backend.content", "stubs/backend/content"));
    private static final Map<String, Script> SCRIPTS = new ConcurrentHashMap<>();
    /** Every request served, as "path?query body", oldest first. */
    public static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    private static final String SERVERS = "stub.backend.servers";
    private static HttpServer[] servers;

    private Backend() {
    }

    /** Registers a script under a path such as "/esports/service/user_login.php" (any host). */
    public static void script(String path, Script script) {
        SCRIPTS.put(path, script);
    }

    /** Drops the script of this path, so its file (if any) is served again. */
    public static void unscript(String path) {
        SCRIPTS.remove(path);
    }

    /**
     * Starts the servers. Each Robolectric sandbox loads this class anew, so the servers running in
     * this JVM are kept in a system property: another copy's servers are stopped and this copy's
     * (with its scripts and their data) take the ports over.
     */
    public static synchronized void start() throws Exception {
        Object running = System.getProperties().get(SERVERS);
        if (servers != null && servers == running) {
            return;
        }
        if (running != null) {
            for (HttpServer server : (HttpServer[]) running) {
                server.stop(0);
            }
        }
        if (servers == null) {
            registerScripts();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", Backend::handle);
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", Backend::handle);
        https.start();
        servers = new HttpServer[] {http, https};
        System.getProperties().put(SERVERS, servers);
    }

    /** Each part of the backend adds its scripts here. */
    private static void registerScripts() {
        Widgets.register();
        Accounts.register();
        Quiz.register();
        Stats.register();
        Bets.register();
    }

    private static SSLContext tls() throws Exception {
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/backend.jks"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    public static Map<String, String> params(String query, String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String part : (query == null ? "" : query) .concat("&").concat(body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        REQUESTS.add(path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
        byte[] reply;
        int status = 200;
        try {
            Script script = SCRIPTS.get(path);
            if (script != null) {
                reply = gzip(path, script.answer(params(query, body)).getBytes(StandardCharsets.UTF_8));
            } else {
                reply = file(path);
                if (reply == null) {
                    status = 404;
                    reply = "not found".getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The content file at this path; "x.gz" is also served gzipped from a plain "x.gz" text file. */
    private static byte[] file(String path) throws IOException {
        File file = new File(CONTENT, path.replace("..", ""));
        if (!file.isFile()) {
            return null;
        }
        return gzip(path, Files.readAllBytes(file.toPath()));
    }

    /** A ".gz" path's plain text (a file or a script's reply) goes out gzipped. */
    private static byte[] gzip(String path, byte[] bytes) throws IOException {
        if (path.endsWith(".gz") && (bytes.length < 2 || bytes[0] != (byte) 0x1f || bytes[1] != (byte) 0x8b)) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(bytes);
            }
            bytes = zipped.toByteArray();
        }
        return bytes;
    }
}
