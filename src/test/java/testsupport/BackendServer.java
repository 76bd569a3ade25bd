package testsupport;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.BindException;
import java.util.List;

/**
 * Starts the replacement backend (stubs/server, backend.ReplacementServer) once per JVM for the tests
 * that need the app's servers, and stops it when the JVM exits. The build's surefire setting points
 * every *.example host at it (-Djdk.net.hosts.file, -Djavax.net.ssl.trustStore); -Dbackend.dir names
 * the directory of those files. The server lives in the system class loader, so every Robolectric
 * sandbox shares the one instance; it is reached by reflection, with JDK types only.
 */
public final class BackendServer {
    private static final String KEY = "testsupport.BackendServer";

    private BackendServer() {
    }

    /** The running server (an instance of backend.ReplacementServer in the system class loader). */
    public static Object ensureStarted() {
        synchronized (System.getProperties()) {
            Object server = System.getProperties().get(KEY);
            if (server != null) return server;
            try {
                Class<?> type = Class.forName("backend.ReplacementServer", true, ClassLoader.getSystemClassLoader());
                Class<?> storeType = Class.forName("backend.Store", true, type.getClassLoader());
                Object started = type.getConstructor(storeType).newInstance(storeType.getMethod("seeded").invoke(null));
                File dir = new File(System.getProperty("backend.dir", "target/server/backend"));
                // Ports 80 and 443 are the machine's: another test JVM may hold them for a while.
                for (long end = System.currentTimeMillis() + 600_000; ; Thread.sleep(1000)) {
                    try {
                        type.getMethod("start", File.class).invoke(started, dir);
                        break;
                    } catch (InvocationTargetException e) {
                        if (!(e.getCause() instanceof BindException) || System.currentTimeMillis() > end) throw e;
                        System.err.println("backend: ports 80/443 busy, waiting");
                    }
                }
                Runtime.getRuntime().addShutdownHook(new Thread(() -> call(started, "stop")));
                System.getProperties().put(KEY, started);
                return started;
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException("replacement backend did not start", e.getCause() != null ? e.getCause() : e);
            }
        }
    }

    /** The texts the server has "sent" (OTPs to phones), oldest first, as "to: text". */
    @SuppressWarnings("unchecked")
    public static List<String> messages() {
        return (List<String>) call(call(ensureStarted(), "store"), "messages");
    }

    /** Puts the server's store back to its data file. */
    public static void reset() {
        call(call(ensureStarted(), "store"), "reload");
    }

    /** The server answers the next request to host + path with an error (503), as a server that cannot serve it. */
    public static void failNext(String hostAndPath) {
        try {
            Object server = ensureStarted();
            server.getClass().getMethod("failNext", String.class).invoke(server, hostAndPath);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("failNext failed", e);
        }
    }

    private static Object call(Object target, String name) {
        try {
            Method method = target.getClass().getMethod(name);
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name + " failed", e.getCause() != null ? e.getCause() : e);
        }
    }
}
