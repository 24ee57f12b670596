package app.zalletix.zpage.commission;

import static app.zalletix.testing.MarketingSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.zalletix.R;
import app.zalletix.testing.MarketingSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Commission withdrawal to the balance: what can be withdrawn, and an amount over it. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {

    @Before
    public void setUp() {
        MarketingSession.signIn();
    }

    private static WithDrawActivity open(String canWithdraw) {
        WithDrawActivity activity = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        waitUntil("the withdrawal info", () -> canWithdraw.equals(activity.tvCanWithdraw.getText().toString()));
        activity.radio_group.check(R.id.rb_balance);
        return activity;
    }

    @Test
    public void withdrawalToBalanceLowersWhatCanBeWithdrawn() {
        WithDrawActivity activity = open("￥128.50");
        activity.et_amount.setText("50");
        activity.btn_withdraw.performClick();

        waitUntil("the result screen", activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithDrawResultActivity.class.getName(), result.getComponent().getClassName());
        open("￥78.50");
    }

    @Test
    public void amountOverWhatCanBeWithdrawnIsRefused() {
        WithDrawActivity activity = open("￥128.50");
        activity.et_amount.setText("500");
        assertFalse(activity.btn_withdraw.isEnabled());
        activity.btn_withdraw.performClick();

        waitUntil("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        open("￥128.50");
    }
}
