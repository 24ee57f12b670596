/*
 * Covers the confirm-order screen reached through buy-now on a points goods page.
 * openFromPointsGoods starts the goods page from a caller, waits until its button is enabled and
 * the title shows, taps it and builds the confirm screen from the recorded intent. The first test
 * checks the shown goods, store, address and points total, picks a delivery slot, commits, and
 * then reads the created order straight from the back end's MarketingEndpoints part. The second
 * test switches to self pick, follows the for-result start to the pick-up list and feeds the
 * list's result back.
 */
package app.zalletix.zpage.confirmorder;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.integral.ProDetailIntegralActivity;
import app.zalletix.zpage.integral.VipCadSuccessActivity;
import app.zalletix.zpage.settlement.SettlementJobTest;
import backend.BackendServer;
import backend.MarketingEndpoints;
import app.zalletix.testing.Tap;

/** Confirm order (buy now from a points goods' page): the goods, the store and address, a delivery time from the pick list, the order made and paid in points. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderJobTest {

    @Before
    public void setUp() {
        AccountSession.startSignedIn();
        // the goods rows show their pictures
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void buyingNowConfirmsTheGoodsAndATimeFromThePickListAndMakesTheOrder() {
        ConfirmOrderActivity confirm = openFromPointsGoods();
        assertEquals("共1件", text(confirm, R.id.allTotal));
        // the goods row's price, a non-member's: no ¥null for the member price it is set beside
        String price = AccountSession.textOf(confirm.findViewById(R.id.ptv_item_confirm_order_activity_shop_price));
        // Substring checks keep the test free of the price text's sign and layout, while still
        // rejecting a "null" joined into it.
        assertTrue(price, price.contains("0.00") && !price.contains("null"));
        assertEquals("万家惠中心店", text(confirm, R.id.tv_confirm_order_activity_storeName));
        assertEquals("小万", text(confirm, R.id.tv_confirm_order_activity_name));
        // the points to pay, in the amount's stead
        assertEquals("实际支付：100", text(confirm, R.id.tvActualIntegral));
        assertTrue(confirm.findViewById(R.id.tvActualIntegral).isShown());
        // isShown also needs every parent to be visible, so the two checks together mean the
        // points line shows in place of the cash line.
        assertFalse(confirm.findViewById(R.id.llActual).isShown());

        Tap.on(confirm.findViewById(R.id.tv_delivery_time));
        // Picks index 1 in both the day and the time column of the picker; the assertions expect
        // the 10:00 to 11:00 slot on the second day from tomorrow.
        SettlementJobTest.pickDayAndTime(1, 1);
        String shown = text(confirm, R.id.tv_delivery_time);
        assertTrue(shown, shown.endsWith("10:00 - 11:00"));

        Tap.on(confirm.findViewById(R.id.tv_commit));
        // Committing runs a request, so the test polls until a started activity appears instead of
        // reading it at once.
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // the points goods' order, paid in points (no cash pay page): the exchange's result shows
        Intent done = shadowOf(confirm).getNextStartedActivity();
        assertEquals(VipCadSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The first stored points order is taken to be the one just made, so the back end must
        // hold no other points order when this test runs.
        JsonObject order = BackendServer.get().part(MarketingEndpoints.class).integralOrders.get(0).getAsJsonObject();
        assertEquals(done.getStringExtra("orderNo"), order.get("orderNo").getAsString());
        // The order type, paid flag and reservation start are read from the stored order, not from
        // the screen.
        assertEquals(12, order.get("orderType").getAsInt());
        assertTrue(order.get("paid").getAsBoolean());
        VipCadSuccessActivity result = Robolectric.buildActivity(VipCadSuccessActivity.class, done).setup().get();
        assertTrue(AccountSession.shownText(result.getWindow().getDecorView(), "兑换成功!") != null);
        // the second day from tomorrow
        assertEquals(backend.BackendServer.now().toLocalDate().plusDays(2) + " 10:00:00", order.get("bespokeTimeFrom").getAsString());
    }

    @Test
    public void selfPickTakesThePointChosenFromThePickUpList() {
        ConfirmOrderActivity confirm = openFromPointsGoods();
        Tap.on(confirm.findViewById(R.id.tv_title_storePick));
        // ButterKnife takes one tap a main-looper turn
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(confirm.findViewById(R.id.pickRoot));
        // the starts before it (the points page, this screen) are listed first
        ShadowActivity.IntentForResult toList = shadowOf(confirm).getNextStartedActivityForResult();
        // Recorded for-result starts are taken in order until the one aimed at PickListActivity.
        while (!PickListActivity.class.getName().equals(toList.intent.getComponent().getClassName())) {
            toList = shadowOf(confirm).getNextStartedActivityForResult();
        }
        // Request code 4 is also the result code the list sets and the code passed back through
        // receiveResult.
        assertEquals(4, toList.requestCode);

        PickListActivity list = Robolectric.buildActivity(PickListActivity.class, toList.intent).setup().get();
        RecyclerView points = list.findViewById(com.luck.picture.lib.R.id.recyclerView);
        AccountSession.layOut(points);
        // One child: the single pick-up point the list offers.
        assertEquals(1, points.getChildCount());
        Tap.on(points.getChildAt(0).findViewById(R.id.root));
        assertEquals(4, shadowOf(list).getResultCode());
        // Robolectric does not pass results between separately built activities, so the list's
        // result is handed to the confirm screen by hand.
        shadowOf(confirm).receiveResult(toList.intent, 4, shadowOf(list).getResultIntent());
        assertEquals("万家惠中心店", text(confirm, R.id.pick_address));
        assertEquals("中心路1号", text(confirm, R.id.pick_name));
    }

    /** Opens confirm order as a points goods' page does when its button is tapped: buy now of commodity 501. */
    private static ConfirmOrderActivity openFromPointsGoods() {
        Activity caller = MarketingSession.caller();
        ProDetailIntegralActivity.startWithCommodityId(caller, "501");
        ProDetailIntegralActivity detail = Robolectric.buildActivity(ProDetailIntegralActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitUntil(() -> detail.findViewById(R.id.btn_yes).isEnabled()
                && AccountSession.shownText(detail.getWindow().getDecorView(), "积分兑换·保温杯") != null);
        Tap.on(detail.findViewById(R.id.btn_yes));
        // Polling peek leaves the intent for getNextStartedActivity, which takes it off the queue.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent toConfirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), toConfirm.getComponent().getClassName());
        return Robolectric.buildActivity(ConfirmOrderActivity.class, toConfirm).setup().get();
    }

    /**
     * Casts the view to TextView without checking, so each id passed here must belong to a
     * TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
