/*
 * Checks the customer's coupon pages against coupons seeded by MarketingSession calls made with
 * the signed-in token. The pages cover a received coupon, one used on an order, the expired ones,
 * and the stores where a coupon is valid. CouponActivity hosts CouponFragments told apart by their
 * couponType argument. shownCoupons polls the fragment manager, advancing the main looper 100 ms
 * each round, until that tab's list holds more than its title row, then lays it out. Text is
 * located with AccountSession.shownText, which returns null where text is absent, so assertNull
 * proves absence.
 */
package app.zalletix.zpage.me;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.common.UserSessionManager;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.me.activity.PastCouponActivity;
import app.zalletix.zpage.me.activity.RangeStoreActivity;
import app.zalletix.zpage.me.adapter.CouponListAdapter;
import app.zalletix.zpage.me.fragment.CouponFragment;
import app.zalletix.zpage.me.fragment.PastCouponFragment;
import app.zalletix.testing.Tap;

/**
 * The customer's coupons: a received coupon is listed under its tab (behind the all-stores title row);
 * the expired ones on PastCouponActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsJobTest {

    @Before
    public void setUp() {
        AccountSession.startSignedIn();
    }

    @Test
    public void aReceivedCouponIsListedAsUnused() {
        // Receiving CP100 creates the customer's instance, numbered CP100-1 as the list shows.
        MarketingSession.call("POST", "api/coupons/app/receive/coupon", "{\"couponNo\":\"CP100\"}", UserSessionManager.getInstance().getToken());
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = shownCoupons(coupons, 0);
        assertNotNull(AccountSession.shownText(list, "满50减10"));
        assertNull(AccountSession.shownText(list, "已使用")); // an unused coupon's button offers it for use
        // its number and the goods it is good on
        assertNotNull(AccountSession.shownText(list, "券号：CP100-1"));
        // The coupon's scope line reads all goods.
        assertNotNull(AccountSession.shownText(list, "适用范围：可购买全部商品使用"));
    }

    @Test
    public void aCouponUsedOnAnOrderIsListedUnderItsTab() {
        MarketingSession.call("POST", "api/coupons/app/receive/coupon", "{\"couponNo\":\"CP100\"}", UserSessionManager.getInstance().getToken());
        // Puts two units of store commodity 9504 in the cart, so the order has something to
        // discount.
        MarketingSession.call("POST", "app/api/addToCart", "{\"storeCommodityId\":\"9504\",\"quantity\":2}", UserSessionManager.getInstance().getToken());
        // the order as checkout places it with the coupon picked
        MarketingSession.call("POST", "app/api/validateCart", "[{\"discounts\":[{\"discountNo\":\"CP100-1\",\"discountType\":\"1\"}]}]", UserSessionManager.getInstance().getToken());
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // Gives the tabs time to be created before the used tab's label is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The label is searched in the whole window, since the tab strip lies outside any list.
        Tap.on(AccountSession.shownText(coupons.getWindow().getDecorView(), "已使用"));
        RecyclerView list = shownCoupons(coupons, 1);
        View row = AccountSession.shownText(list, "券号：CP100-1");
        while (row.findViewById(R.id.btnUse) == null) row = (View) row.getParent();
        assertEquals("已使用", AccountSession.textOf(row.findViewById(R.id.btnUse)));
    }

    @Test
    public void theExpiredCouponsAreListed() {
        MarketingSession.call("POST", "api/coupons/app/receive/coupon", "{\"couponNo\":\"CP100\"}", UserSessionManager.getInstance().getToken());
        // opened as PushUtils.intentCouponDetail opens it
        Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("couponType", 3);
        PastCouponActivity past = Robolectric.buildActivity(PastCouponActivity.class, intent).setup().get();
        // A one-element array, because the lambda cannot assign a local variable.
        PastCouponFragment[] page = new PastCouponFragment[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : past.getSupportFragmentManager().getFragments()) {
                // Keeps only a fragment whose view exists, since list() reads that view.
                if (f instanceof PastCouponFragment && f.getView() != null) page[0] = (PastCouponFragment) f;
            }
            // Done once position 0 is no longer the empty placeholder, meaning data has arrived.
            return page[0] != null && !((CouponListAdapter) list(page[0]).getAdapter()).isEmptyPlaceholder(0);
        });
        RecyclerView list = list(page[0]);
        AccountSession.layOut(list);
        assertEquals(3, list.getAdapter().getItemCount()); // the two expired coupons and the end-of-list row
        // each with its name, amount and the period it could be used in
        for (String[] coupon : new String[][] {{"国庆满30减5", "满30减5", "2025-09-20 00:00:00-2025-10-08 23:59:59"},
                {"周年庆满100减15", "满100减15", "2025-05-01 00:00:00-2025-05-31 23:59:59"}}) {
            for (String text : coupon) assertNotNull(text, AccountSession.shownText(list, text));
        }
        // The first row's button reads expired.
        assertEquals("已过期", AccountSession.textOf(list.getChildAt(0).findViewById(R.id.btnUse)));
        assertNull(AccountSession.shownText(list, "满50减10")); // the received coupon still valid is not here
    }

    @Test
    public void theStoresACouponIsGoodAtAreListed() {
        MarketingSession.call("POST", "api/coupons/app/receive/coupon", "{\"couponNo\":\"CP100\"}", UserSessionManager.getInstance().getToken());
        // MarketingSession.caller supplies an activity to start from. next builds the activity
        // started from it.
        Activity caller = MarketingSession.caller();
        RangeStoreActivity.start(caller, 100); // as a coupon's 适用门店 row opens it, with the coupon's id
        RangeStoreActivity range = MarketingSession.next(caller, RangeStoreActivity.class);
        TextView total = range.findViewById(R.id.tvTotal);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The total line counts two stores once the lookup for coupon id 100 returns.
            return "共2个门店可用".contentEquals(total.getText());
        });
        RecyclerView stores = range.findViewById(R.id.recyclerView);
        AccountSession.layOut(stores);
        // The pairs are each store's name and then its address.
        for (String text : new String[] {"万家惠中心店", "中心路1号", "万家惠东门店", "东门街8号"}) {
            assertNotNull(text, AccountSession.shownText(stores, text));
        }
    }

    /** The coupons of a tab (couponType 0 unused, 1 used) once they are listed, behind their title row tapped open. */
    private static RecyclerView shownCoupons(CouponActivity coupons, int couponType) {
        // A one-element array, because the lambda cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
                // Matches the tab by its couponType argument. A fragment with no view yet is
                // skipped.
                if (f instanceof CouponFragment && f.getArguments().getInt("couponType") == couponType && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            // More than one item, because the first row is the title row and only further rows are
            // coupons.
            return list[0] != null && list[0].getAdapter().getItemCount() > 1;
        });
        AccountSession.layOut(list[0]);
        return list[0];
    }

    private static RecyclerView list(Fragment page) {
        // Only valid after the fragment's view exists, which the callers' waits ensure.
        return page.getView().findViewById(R.id.recyclerView);
    }

}
