/*
 * Robolectric tests of the checkout screen against a test back end, using whatever
 * SettlementActivity shows in views and toasts. Each test signs a customer in and adds goods
 * through the back end's HTTP calls. It then opens SettlementActivity with a ConfirmOrderBatch of
 * cart item ids, as the cart does. The helpers below share one flow: cartItem adds goods and
 * returns the cart item id, open builds the activity and waits for the store module row, moduleRow
 * finds that row again after each relayout, and text reads a TextView. Every back-end call passes
 * the token of the session signed in last, so setUp must run before any of them.
 */
package app.zalletix.zpage.settlement;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.zalletix.R;
import app.zalletix.common.UserSessionManager;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.testing.TestBackend;
import app.zalletix.zpage.confirmorder.RealNameActivity;
import app.zalletix.testing.Tap;

/**
 * The rules checkout rests on: nothing chosen is refused; the delivery method and its time slots, and the
 * customer's address; the coupon taken off the amount to pay; delivery without an address is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementRulesTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        // The back end is started before signIn, and the session's token is what cartItem and
        // every MarketingSession.call in these tests pass on.
        TestBackend.start();
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
    }

    @Test
    public void anEmptyCartIsRefusedWithTheBackEndsMessage() {
        // A batch with an empty id list, the one input the screen must refuse before showing any
        // amount.
        ConfirmOrderBatch batch = new ConfirmOrderBatch();
        batch.setItemIds(new ArrayList<>());
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class,
                new Intent().putExtra("module", batch)).setup().get();
        // waitUntil keeps polling, because the refusal arrives as a toast only once the back end
        // has answered.
        waitUntil(() -> "请选择要结算的商品".equals(ShadowToast.getTextOfLatestToast()));
        // no amount to pay is shown
        assertEquals("", ((TextView) settlement.findViewById(R.id.tvRealPayMoney)).getText().toString());
    }

    @Test
    public void theDefaultAddressShowsAndChoosingSelfPickOffersItsPickUpTimes() {
        // Two apples at 12.80 each; open returns only once the store module row exists.
        SettlementActivity settlement = open(cartItem("9501", 2));
        View row = moduleRow(settlement);
        assertEquals("小万 13800138000", text(settlement, R.id.tv_name_phone));
        assertEquals("门店配送", text(row, R.id.deliveryType));
        assertEquals("配送时间", text(row, R.id.timeTitle));
        // Only the end of the text is checked, so whatever precedes the slot in the view does not
        // matter; the slot text is passed as the failure message.
        assertTrue(text(row, R.id.time), text(row, R.id.time).endsWith("09:00 - 10:00"));

        // Switching the method should rebind the module row, so the row is fetched again below
        // rather than reusing the old view.
        chooseSelfPick(settlement);

        row = moduleRow(settlement);
        assertEquals("到店自提", text(row, R.id.deliveryType));
        assertEquals("自提时间", text(row, R.id.timeTitle));
        assertTrue(text(row, R.id.time), text(row, R.id.time).endsWith("14:00 - 15:00"));
    }

    @Test
    public void theBestCouponIsTakenOffAndChoosingAnotherChangesTheAmountToPay() {
        // Both coupons are claimed for the signed-in customer before checkout opens, so the screen
        // can choose among them.
        MarketingSession.call("POST", "api/coupons/app/receive/coupon?couponNo=CP100", "{}", UserSessionManager.getInstance().getToken());
        MarketingSession.call("POST", "api/coupons/app/receive/coupon?couponNo=CP200", "{}", UserSessionManager.getInstance().getToken());
        SettlementActivity settlement = open(cartItem("9501", 4));
        TextView pay = settlement.findViewById(R.id.tvRealPayMoney);
        // 4 x 12.80 = 51.20 reaches both; 满50减10 is the best
        assertEquals("¥41.20", pay.getText().toString());
        View row = moduleRow(settlement);
        // The discount is shown as the module row's coupon line, matching 51.20 - 10.00 = 41.20
        // above.
        assertEquals("-¥10.00", text(row, R.id.coupon));

        // Tapping the coupon line opens a PopupWindow, not a dialog, so it is looked up through
        // the application shadow.
        Tap.on(row.findViewById(R.id.couponLayout));
        PopupWindow coupons = shadowOf(settlement.getApplication()).getLatestPopupWindow();
        RecyclerView list = coupons.getContentView().findViewById(R.id.recycler_coupon);
        shadowOf(Looper.getMainLooper()).idle(); // the shown popup lays its list out
        AccountSession.layOut(list);
        // the chosen coupon is listed first; take the other one
        View other = list.getChildAt(list.getChildCount() - 1);
        assertTrue(AccountSession.textOf(other), AccountSession.textOf(other).contains("满20减3"));
        Tap.on(other.findViewById(R.id.couponLayout));
        // Taking the other coupon: 51.20 - 3.00 = 48.20.
        assertEquals("¥48.20", pay.getText().toString());

        // 不使用优惠券: the full amount (once the page has laid out the coupon chosen)
        app.zalletix.testing.MainLooper.runFor(java.time.Duration.ofMillis(300));
        // The row is looked up afresh, because choosing the coupon rebuilt the page's rows.
        Tap.on(moduleRow(settlement).findViewById(R.id.couponLayout));
        coupons = shadowOf(settlement.getApplication()).getLatestPopupWindow();
        Tap.on(AccountSession.shownText(coupons.getContentView(), "不使用优惠券"));
        // With no coupon the amount is the full 4 x 12.80 = 51.20.
        assertEquals("¥51.20", pay.getText().toString());
    }

    @Test
    public void aCouponOfSomeCategoriesCountsOnlyTheirGoods() {
        MarketingSession.call("POST", "api/coupons/app/receive/coupon?couponNo=CP200", "{}", UserSessionManager.getInstance().getToken()); // 满20减3, fruit only
        // The milk stays in the cart with the apples; its id is not needed, yet the amounts below
        // include it.
        cartItem("9504", 1); // milk 39.90
        // the apples' 12.80 don't reach it, though the whole amount does
        SettlementActivity settlement = open(cartItem("9501", 1));
        // 12.80 + 39.90 = 52.70, with nothing taken off, since only the apples' 12.80 are counted
        // against the 20 threshold.
        assertEquals("¥52.70", text(settlement, R.id.tvRealPayMoney));
        // two of the apples, 25.60, do
        SettlementActivity again = open(cartItem("9501", 1));
        // Adding one more apple to the same goods makes 25.60 + 39.90 = 65.50, less 3 = 62.50.
        assertEquals("¥62.50", text(again, R.id.tvRealPayMoney));
    }

    @Test
    public void homeDeliveryWithoutAnAddressIsRefused() {
        // The second customer, who has no address saved; her cart starts with only what this test
        // adds.
        AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df");
        SettlementActivity settlement = open(cartItem("9501", 2));
        Tap.on(settlement.findViewById(R.id.tvCommitOrder));
        waitUntil(() -> "地址未填写".equals(ShadowToast.getTextOfLatestToast()));
        // The cart still holds both apples, so no order was placed from it.
        assertEquals(2, MarketingSession.call("GET", "app/api/getCartCount", null, UserSessionManager.getInstance().getToken()).get("data").getAsInt());
    }

    @Test
    public void crossBorderGoodsWithoutARealNameAreRefusedAndItsScreenRefusesAnUnreadId() {
        // 惠惠 has no real name saved
        AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df");
        // Goods 9503 need the customer's real name at checkout.
        SettlementActivity settlement = open(cartItem("9503", 1));
        assertEquals("填写实名信息", text(settlement, R.id.tvRealName));
        Tap.on(settlement.findViewById(R.id.tvCommitOrder));
        waitUntil(() -> "填写实名制信息~".equals(ShadowToast.getTextOfLatestToast()));

        // This row starts the real-name screen for a result rather than plainly.
        Tap.on(settlement.findViewById(R.id.rl_direct_mail));
        ShadowActivity.IntentForResult toRealName = shadowOf(settlement).getNextStartedActivityForResult();
        // The request code checkout expects back with the real-name result.
        assertEquals(5, toRealName.requestCode);
        // The real-name screen is built by hand from the very intent checkout started, since
        // Robolectric does not launch it.
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class, toRealName.intent).setup().get();
        // name and number come only from the ID card's photo
        Tap.on(realName.findViewById(R.id.btn));
        // The toast is read at once, with no wait, so the refusal happens locally without a
        // back-end round trip.
        assertEquals("身份证姓名识别失败", ShadowToast.getTextOfLatestToast());
        // The refused screen stays open instead of returning a result.
        assertTrue(!realName.isFinishing());
    }

    @Test
    public void aRealNameReadFromBothSidesOfTheIdCardIsSavedAsTheCustomers() {
        // 惠惠 has no real name saved: checkout's 新增 opens the real-name screen
        AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df");
        SettlementActivity settlement = open(cartItem("9503", 1));
        Tap.on(settlement.findViewById(R.id.rl_direct_mail));
        // Same path as the previous test: open checkout, tap the real-name row, build the started
        // screen by hand.
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class, shadowOf(settlement).getNextStartedActivityForResult().intent).setup().get();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the screen shows the pictures through Picasso
        android.widget.ImageView front = realName.findViewById(R.id.ivFront);
        // Kept so the wait below can tell when the uploaded picture has replaced it.
        android.graphics.drawable.Drawable placeholder = front.getDrawable();
        Tap.on(front);
        // Simulates choosing the front image from the album as the result of the tap above.
        AccountSession.pickFromAlbum(realName, "idcard-front.png");
        // the front is read: its name and number show, and its picture, uploaded once read, takes the placeholder's place
        waitUntil(() -> "140105199202021238".contentEquals(((TextView) realName.findViewById(R.id.tvCard)).getText()));
        // Each round advances the main looper by 100 ms so Picasso's callbacks run, up to the
        // 10_000 bound.
        AccountSession.waitUntilStepping(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return front.getDrawable() != null && front.getDrawable() != placeholder;
        }, 10_000);
        assertEquals("王惠惠", ((TextView) realName.findViewById(R.id.tvName)).getText().toString());
        // The back side is picked the same way; the button is enabled only once both sides are in.
        Tap.on(realName.findViewById(R.id.ivSide));
        AccountSession.pickFromAlbum(realName, "idcard-back.png");
        waitUntil(() -> realName.findViewById(R.id.btn).isEnabled());
        Tap.on(realName.findViewById(R.id.btn));
        // Finishing is the sign the save succeeded and the result was set.
        waitUntil(realName::isFinishing);
        // kept as 惠惠's, with both pictures uploaded, and listed for her checkout
        com.google.gson.JsonArray mine = MarketingSession.call("GET", "app/api/getRealNameInfo", null, UserSessionManager.getInstance().getToken()).getAsJsonArray("data");
        // Exactly one saved real name, so the save did not create duplicates.
        assertEquals(1, mine.size());
        assertEquals("王惠惠", mine.get(0).getAsJsonObject().get("name").getAsString());
        // The back picture's URL handed back to checkout is the one the back end stored.
        assertEquals(shadowOf(realName).getResultIntent().getStringExtra("sideImg"), mine.get(0).getAsJsonObject().get("idCardBackUrl").getAsString());
        // The front picture was uploaded too, its URL under the test back end's files path.
        assertTrue(mine.get(0).getAsJsonObject().get("idCardFrontUrl").getAsString().startsWith(TestBackend.url("stand-in/files/")));
    }

    /**
     * The JSON is built by concatenation, so the id must need no escaping; adding goods already in
     * the cart is expected to raise their quantity under the same returned id.
     */
    static String cartItem(String storeCommodityId, int quantity) {
        return MarketingSession.call("POST", "app/api/addToCart",
                "{\"storeCommodityId\":\"" + storeCommodityId + "\",\"quantity\":" + quantity + "}", UserSessionManager.getInstance().getToken())
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** Opens checkout with the cart item, as the cart opens it, and waits for its store module. */
    static SettlementActivity open(String itemId) {
        // A mutable list, like the one the cart passes.
        ConfirmOrderBatch batch = new ConfirmOrderBatch();
        batch.setItemIds(new ArrayList<>(Arrays.asList(itemId)));
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class,
                new Intent().putExtra("module", batch)).setup().get();
        // The first check needs no layout; only when it fails is the page's list laid out and
        // checked again.
        waitUntil(() -> settlement.findViewById(R.id.deliveryType) != null
                || (layOut(settlement) && settlement.findViewById(R.id.deliveryType) != null));
        return settlement;
    }

    /**
     * Always true, only so the layout can run inside the && of the wait condition above.
     */
    private static boolean layOut(SettlementActivity settlement) {
        AccountSession.layOut((RecyclerView) settlement.findViewById(R.id.recyclerView));
        return true;
    }

    /** The store module's row of the page (laid out afresh). */
    static View moduleRow(SettlementActivity settlement) {
        RecyclerView page = settlement.findViewById(R.id.recyclerView);
        // Laid out again so the row reflects the latest data rather than a recycled view.
        AccountSession.layOut(page);
        // Callers rely on open having waited for this view; without it the climb below fails.
        View delivery = page.findViewById(R.id.deliveryType);
        while (delivery.getParent() != page) delivery = (View) delivery.getParent();
        // The view climbed to is the RecyclerView's direct child, the whole module row.
        return delivery;
    }

    /** Chooses 到店自提 (the second way) in the store module's "配送方式" picker. */
    static void chooseSelfPick(SettlementActivity settlement) {
        // The delivery-method picker is a Dialog, found as the latest one shown.
        Tap.on(moduleRow(settlement).findViewById(R.id.deliveryLayout));
        Dialog methods = ShadowDialog.getLatestDialog();
        RecyclerView choices = methods.findViewById(R.id.recyclerView);
        AccountSession.layOut(choices);
        // Index 1 is the second method listed, which is self-pick.
        Tap.on(choices.getChildAt(1));
        Tap.on(methods.findViewById(R.id.btnConfirm));
        // Lets the confirm's posted work rebind the page before callers read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and a NullPointerException if it
        // is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(SettlementActivity screen, int id) {
        // Same lookup on the activity's whole view tree.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
