package app.zalletix.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        AppConfig2.saveChannelId("1");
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

    /** The first shown TextView under root whose text contains the given text; null if none. */
    public static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Calls the stand-in back end as the app does and returns its envelope ({code, msg, data}). */
    public static com.google.gson.JsonObject call(String method, String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(TestBackend.url(path)).openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (java.io.OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            try (java.io.InputStream in = c.getInputStream()) {
                return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A plain screen to open others from, as a tap in the app does (starting needs an activity). */
    public static android.app.Activity caller() {
        return org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    /**
     * As waitUntil, for screens that fill lists: the main looper's clock moves on a frame (16 ms) at
     * a time, so that layout passes and delayed posts run (idling alone never draws a new frame).
     */
    public static void waitUntilDrawn(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
