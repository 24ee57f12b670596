package app.zalletix.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Starts the stand-in back end (fresh seed state) and points the app at it before each test's
 * application is created, so that App and the classes it loads read the server's address.
 */
public final class BackendPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        TestBackend.start();
    }
}
