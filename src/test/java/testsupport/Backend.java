package testsupport;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/**
 * Starts the backend stand-in (stubs/backend) once per JVM on a free loopback port and sets the
 * system property andun.backend, which points the app's base URLs at it. Use {@link BackendRule}
 * in a test (it also resets the store to the seed before each test), or call these directly.
 */
public final class Backend {

    /**
     * Created once by start() and kept for the life of the JVM; nothing in this class stops it.
     */
    private static BackendServer server;

    private Backend() {
    }

    /** Starts the stand-in if it is not running and points the app at it. */
    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, so JVMs running side by side don't
                // clash. The root gives the chosen port.
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // This is set on every call, not only the first, so a test that cleared or changed the
        // property is pointed back at the running server.
        System.setProperty(BackendServer.PROPERTY, server.root());
        return server;
    }

    /** What the stand-in stores: tables of JSON objects (see BACKEND.md). */
    public static Store store() {
        return start().store();
    }

    /** Drops what the requests stored and loads the seed again. */
    public static void reset() {
        store().reset();
    }

    /** The rows of a table, e.g. table("follows"). */
    public static List<JsonObject> table(String name) {
        return store().table(name);
    }

    /** The last SMS code issued to the phone number (null when none is waiting). */
    public static String lastSmsCode(String phone) {
        return store().lastSmsCode(phone);
    }

    /** The seed token of an account ("tk-" + phone), as login answers it. */
    public static String token(String phone) {
        JsonObject d = store().first("doctors", "account", phone);
        // An account that is not in the doctors table gives null.
        return d == null ? null : d.get("token").getAsString();
    }

    /** The stand-in's root, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public static String url() {
        return start().root();
    }
}
