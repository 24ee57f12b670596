package app.zalletix.zpage.settlement;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import app.zalletix.R;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;
import app.zalletix.zpage.pay.PayActivity;

/** Job 7: checking out the cart: the checked goods' amount, and submitting, which makes the order from the cart. */
@RunWith(RobolectricTestRunner.class)
public class SettlementJobTest {

    @Before
    public void setUp() {
        TestBackend.start();
        AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e");
    }

    @Test
    public void checkingOutTheCartMakesAnOrderAndOpensPay() {
        String apples = addToCart("9501", 2);
        ConfirmOrderBatch batch = new ConfirmOrderBatch();
        batch.setItemIds(new ArrayList<>(Arrays.asList(apples)));
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class,
                new Intent().putExtra("module", batch)).setup().get();
        TextView pay = settlement.findViewById(R.id.tvRealPayMoney);
        androidx.recyclerview.widget.RecyclerView page = settlement.findViewById(R.id.recyclerView);
        waitUntil(() -> page.getAdapter() != null && page.getAdapter().getItemCount() > 2);
        assertEquals("¥25.60", pay.getText().toString());

        settlement.findViewById(R.id.tvCommitOrder).performClick();
        waitUntil(() -> settlement.isFinishing());
        Intent next = shadowOf(settlement).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, post("app/api/getCartCount", null).get("data").getAsInt());
    }

    private static String addToCart(String storeCommodityId, int quantity) {
        return post("app/api/addToCart", "{\"storeCommodityId\":\"" + storeCommodityId + "\",\"quantity\":" + quantity + "}")
                .getAsJsonObject("data").get("id").getAsString();
    }

    private static JsonObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.url(path)).openConnection();
            if (json != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
