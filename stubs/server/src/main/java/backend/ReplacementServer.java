/*
 * Replacement server for the app's own backend (every *.example host the app calls): a plain JDK
 * HTTP server on port 80 and HTTPS server on port 443 that routes each request by host and path to
 * the part that serves it (QuizPart, CoursePart, BookStorePart, JobsPart, PdfStorePart) and computes
 * the reply from the request and its Store, seeded from store.json. Not the maker's server.
 *
 *   java -cp <classes>:<gson> backend.ReplacementServer [dir]      start (stubs/server/start.sh)
 *   java -cp <classes>:<gson> backend.ReplacementServer prepare dir
 *
 * "prepare" writes into dir the setting that points the JVM at it: "hosts" (each name of hosts.txt
 * -> 127.0.0.1, for -Djdk.net.hosts.file), "server.p12" (the key pair; one certificate whose SAN lists
 * every name) and "truststore.p12" (that certificate, for -Djavax.net.ssl.trustStore, password
 * PASSWORD). The Maven build runs it; start() runs it too when the files are missing or stale.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ReplacementServer {
    public static final String PASSWORD = "changeit";

    /** Serves one request; returns null when it has nothing at that address. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixes = new HashMap<>();
    private final Store store;
    private final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private HttpServer http;
    private HttpsServer https;

    public ReplacementServer(Store store) {
        this.store = store;
        QuizPart.register(this, store);
        CoursePart.register(this, store);
        BookStorePart.register(this, store);
        JobsPart.register(this, store);
        PdfStorePart.register(this, store);
        MiscPart.register(this, store);
    }

    public Store store() {
        return store;
    }

    /** For tests: the next request to host + path (e.g. "careers.example/admin/api/index_v4_library.php") is answered 503. */
    public void failNext(String hostAndPath) {
        failing.add(hostAndPath);
    }

    /** Registers a handler for each host at path; a path ending in '*' is a prefix. */
    public void route(String[] hosts, String path, Handler handler) {
        for (String host : hosts) {
            if (path.endsWith("*")) prefixes.put(host + path.substring(0, path.length() - 1), handler);
            else exact.put(host + path, handler);
        }
    }

    Reply dispatch(Request request) throws Exception {
        String key = request.host + request.path;
        if (failing.remove(key)) return Reply.status(503, "unavailable: " + key);
        Handler handler = exact.get(key);
        if (handler == null) {
            String best = null;
            for (String prefix : prefixes.keySet()) {
                if (key.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
            }
            if (best != null) handler = prefixes.get(best);
        }
        Reply reply = null;
        if (handler != null) {
            synchronized (store) {
                reply = handler.handle(request);
            }
        }
        if (reply == null) {
            System.err.println("backend: nothing at " + request.method + " " + key);
            reply = Reply.status(404, "no " + request.method + " " + key);
        }
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(Request.read(exchange));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] body = reply.body;
        exchange.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Binds ports 80 and 443 on 127.0.0.1 with the key pair in dir (made first when missing). */
    public void start(File dir) throws Exception {
        prepare(dir);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        try {
            http = HttpServer.create(new InetSocketAddress(loopback, 80), 50);
            https = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
        } catch (IOException e) {
            stop();
            throw e;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        http = null;
        https = null;
    }

    /** Host names from hosts.txt (one a line, '#' starts a comment). */
    static List<String> hostNames() throws IOException {
        List<String> names = new ArrayList<>();
        for (String line : Store.resourceText("hosts.txt").split("\n")) {
            line = line.replaceAll("#.*", "").trim();
            if (!line.isEmpty()) names.add(line);
        }
        return names;
    }

    /** Writes hosts, server.p12 and truststore.p12 into dir unless they are there for this host list. */
    public static synchronized void prepare(File dir) throws Exception {
        List<String> names = hostNames();
        String local = "localhost";
        try {
            local = InetAddress.getLocalHost().getHostName();
        } catch (IOException ignored) {
            // no name of its own: localhost only
        }
        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost " + local + "\n");
        StringBuilder san = new StringBuilder();
        for (String name : names) {
            hosts.append("127.0.0.1 ").append(name).append('\n');
            san.append(san.length() == 0 ? "" : ",").append("dns:").append(name);
        }
        File hostsFile = new File(dir, "hosts"), serverKeys = new File(dir, "server.p12"), trust = new File(dir, "truststore.p12");
        String listed = String.join("\n", names);
        File list = new File(dir, "certificate-names");
        if (trust.exists() && serverKeys.exists() && list.exists()
                && new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8).equals(listed)) {
            if (!hostsFile.exists()) Files.write(hostsFile.toPath(), hosts.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        dir.mkdirs();
        File certificate = new File(dir, "server.cer");
        for (File f : new File[] {serverKeys, trust, certificate, list}) f.delete();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        keytool(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + names.get(0), "-ext", "SAN=" + san, "-keystore", serverKeys.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool(keytool, "-exportcert", "-alias", "backend", "-keystore", serverKeys.getPath(), "-storepass", PASSWORD,
                "-file", certificate.getPath());
        keytool(keytool, "-importcert", "-noprompt", "-alias", "backend", "-file", certificate.getPath(),
                "-keystore", trust.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);
        Files.write(hostsFile.toPath(), hosts.toString().getBytes(StandardCharsets.UTF_8));
        Files.write(list.toPath(), listed.getBytes(StandardCharsets.UTF_8));
    }

    private static void keytool(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IOException("keytool failed: " + output);
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("prepare")) {
            prepare(new File(args[1]));
            return;
        }
        File dir = new File(args.length > 0 ? args[0] : "target/server/backend");
        ReplacementServer server = new ReplacementServer(Store.seeded());
        server.start(dir);
        System.out.println("backend: serving " + hostNames().size() + " hosts on 127.0.0.1:80 and :443; JVM setting: "
                + "-Djdk.net.hosts.file=" + new File(dir, "hosts").getAbsolutePath()
                + " -Djavax.net.ssl.trustStore=" + new File(dir, "truststore.p12").getAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD);
        Thread.currentThread().join();
    }
}
