/*
 * Helpers for the marketing screen tests. signIn resets the shared server and saves a login phone,
 * a channel and a customer record through AppConfig2, which the screens then read. call sends a
 * raw HTTP request to that same server and parses the JSON reply. next and caller let a test
 * follow one screen starting another.
 */
package app.zalletix.testing;

import static org.robolectric.Shadows.shadowOf;

import app.zalletix.common.AppConfig2;

/** A signed-in customer for the marketing screens, and calls to the stand-in back end. */
public final class MarketingSession {

    public static final String PHONE = "13800000000";

    private MarketingSession() {
    }

    /** Starts the back end and signs in the customer the screens read (phone, channel). */
    public static void signIn() {
        TestBackend.start();
        AppConfig2.saveLoginPhone(PHONE);
        AppConfig2.saveChannelId("1");
        // The customer JSON repeats PHONE and carries channelId "1", the same value saved just
        // above, so screens reading either source see one customer.
        AppConfig2.saveCustomerInfo("{\"customerId\":1,\"userId\":1,\"phone\":\"" + PHONE
                + "\",\"nickName\":\"tester\",\"channelNo\":\"C001\",\"channelId\":\"1\",\"vipType\":{\"vipType\":1}}");
    }

    /** Calls the stand-in back end as the app does and returns its envelope ({code, msg, data}). */
    public static com.google.gson.JsonObject call(String method, String path, String json) {
        return call(method, path, json, null);
    }

    /** The same, as the customer signed in with the token (x-qqw-token) calls it. */
    public static com.google.gson.JsonObject call(String method, String path, String json, String token) {
        try {
            // The request is built by hand against TestBackend.url, so it carries only the headers
            // set here and the token when one is given.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(TestBackend.url(path)).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("x-qqw-token", token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (java.io.OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection throws an IOException from getInputStream on an error status,
            // which becomes an AssertionError. A call therefore returns only a successful reply,
            // and the body must be a single JSON object or the cast fails.
            try (java.io.InputStream in = c.getInputStream()) {
                return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the given one started last, built and shown as the app would show it. */
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        // If no screen was started, intent is null and getComponent throws, which fails the test
        // just as a wrong class name does.
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the new activity through create, start, resume and visible, so its views
        // exist before the caller looks at them.
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A plain screen to open others from, as a tap in the app does (starting needs an activity). */
    public static android.app.Activity caller() {
        return org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }
}
