package app.zalletix.zpage.me;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.me.fragment.CouponFragment;

/** Job 7: the customer's coupons: a received coupon is listed under its tab (behind the all-stores title row). */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsJobTest {

    @Before
    public void setUp() {
        AccountSession.startSignedIn();
    }

    @Test
    public void aReceivedCouponIsListedAsUnused() {
        MarketingSession.call("POST", "api/coupons/app/receive/coupon", "{\"couponNo\":\"CP100\"}");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
                if (f instanceof CouponFragment && f.getArguments().getInt("couponType") == 0 && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() > 1;
        });
        AccountSession.layOut(list[0]);
        list[0].getChildAt(0).findViewById(R.id.tvExpiry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AccountSession.layOut(list[0]);
        assertNotNull(AccountSession.shownText(list[0], "满50减10"));
    }

}
