package app.zalletix.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.zalletix.common.AppConfig2;

import java.util.function.BooleanSupplier;

/** A signed-in customer for the marketing screens, and waiting for the stand-in back end's answers. */
public final class MarketingSession {

    public static final String PHONE = "13800000000";

    private MarketingSession() {
    }

    /** Starts the back end and signs in the customer the screens read (phone, channel). */
    public static void signIn() {
        TestBackend.start();
        AppConfig2.saveLoginPhone(PHONE);
        AppConfig2.saveCustomerInfo("{\"customerId\":1,\"userId\":1,\"phone\":\"" + PHONE
                + "\",\"nickName\":\"tester\",\"channelNo\":\"C001\",\"channelId\":\"1\"}");
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
