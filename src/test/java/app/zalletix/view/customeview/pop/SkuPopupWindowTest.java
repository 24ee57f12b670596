/*
 * Builds the SKU pop-up through PopupMenuHelper from the shirt in SHIRT, shows it over a plain
 * AppCompatActivity and drives it with Tap. Choosing values changes the stock line, disables
 * values that have no matching SKU, shows the sold-out state and caps the quantity at the chosen
 * SKU's stock. A purchase is reported only once the choice is complete. The listener writes each
 * buy or cart call into heard as a line such as "buy 603 x3", and the tests compare those lines.
 */
package app.zalletix.view.customeview.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.zalletix.R;
import app.zalletix.common.util.PopupMenuHelper;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.shopcart.CartAddRequest;
import app.zalletix.testing.AccountSession;
import app.zalletix.view.controls.ChangeNumEditView;
import app.zalletix.testing.Tap;

/** The SKU pop-up of the goods page: a specification chosen finds its SKU, and the quantity keeps to its stock. */
@RunWith(RobolectricTestRunner.class)
public class SkuPopupWindowTest {

    /** A shirt in red and blue, sizes S and M: red M is sold out, blue M isn't made. The page shows red S. */
    private static final String SHIRT = "{\"storeCommodityId\":\"9601\",\"commodityId\":\"601\",\"storeId\":\"1001\","
            + "\"commodityName\":\"T恤\",\"finalPrice\":\"59.00\",\"sourcePrice\":\"69.00\",\"stock\":5,"
            + "\"specInfo\":[{\"specName\":\"颜色\",\"specValues\":[\"红\",\"蓝\"]},{\"specName\":\"尺码\",\"specValues\":[\"S\",\"M\"]}],"
            + "\"specNameValues\":[{\"specValue\":\"红\"},{\"specValue\":\"S\"}],\"promotionSummaryInfos\":[],"
            + "\"stockGoods\":[" + sku("9601", "601", 5, "红", "S") + "," + sku("9602", "602", 0, "红", "M") + ","
            + sku("9603", "603", 3, "蓝", "S") + "]}";

    /**
     * Builds one stockGoods entry. goodsCount and bean.stock both take the stock, goodsInfo and
     * bean.specNameValues hold the same two values in colour-then-size order, and skuDesc joins
     * them. For example, sku("9603", "603", 3, "蓝", "S") is blue S with 3 in stock and commodityId
     * 603.
     */
    private static String sku(String storeCommodityId, String commodityId, int stock, String colour, String size) {
        String values = "[{\"specValue\":\"" + colour + "\"},{\"specValue\":\"" + size + "\"}]";
        return "{\"goodsCount\":" + stock + ",\"goodsInfo\":" + values + ",\"bean\":{\"storeCommodityId\":\"" + storeCommodityId
                + "\",\"commodityId\":\"" + commodityId + "\",\"storeId\":\"1001\",\"finalPrice\":\"59.00\",\"stock\":" + stock
                + ",\"skuDesc\":\"" + colour + size + "\",\"specNameValues\":" + values + ",\"promotionSummaryInfos\":[]}}";
    }

    private AppCompatActivity activity;
    /**
     * A new list for each test, because JUnit creates a new instance of the class for every test
     * method.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // The same call Tap.on makes before every tap, made here before the screen is built.
        AccountSession.openClickGuard();
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        // PicassoProvider is set up before the pop-up is built, so Picasso has a context when the
        // pop-up first loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Opened as the goods page opens it (ProDetailsActivity), the shown SKU chosen again. */
    private SkuPopupWindow open(String mode) {
        CategoryCommoditiesResult.ListBean shirt = new Gson().fromJson(SHIRT, CategoryCommoditiesResult.ListBean.class);
        SkuPopupWindow popup = PopupMenuHelper.getInstance().createSkuPopup(activity, shirt, mode, new SkuPopupWindow.SkuActionListener() {
            @Override
            public void onBuyNow(CartAddRequest request, boolean groupBuyActive, boolean selfBuy) {
                heard.add("buy " + request.getCommodityId() + " x" + request.getQuantity());
            }

            @Override
            public void onAddToCart(View originView, CartAddRequest request, CategoryCommoditiesResult.ListBean commodityBean) {
                heard.add("cart " + request.getCommodityId() + " x" + request.getQuantity());
            }

            @Override
            public void onSkuClosed(String commodityId, String storeCommodityId) {
            }
        });
        // Repeats what the goods page does after creating the pop-up: buttons for the mode, then
        // the commodity, then its stock and promotions. The stock passed is the top-level 5 of red
        // S, which the first test reads back as the stock line.
        popup.updateButtonsForMode(mode);
        popup.setCommodity(shirt);
        popup.updateStockAndPromotions(shirt.getStock(), shirt.getPromotionSummaryInfos());
        popup.showAt(activity.getWindow().getDecorView());
        // idleFor runs the tasks falling due in the next 400 ms, so whatever the pop-up posts
        // while showing has run before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return popup;
    }

    @Test
    public void aChoiceFindsItsSkuGreysWhatIsNotMadeAndShowsSoldOut() {
        View v = open("addCart").getContentView();
        // Opening the pop-up keeps the shown choice of red S, whose stock is 5.
        assertEquals("(库存: 5件)", text(v, R.id.tv_limitBuyNum));

        Tap.on(find(v, "蓝"));
        assertEquals("(库存: 3件)", text(v, R.id.tv_limitBuyNum));
        // There is no stockGoods entry with blue and M, so the M value is disabled while blue is
        // chosen.
        assertFalse("no blue M", find(v, "M").isEnabled());

        Tap.on(find(v, "红"));
        assertTrue(find(v, "M").isEnabled());
        // Red M has an entry but its stock is 0, so the sold-out button replaces the buy row.
        Tap.on(find(v, "M"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_enabled).getVisibility());
        assertEquals("已售罄", text(v, R.id.btn_enabled));
        assertEquals(View.GONE, v.findViewById(R.id.ll_buy).getVisibility());
    }

    @Test
    public void buyNowTakesTheSkuAndAQuantityCappedAtItsStock() {
        SkuPopupWindow popup = open("buyNow");
        View v = popup.getContentView();
        Tap.on(find(v, "蓝"));
        // Five taps on the plus button are more than blue S's stock allows, so the count stops at
        // 3.
        for (int i = 0; i < 5; i++) Tap.on(v.findViewById(R.id.jia_num_btn));
        assertEquals(3, ((ChangeNumEditView) v.findViewById(R.id.et_change_num)).getCount());

        // a size taken off: no whole SKU, so nothing is bought
        Tap.on(find(v, "S"));
        Tap.on(v.findViewById(R.id.buy_now));
        assertEquals("请选择完整的商品规格", ShadowToast.getTextOfLatestToast());
        assertTrue(heard.isEmpty());

        // Choosing S again restores blue S, and the count is pushed to 3 once more. Only this
        // purchase reaches the listener, and it closes the pop-up.
        Tap.on(find(v, "S"));
        for (int i = 0; i < 5; i++) Tap.on(v.findViewById(R.id.jia_num_btn));
        Tap.on(v.findViewById(R.id.buy_now));
        assertEquals(List.of("buy 603 x3"), heard);
        assertFalse(popup.isShowing());
    }

    /** The shown text (a specification value, a size) under the pop-up's root. */
    private static View find(View root, String text) {
        // shownText gives null when no view under root shows the text. Failing here names the
        // missing text, instead of the general null message that Tap.on gives.
        View found = AccountSession.shownText(root, text);
        if (found == null) throw new AssertionError("nothing shows " + text);
        return found;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
