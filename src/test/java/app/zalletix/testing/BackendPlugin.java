/*
 * Runs as a Robolectric lifecycle plugin before each test's application is set up. It starts the
 * test back end, puts two static OkHttp clients back to the copies it first recorded, and resets
 * statics of app classes that would otherwise carry state from one test into the next. The first
 * run records the clients before any App.onCreate has wrapped them; every later run puts those
 * back, so each test's App.onCreate wraps a bare client once.
 */
package app.zalletix.testing;

import com.android.net.client.NetClient;

import okhttp3.OkHttpClient;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Starts the stand-in back end (fresh seed state) and points the app at it before each test's
 * application is created, so that App and the classes it loads read the server's address.
 */
public final class BackendPlugin implements TestEnvironmentLifecyclePlugin {

    /** The shared HTTP client as a new process has it, before App.onCreate adds the app's interceptors. */
    private static OkHttpClient bareClient;
    /** OkHttpClientFactory's client as a new process has it, before App.onCreate (CommonDataResponse.init) wraps it. */
    private static OkHttpClient bareDefaultClient;

    /**
     * Called once per test, before the test's application is created.
     */
    @Override
    public void onSetupApplicationState() {
        TestBackend.start();
        // Each test's App.onCreate adds the app's interceptors to the shared client (static, so it outlives
        // the test): start each test from the bare client, or the interceptors pile up and unwrap twice.
        if (bareClient == null) {
            // The first run records the client as the process first has it.
            bareClient = NetClient.okHttpClient;
        } else {
            // Every later run puts back the recorded client, dropping the previous test's
            // wrapping.
            NetClient.okHttpClient = bareClient;
        }
        if (bareDefaultClient == null) {
            bareDefaultClient = com.android.net.remote.OkHttpClientFactory.defaultClient;
        } else {
            com.android.net.remote.OkHttpClientFactory.defaultClient = bareDefaultClient;
        }
        // Statics that outlive a test: ToastUtils2 keeps the application it first met (a process has
        // one, each test its own), NetErrorUtils shows one error per 2 s of a clock that each test
        // starts again at the same time, and TimeCenter syncs the server time once, against that
        // clock: forget them, or later tests' error toasts go missing and "today" moves. The remark store
        // keeps the database of the test that first used it.
        setStatic(app.zalletix.util.ToastUtils2.class, "instance", null);
        setStatic(app.zalletix.common.observable.NetErrorUtils.class, "showTime", 0L);
        setStatic(app.zalletix.util.TimeCenter.class, "serverTime", 0L);
        setStatic(app.zalletix.util.TimeCenter.class, "bootElapsedTime", 0L);
        setStatic(app.zalletix.util.TimeCenter.class, "timeSynced", false);
        setStatic(app.zalletix.zpage.confirmorder.RemarkRepository.class, "instance", null);
    }

    /**
     * Looks up a field declared on exactly that type, not inherited, and sets it on no instance
     * because it is static. A missing name fails the test as an AssertionError; a value of the
     * wrong type throws IllegalArgumentException, which is not caught here.
     */
    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
