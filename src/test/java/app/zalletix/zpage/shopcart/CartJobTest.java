package app.zalletix.zpage.shopcart;

import static app.zalletix.testing.AccountSession.waitUntil;
import static app.zalletix.testing.MarketingSession.call;
import static app.zalletix.testing.AccountSession.layOut;
import static app.zalletix.testing.AccountSession.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MainLooper;
import app.zalletix.testing.TestBackend;
import app.zalletix.zpage.cart_kotlin.fragment.NewCartFragment;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.zalletix.testing.Tap;

/** The cart: CartActivity (as Navigator.startCart opens it) with the back end's cart. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

    private static final String APPLES = "红富士苹果";
    private static final String PEARS = "砀山酥梨";

    private CartActivity cart;
    private String apples;

    @Before
    public void setUp() {
        TestBackend.start();
        AccountSession.openClickGuard();
        AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e");
        // the store the home page matched
        AppConfig2.saveStoreId("1001");
        App.getInstance().orderId = "1001";
        App.getInstance().isLocated = false;
        apples = addToCart("9501", 2);
        addToCart("9502", 1);
    }

    @Test
    public void theCartListsTheGoodsChangesAQuantitySelectsAndChecksOut() {
        open();
        // the seeded customer, not yet platinum (vipType 1), is shown the platinum price beside the final one: the same here, so none (no " ¥null ")
        assertNull(AccountSession.shownText(row(APPLES), " ¥null "));
        assertEquals("2", count(row(APPLES)));
        assertEquals("1", count(row(PEARS)));

        Tap.on(row(APPLES).findViewById(R.id.iv_item_add));
        waitUntil(() -> "3".equals(count(row(APPLES))));
        assertEquals(4, cartCount());

        // unselecting the pears leaves the apples' total
        Tap.on(row(PEARS).findViewById(R.id.check));
        waitUntil(() -> "¥38.40".equals(settle(R.id.totalMoney).getText().toString()));
        assertEquals("结算(3)", settle(R.id.tv_settle).getText().toString());

        Tap.on(settle(R.id.tv_settle));
        waitUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
        ConfirmOrderBatch batch = (ConfirmOrderBatch) next.getSerializableExtra("module");
        assertEquals(Collections.singletonList(apples), batch.getItemIds());
    }

    @Test
    public void aCustomerJustLocatedIsShownTheNewcomersGoodsAtCheckout() {
        App.getInstance().isLocated = true;
        open();
        Tap.on(settle(R.id.tv_settle));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof app.zalletix.dialog.NewUserDialog);
        Dialog newcomer = ShadowDialog.getLatestDialog();
        RecyclerView goods = newcomer.findViewById(R.id.newUser_RecycleView);
        waitUntil(() -> {
            layOut(goods);
            return goods.getChildCount() > 0;
        });
        View picture = goods.getChildAt(0).findViewById(R.id.iv_img);
        // each goods' picture at least as wide as it is tall
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() >= picture.getHeight() && picture.getHeight() > 0);
        Tap.on(newcomer.findViewById(R.id.btn_go));
        assertEquals(app.zalletix.zpage.commodity.SpecialCommodityActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takingTheLastOneOffDeletesTheRowAfterAskingAndTheStockCapsAdding() {
        open();
        Tap.on(row(PEARS).findViewById(R.id.iv_item_subtract));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        Tap.on(ask.findViewById(R.id.tv_dialog_cart_shop_delete_sure));
        waitUntil(() -> row(PEARS) == null);
        assertEquals(2, cartCount());

        // 50 apples are all the store has
        addToCart("9501", 48);
        cartFragmentRefresh();
        waitUntil(() -> "50".equals(count(row(APPLES))));
        Tap.on(row(APPLES).findViewById(R.id.iv_item_add));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(50, cartCount());
    }

    @Test
    public void checkingOutWithNothingSelectedIsRefused() {
        open();
        Tap.on(row(APPLES).findViewById(R.id.check));
        waitUntil(() -> "¥9.90".equals(settle(R.id.totalMoney).getText().toString()));
        Tap.on(row(PEARS).findViewById(R.id.check));
        waitUntil(() -> "¥0.00".equals(settle(R.id.totalMoney).getText().toString()));
        Tap.on(settle(R.id.tv_settle));
        assertEquals("请选择你要结算的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void inEditModeTheSelectedGoodsAreDeletedAfterAsking() {
        open();
        Tap.on(row(PEARS).findViewById(R.id.check));
        waitUntil(() -> "¥25.60".equals(settle(R.id.totalMoney).getText().toString()));
        Tap.on(host().getView().findViewById(R.id.tv_cart_edit));
        Tap.on(settle(R.id.tv_settle));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cart_shop_delete_sure));
        waitUntil(() -> row(APPLES) == null);
        assertEquals("1", count(row(PEARS)));
        assertEquals(1, cartCount());
    }

    @Test
    public void theCartsHeaderNamesTheStoreOfItsGoodsAndHowItServes() {
        open();
        assertEquals("万家惠中心店", ((TextView) listed(R.id.tv_store_name)).getText().toString());
        // store delivery, and self-pick at the store's pick point: each its own label
        assertTrue(listed(R.id.tv_cart_lable).isShown() && listed(R.id.tv_cart_lable2).isShown());
        assertEquals("门店配送", ((TextView) listed(R.id.tv_cart_lable)).getText().toString());
        assertEquals("到店自提", ((TextView) listed(R.id.tv_cart_lable2)).getText().toString());
    }

    @Test
    public void anEmptiedCartShowsItsEmptyStateWhoseButtonOpensTheHome() {
        open();
        // in edit mode, both goods selected, deleted after asking
        Tap.on(host().getView().findViewById(R.id.tv_cart_edit));
        Tap.on(settle(R.id.tv_settle));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cart_shop_delete_sure));
        waitUntil(() -> listed(R.id.bt_shop_cart_empty_home) != null);
        assertEquals(0, cartCount());
        assertNull(listed(R.id.tv_store_name));
        Tap.on(listed(R.id.bt_shop_cart_empty_home)); // 去逛逛
        assertEquals(app.zalletix.MainActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goodsOneCustomerAddedAreNotInAnotherCustomersCart() {
        // 13800138000 added the apples and pears; 惠惠 signs in on the same phone and finds her own cart empty
        AccountSession.signIn("13900139000", "fcea920f7412b5da7be0cf42b8c93759");
        cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitUntil(() -> listed(R.id.bt_shop_cart_empty_home) != null);
        assertNull(row(APPLES));
        assertEquals(0, cartCount());
    }

    @Test
    public void withNoStoreMatchedYetTheCartStillLoads() {
        // StoreHomeFragment clears the store when the matched one has no pages
        AppConfig2.saveStoreId(null);
        App.getInstance().orderId = null;
        open();
        assertEquals("2", count(row(APPLES)));
    }

    @Test
    public void theOftenBoughtPageListsTheGoodsOfTheCustomersOrders() {
        cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        Tap.on(host().getView().findViewById(R.id.tv_cart_buy));
        // the goods of the customer's own earlier orders, each with the number of orders it is in
        waitUntil(() -> oftenBought().contains("纯牛奶 250ml*12买过3次") && oftenBought().contains(APPLES + " 1kg买过2次"));
        // the apples and pears in the cart become the customer's order; the page is pulled to refresh
        call("POST", "app/api/validateCart", "[]", AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e").getToken());
        ((app.zalletix.zpage.cart_kotlin.fragment.OftenBuyFragment) host().getFragmentItems().get(1)).onRefresh(null);
        waitUntil(() -> oftenBought().contains(APPLES + " 1kg买过3次") && oftenBought().contains(PEARS + " 1kg买过3次"));
        assertTrue(oftenBought().contains("纯牛奶 250ml*12买过3次"));
    }

    @Test
    public void goodsSoldOutInTheCartAreListedApartAndClearedAfterAsking() {
        // the store sells the pears out while they sit in the cart
        call("POST", "stand-in/stock", "{\"storeCommodityId\":\"9502\",\"stock\":0}");
        cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitUntil(() -> row(APPLES) != null && expired("砀山酥梨 1kg") != null);
        assertNull(row(PEARS));
        assertNotNull(AccountSession.shownText(expired("砀山酥梨 1kg"), "商品已售罄"));
        // only the apples count
        waitUntil(() -> "¥25.60".equals(settle(R.id.totalMoney).getText().toString()));

        Tap.on(expired("清空失效商品").findViewById(R.id.clear));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cart_shop_delete_sure));
        waitUntil(() -> expired("砀山酥梨 1kg") == null && row(APPLES) != null);
        assertEquals(2, cartCount());
    }

    @Test
    public void anOrderCheckRefusedAtTheLimitShowsTheLimitsNotice() {
        // the back end refuses the check of the goods: the limit of a flash sale (990407)
        backend.BackendServer.get().route("POST", "/app/api/getConfirmShopList", r -> {
            throw new backend.BackendServer.Failure("990407", "超出限购");
        });
        java.util.List<String> told = new java.util.ArrayList<>();
        app.zalletix.zpage.cartnew.contract.CartContract.CartView view = (app.zalletix.zpage.cartnew.contract.CartContract.CartView)
                java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{app.zalletix.zpage.cartnew.contract.CartContract.CartView.class},
                        (proxy, method, args) -> {
                            told.add(method.getName());
                            return null;
                        });
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        new app.zalletix.zpage.cartnew.presenter.CartNPresenter(view, screen).checkOrder(new ConfirmOrderBatch(), screen, false);
        waitUntil(() -> !told.isEmpty());
        assertEquals(Collections.singletonList("onLimitingError"), told);
    }

    /** The row of the expired goods' list (its title included) showing the text; null when there is none. */
    private View expired(String text) {
        RecyclerView list = cartPage().getView().findViewById(R.id.recyclerview);
        AccountSession.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            boolean expiredRow = child.findViewById(R.id.cev_item_shop_cart_fragment_item_exception_reason) != null
                    || child.findViewById(R.id.clear) != null; // a sold-out goods row, or the section's title
            if (expiredRow && AccountSession.shownText(child, text) != null) return child;
        }
        return null;
    }

    private void open() {
        cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitUntil(() -> row(APPLES) != null && row(PEARS) != null);
        // the page may load the cart again as it opens, its rows put on the screen anew: a person taps
        // once the rows stand still, not a row that is then taken off the screen
        for (int still = 0, round = 0; still < 3 && round < 50; round++) {
            View shown = row(PEARS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            MainLooper.runFor(Duration.ofMillis(100));
            still = row(PEARS) == shown && shown.getParent() != null ? still + 1 : 0;
        }
    }

    private NewCartFragment host() {
        return (NewCartFragment) cart.getSupportFragmentManager().getFragments().get(0);
    }

    private androidx.fragment.app.Fragment cartPage() {
        return host().getFragmentItems().get(0);
    }

    /** The often-bought rows' texts (the page's for-you rows below them left out). */
    private String oftenBought() {
        View page = host().getFragmentItems().get(1).getView();
        if (page == null) return "";
        RecyclerView list = page.findViewById(R.id.recyclerview);
        layOut(list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tvNumber) != null) shown.append(textOf(list.getChildAt(i))).append('|');
        }
        return shown.toString();
    }

    private void cartFragmentRefresh() {
        ((app.zalletix.zpage.cart_kotlin.fragment.CartFragment) cartPage()).onRefresh();
    }

    private TextView settle(int id) {
        return cartPage().getView().findViewById(R.id.settle_container).findViewById(id);
    }

    /** The cart row showing the goods, laid out in a tall list; null when there is none. */
    private View row(String name) {
        View page = cartPage().getView();
        if (page == null) return null;
        RecyclerView list = page.findViewById(R.id.recyclerview);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            View title = child.findViewById(R.id.commodityName);
            if (title != null && child.findViewById(R.id.tv_item_num) != null && textOf(title).contains(name)) {
                return child;
            }
        }
        return null;
    }

    /** The view of the id on a row of the cart's list; null when no row shows one. */
    private View listed(int id) {
        RecyclerView list = cartPage().getView().findViewById(R.id.recyclerview);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) return list.getChildAt(i).findViewById(id);
        }
        return null;
    }

    private static String count(View row) {
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_item_num)).getText().toString();
    }

    private static String addToCart(String storeCommodityId, int quantity) {
        return call("POST", "app/api/addToCart", "{\"storeCommodityId\":\"" + storeCommodityId + "\",\"quantity\":" + quantity + "}",
                UserSessionManager.getInstance().getToken()).getAsJsonObject("data").get("id").getAsString();
    }

    private static int cartCount() {
        return call("GET", "app/api/getCartCount", null, UserSessionManager.getInstance().getToken()).get("data").getAsInt();
    }
}
