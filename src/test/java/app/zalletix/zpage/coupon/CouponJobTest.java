/*
 * Tests receiving and using coupons against the test back end, signed in with store 1001 chosen
 * and one item already in the cart, so the cart list has a row for the coupon button.
 * openCartCoupons builds the cart, taps that button in the first cart fragment's list and keeps
 * the popup that opens in a field; button searches that popup again on every call, so it always
 * sees the current rows. received asks the back end how many of a coupon the signed-in customer
 * holds, so counts come from the server, not the screen. The last two tests enter through
 * Navigator and SettlementActivity instead of the cart.
 */
package app.zalletix.zpage.coupon;

import static app.zalletix.testing.AccountSession.waitUntil;
import static app.zalletix.testing.MarketingSession.call;
import static app.zalletix.testing.AccountSession.layOut;
import static app.zalletix.testing.AccountSession.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import java.util.ArrayList;
import java.util.Collections;

import app.zalletix.R;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.testing.TestBackend;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.cart_kotlin.fragment.NewCartFragment;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.zalletix.zpage.shopcart.CartActivity;
import app.zalletix.testing.Tap;

/** Coupons: the cart's coupon list (领券), receiving a coupon and the limit of each; the goods a coupon is good for. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    /**
     * Set by openCartCoupons and null until then, so button can only be called after it.
     */
    private PopupWindow popup;

    @Before
    public void setUp() {
        TestBackend.start();
        AccountSession.openClickGuard();
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        AppConfig2.saveStoreId("1001");
        App.getInstance().orderId = "1001";
        // Adding item 9501 before any screen opens puts a row in the cart list, where find looks
        // for the coupon button.
        call("POST", "app/api/addToCart", "{\"storeCommodityId\":\"9501\",\"quantity\":1}", UserSessionManager.getInstance().getToken());
    }

    /** The cart's "领券" button opens the store's receivable coupons. */
    private void openCartCoupons() {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // find gives null while the fragment's view or its rows are not ready yet, so this one
        // wait covers both.
        waitUntil(() -> find(cartList(cart), R.id.getCoupon) != null);
        Tap.on(find(cartList(cart), R.id.getCoupon));
        // The popup is the latest one shown anywhere in the application, read from its shadow.
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Every test that opens the popup relies on these two rows being loaded before it taps.
        waitUntil(() -> button("满50减10") != null && button("满20减3") != null);
    }

    @Test
    public void receivingACouponOnceThenItsLimitHolds() {
        openCartCoupons();
        assertEquals("立即领取", button("满50减10").getText().toString());
        Tap.on(button("满50减10"));
        waitUntil(() -> "已领取".equals(button("满50减10").getText().toString()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The count comes from the back end, so the label on screen and the server's record are
        // checked separately.
        assertEquals(1, received("CP100"));

        // one a customer: a second tap only tells so
        Tap.on(button("满50减10"));
        // The toast is read right after the tap without a wait, so it must already be showing when
        // Tap returns.
        assertEquals("您已领取过该卡券", ShadowToast.getTextOfLatestToast());
        assertEquals(1, received("CP100"));
    }

    @Test
    public void whatOneCustomerReceivedIsNotAnothersToReceive() {
        // The first customer receives CP100 through the API before the switch, so the popup must
        // still offer it as receivable to the second.
        call("POST", "api/coupons/app/receive/coupon?couponNo=CP100", "{}", UserSessionManager.getInstance().getToken());
        AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df");
        call("POST", "app/api/addToCart", "{\"storeCommodityId\":\"9501\",\"quantity\":1}", UserSessionManager.getInstance().getToken()); // her own cart
        openCartCoupons();
        assertEquals("立即领取", button("满50减10").getText().toString());
        Tap.on(button("满50减10"));
        waitUntil(() -> "已领取".equals(button("满50减10").getText().toString()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyCouponsWhoseReceivingIsOpenAreOffered() {
        openCartCoupons();
        // not 满10减1 (its receiving ended) nor 满40减6 (its receiving hasn't begun)
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler_coupon);
        // Two items: the two coupons openCartCoupons waits for, while the two below must be
        // absent.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(null, button("满10减1"));
        assertEquals(null, button("满40减6"));
    }

    @Test
    public void aRepeatableCouponCanBeReceivedAgainUntilNoneAreLeft() {
        openCartCoupons();
        Tap.on(button("满20减3"));
        // After the first receive the label turns to 再次领取, meaning more can still be taken.
        waitUntil(() -> "再次领取".equals(button("满20减3").getText().toString()));
        Tap.on(button("满20减3"));
        // only two were issued
        waitUntil(() -> "已领取".equals(button("满20减3").getText().toString()));
        // Two received, after which the label turned to 已领取 because no more were left.
        assertEquals(2, received("CP200"));
        Tap.on(button("满20减3"));
        assertEquals("您已领取过该卡券", ShadowToast.getTextOfLatestToast());
        assertEquals(2, received("CP200"));
    }

    @Test
    public void aCouponsGoodsPageListsOnlyWhatItIsGoodFor() {
        // as the home page's coupon module and the coupon list's "去使用" open it
        Activity from = MarketingSession.caller();
        // Navigator builds the intent from the caller, and the page is then built from that intent
        // so it receives the coupon number and name.
        Navigator.startCouponUse(from, "CP200", "满20减3");
        Intent intent = shadowOf(from).getNextStartedActivity();
        CouponUseActivity page = Robolectric.buildActivity(CouponUseActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.couponUseRecyclerView);
        waitUntil(() -> shown(list).contains("红富士苹果"));
        // The orange may lie beyond the first rows laid out, so it is looked up through scrolledTo
        // instead of shown.
        assertNotNull(AccountSession.scrolledTo(list, "赣南脐橙 2kg"));
        // a fruit coupon: no milk, and its category filter offers the fruit categories only
        assertFalse(shown(list).contains("纯牛奶"));
        Tap.on(page.findViewById(app.eldatix.wanjiahui.R.id.allClassificationLayout));
        ExpandableListView categories = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.expandableListView);
        // One group with two children: the fruit category and its two sub-categories, as the
        // coupon covers fruit only.
        assertEquals(1, categories.getExpandableListAdapter().getGroupCount());
        assertEquals(2, categories.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void anOrdersCouponsAreOfferedAsGoodAtItsStore() {
        // two apples (25.60) at checkout, both coupons received
        String apples = call("POST", "app/api/addToCart", "{\"storeCommodityId\":\"9501\",\"quantity\":1}", UserSessionManager.getInstance().getToken())
                .getAsJsonObject("data").get("id").getAsString();
        call("POST", "api/coupons/app/receive/coupon?couponNo=CP100", "{}", UserSessionManager.getInstance().getToken());
        call("POST", "api/coupons/app/receive/coupon?couponNo=CP200", "{}", UserSessionManager.getInstance().getToken());
        ConfirmOrderBatch batch = new ConfirmOrderBatch();
        batch.setItemIds(new ArrayList<>(Collections.singletonList(apples)));
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, new Intent().putExtra("module", batch)).setup().get();
        RecyclerView page = settlement.findViewById(R.id.recyclerView);
        // Layout runs inside the poll because the coupon row only exists as a child once the list
        // has been laid out with loaded data.
        waitUntil(() -> {
            AccountSession.layOut(page);
            return page.findViewById(R.id.couponLayout) != null;
        });
        Tap.on(page.findViewById(R.id.couponLayout));
        RecyclerView coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_coupon);
        // 满20减3 is the one the amount reaches, good at this store: no "not for this store" part
        assertEquals(1, coupons.getAdapter().getItemCount());
        AccountSession.layOut(coupons);
        assertNotNull(AccountSession.shownText(coupons, "满20减3"));
    }

    /**
     * Joins the text of each laid-out row with a bar, so contains only matches rows currently
     * attached, not the whole adapter.
     */
    private static String shown(RecyclerView list) {
        layOut(list);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) b.append(textOf(list.getChildAt(i))).append('|');
        return b.toString();
    }

    private static RecyclerView cartList(CartActivity cart) {
        // Takes the first fragment in the manager as the cart and its first item fragment as the
        // page that holds the list.
        NewCartFragment host = (NewCartFragment) cart.getSupportFragmentManager().getFragments().get(0);
        View page = host.getFragmentItems().get(0).getView();
        // Gives null until the item fragment has a view, which lets the waits in openCartCoupons
        // poll before it exists.
        return page == null ? null : page.findViewById(R.id.recyclerview);
    }

    private static View find(RecyclerView list, int id) {
        if (list == null) return null;
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    /** The receive button of the coupon of that name in the popup's list. */
    private TextView button(String couponName) {
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler_coupon);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View name = row.findViewById(R.id.couponName);
            // contains rather than equals, so a longer name that includes the text also matches,
            // and the first matching row wins.
            if (name != null && textOf(name).contains(couponName)) return row.findViewById(R.id.couponUse);
        }
        return null;
    }

    /** How many of the coupon the customer has received, as the back end's list tells. */
    private static int received(String couponNo) {
        // Each call fetches the list again, so the count reflects the latest receive.
        for (JsonElement e : call("POST", "api/coupons/app/getCanReceiveCouponList", "{}", UserSessionManager.getInstance().getToken()).getAsJsonArray("data")) {
            JsonObject c = e.getAsJsonObject();
            if (couponNo.equals(c.get("couponNo").getAsString())) return c.get("hasReceivedNum").getAsInt();
        }
        // An unknown coupon number fails the test rather than counting as zero.
        throw new AssertionError(couponNo);
    }
}
