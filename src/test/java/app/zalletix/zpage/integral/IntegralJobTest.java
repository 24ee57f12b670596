package app.zalletix.zpage.integral;

import static app.zalletix.testing.MarketingSession.find;
import static app.zalletix.testing.MarketingSession.waitUntilDrawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 8, points: the points page with the daily sign-in, and exchanging points goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class IntegralJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
        // as the login screen keeps the customer
        LoginManager.getInstance().loginIn(AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e"));
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Leaves no login behind for the tests that follow in this JVM (the app keeps its token in a store they share). */
    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
    }

    @Test
    public void dailySignInAddsItsPointsOncePerDay() {
        // as the "me" page opens it
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntilDrawn("the points", () -> root.findViewById(R.id.integralValue) != null
                && "120".equals(((TextView) root.findViewById(R.id.integralValue)).getText().toString()));
        TextView sign = root.findViewById(R.id.sign);
        waitUntilDrawn("today in the sign-in strip", () -> "签到".equals(sign.getText().toString()));

        sign.performClick();
        waitUntilDrawn("the points after signing in", () -> "125".equals(((TextView) root.findViewById(R.id.integralValue)).getText().toString()));
        assertEquals("已签到", sign.getText().toString());
        assertFalse(sign.isEnabled());
        assertEquals("今日已签到", MarketingSession.call("POST", "api/balances/app/check-in/integral/1", "{}").get("msg").getAsString());
    }

    private static ProDetailIntegralActivity detail(Intent intent, String name) {
        ProDetailIntegralActivity activity = Robolectric.buildActivity(ProDetailIntegralActivity.class, intent).setup().get();
        waitUntilDrawn("the goods' detail", () -> find(activity.getWindow().getDecorView(), name) != null);
        return activity;
    }

    @Test
    public void exchangingAVoucherPaysItInPoints() {
        Activity caller = MarketingSession.caller();
        // as a voucher's row in the points mall opens it
        ProDetailIntegralActivity.startWithCouponNo(caller, "CV01");
        ProDetailIntegralActivity activity = detail(shadowOf(caller).getNextStartedActivity(), "积分兑换·5元券");
        assertEquals("可用积分120", activity.tvMyIntegral.getText().toString());

        activity.btnYes.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(app.eldatix.wanjiahui.R.id.confirm).performClick();

        waitUntilDrawn("the success screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(VipCadSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("70", MarketingSession.call("GET", "api/balances/app/integral/config/1", null)
                .getAsJsonObject("data").get("showIntegralNum").getAsString());
    }

    @Test
    public void goodsCostingMorePointsThanTheCustomerHasCannotBeExchanged() {
        Activity caller = MarketingSession.caller();
        ProDetailIntegralActivity.startWithCommodityId(caller, "502");
        ProDetailIntegralActivity activity = detail(shadowOf(caller).getNextStartedActivity(), "积分兑换·帆布袋");
        assertEquals("积分不足", activity.btnYes.getText().toString());
        assertFalse(activity.btnYes.isEnabled());
    }
}
