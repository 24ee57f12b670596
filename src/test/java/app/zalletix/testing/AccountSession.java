package app.zalletix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.LoginResult;

/** Test helpers of the orders & account jobs: waiting on the app's calls, and a signed-in customer. */
public final class AccountSession {

    private AccountSession() {
    }

    /**
     * Opens ButterKnife's click guard as a freshly started app has it. Each tap closes it until the main
     * looper runs; a test that ends before that leaves it closed in the class all tests share.
     */
    public static void openClickGuard() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the customer in at the stand-in back end with the password, and keeps the session as the app does. */
    public static LoginResult signIn(String phone, String passwordMd5) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.url("api/users/app/login/pwd")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"phone\":\"" + phone + "\",\"password\":\"" + passwordMd5 + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            JsonObject body;
            try (InputStream in = c.getInputStream()) {
                body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            LoginResult result = new Gson().fromJson(body.get("data"), LoginResult.class);
            UserSessionManager.getInstance().saveLoginResult(result);
            return result;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
