package app.zalletix.zpage.prodetails;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserPrefs;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;

/** Job 5: a product's details from the back end; its specification and a quantity chosen, added to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestBackend.start();
        AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e");
        // the store the home page matched
        AppConfig2.saveStoreId("1001");
        UserPrefs.getInstance().setMatchStore(new Gson().fromJson("{\"storeId\":\"1001\",\"name\":\"万佳惠一店\"}", HomePageEntity.MatchedStore.class));
    }

    @Test
    public void detailsShowAndTheChosenSpecificationAndQuantityGoToTheCart() {
        // as Navigator.startProductDetail opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProDetailsActivity.class)
                .putExtra("storeCommodityId", "9504");
        ProDetailsActivity page = Robolectric.buildActivity(ProDetailsActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_shop_name);
        waitUntil(() -> "纯牛奶 250ml*12".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_sku).getVisibility());

        page.findViewById(app.eldatix.wanjiahui.R.id.btn_add_cart).performClick();
        PopupWindow sku = ReflectionHelpers.getField(page, "skuPopup");
        waitUntil(sku::isShowing);
        View popup = sku.getContentView();
        // without a specification the popup refuses
        popup.findViewById(app.eldatix.wanjiahui.R.id.btn_add_cart).performClick();
        assertEquals(0, cartCount());

        waitUntil(() -> withText(popup, "250ml*12") != null);
        withText(popup, "250ml*12").performClick();
        popup.findViewById(R.id.jia_num_btn).performClick();
        popup.findViewById(app.eldatix.wanjiahui.R.id.btn_add_cart).performClick();
        waitUntil(() -> cartCount() == 2);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The back end's count of goods in the cart. */
    private static int cartCount() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.url("/app/api/getCartCount")).openConnection();
            try (InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), "UTF-8");
                return Integer.parseInt(body.replaceAll(".*\"data\":(\\d+).*", "$1"));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
