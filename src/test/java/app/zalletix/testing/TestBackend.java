/*
 * Gives tests the shared BackendServer. start resets its seed state and publishes its address and
 * public key as system properties. url builds full addresses from the server's base URL.
 */
package app.zalletix.testing;

import backend.BackendServer;

/**
 * Starts the stand-in back end (stubs/backend) and points the app's base URLs at it. BackendPlugin calls
 * start() before each test's application is created (the app reads the address once, when AppConfig2,
 * Constants and the Retrofit services load), so every Robolectric test already runs against it with the
 * seed state; a test may call start() again (in @Before) to get the server.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /** The running server with every part's seed state restored; sets the system properties "backend.url" and "backend.publicKey". */
    public static BackendServer start() {
        BackendServer server = BackendServer.get();
        server.reset();
        System.setProperty("backend.url", url(""));
        System.setProperty("backend.publicKey", server.publicKey());
        return server;
    }

    /** The server's full address of a path, e.g. url("app/api/x") or url("") for http://127.0.0.1:PORT. */
    public static String url(String path) {
        String base = BackendServer.get().baseUrl();
        // The base URL ends in a slash. url("") drops that slash, and both url("/app/x") and
        // url("app/x") give base + "app/x" without a doubled slash.
        return path.isEmpty() ? base.substring(0, base.length() - 1) : base + (path.startsWith("/") ? path.substring(1) : path);
    }
}
