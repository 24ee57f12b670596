/*
 * Checks the balance page, its records and recharges with a signed-in account whose balance starts
 * at 200.00. Each test logs in through LoginManager itself; setUp only opens the click guard and
 * signs the marketing session in. tearDown logs out and clears PayTask's test result, so a paid
 * result set by one test can't carry into the next. A recharge goes from the balance page to
 * ReChargeActivity and then to PayTask; when a test sets resultStatus 9000 the recharge page
 * finishes, and the amount reaches the balance only once the pay platform marks the trade paid.
 * Balances are read back by pausing and resuming the page or by asking the server directly.
 */
package app.zalletix.zpage.balance;

import static app.zalletix.testing.MarketingSession.next;
import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.me.activity.OpenMemberFailedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import app.zalletix.testing.Tap;
import backend.BackendServer;
import backend.GlueEndpoints;
import com.alipay.sdk.app.PayTask;

/** Balance: the balance, its records, and a recharge that the pay stand-ins leave unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
    }

    /** Leaves no login behind for the tests that follow in this JVM. */
    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
        // With no result set, PayTask answers unpaid, which the unpaid-recharge test relies on.
        PayTask.setResultForTest(null);
    }


    @Test
    public void showsTheBalance() {
        LoginManager.getInstance().loginIn(AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5"));
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();

        // The balance fills in after the page loads, so the test waits for it rather than reading
        // it at once.
        waitUntil(() -> "200.00".equals(activity.mBalanceDetail.getText().toString()));
    }

    @Test
    public void recordsAndARechargeThePayStandInLeavesUnpaid() {
        // a customer with a pay password, as the login screen keeps the customer
        LoginManager.getInstance().loginIn(AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5"));
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        AccountSession.waitUntil(() -> "200.00".equals(balance.mBalanceDetail.getText().toString()));

        // Tapping the balance opens the records page.
        Tap.on(balance.mBalanceDetail);
        BalanceDetailNewActivity records = next(balance, BalanceDetailNewActivity.class);
        View root = records.getWindow().getDecorView();
        // the first tab, the spending: its month's header, then the payment
        AccountSession.waitUntil(() -> {
            AccountSession.layOut(root);
            RecyclerView list = root.findViewById(R.id.balanceDetailRecycle);
            // Exactly two items: the month's header and the one payment.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView spending = root.findViewById(R.id.balanceDetailRecycle);
        AccountSession.layOut(root);
        assertNotNull(AccountSession.shownText(spending, "2026-12"));
        assertNotNull(AccountSession.shownText(spending, "-43.20"));
        // Child 0 is the header, child 1 the payment that opens its detail page.
        Tap.on(spending.getChildAt(1));
        BalanceRecordDetailActivity detail = next(records, BalanceRecordDetailActivity.class);
        assertEquals("消费详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("-43.20", ((TextView) detail.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("SO202612050001", ((TextView) detail.findViewById(R.id.tvOrderNo)).getText().toString());

        Tap.on(balance.balanceReCharge);
        // Waits until the recharge page has been started, so next() finds it.
        AccountSession.waitUntil(() -> shadowOf(balance).peekNextStartedActivity() != null);
        ReChargeActivity recharge = next(balance, ReChargeActivity.class);
        // The pay button shows the first amount, 300, once the amounts have loaded.
        AccountSession.waitUntil(() -> "确认支付¥300".equals(recharge.reChargePay.getText().toString()));
        assertEquals(1, AccountSession.shownViews(recharge.getWindow().getDecorView(), R.id.ibt_back)); // the title bar's
        Tap.on(recharge.reChargePay);
        // Paying with no method chosen is refused with a toast.
        AccountSession.waitUntil(() -> "请选择支付方式".equals(ShadowToast.getTextOfLatestToast()));

        recharge.payMethodView.setSelected(1); // Alipay
        Tap.on(recharge.reChargePay);
        // the Alipay stand-in answers unpaid: the screen says so and hands over to the unknown-result page
        AccountSession.waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(PayTask.lastOrderInfoForTest().contains("total_amount%22%3A%22300.00%22")); // Alipay was asked for the recharge's amount
        // The failure takes the user to OpenMemberFailedActivity and leaves the balance page open
        // underneath.
        assertEquals(OpenMemberFailedActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        // Asked on the server, the balance is still 200.00, so an unpaid recharge adds nothing.
        assertEquals("200.00", MarketingSession.call("GET", "api/balances/app/account/getBalance", null, LoginManager.getInstance().getToken())
                .getAsJsonObject("data").get("balance").getAsString());
        assertFalse(balance.isFinishing());
    }

    /** A recharge paid with Alipay: the pay platform's notice that its trade was paid adds the amount and its rule's gift (送30元) to the balance, once. */
    @Test
    public void aPaidRechargeAddsItsAmountToTheBalanceOnce() {
        org.robolectric.android.controller.ActivityController<BalanceActivity> shown = openBalance();
        paidRecharge(shown.get(), 0, "300");
        // Pausing and resuming makes the page reload its balance.
        shown.pause().resume();
        // 530.00 = 200 start + 300 paid + 30 gift; with the notice sent twice, 860.00 would mean
        // it was counted twice.
        AccountSession.waitUntil(() -> "530.00".equals(shown.get().mBalanceDetail.getText().toString()));
    }

    /**
     * A paid 500 gives its payer its 送60元 and 100积分, a paid 1000 its 送150元 and 30 days as a member (her Me tab's data);
     * a second paid 1000 adds its 30 days to the membership still running.
     */
    @Test
    public void aPaidRechargeGivesEachGiftOfItsRule() {
        org.robolectric.android.controller.ActivityController<BalanceActivity> shown = openBalance();
        paidRecharge(shown.get(), 1, "500");
        paidRecharge(shown.get(), 2, "1000");
        paidRecharge(shown.get(), 2, "1000");
        shown.pause().resume();
        // 3060.00 = 200 + (500 + 60) + 2 × (1000 + 150) = 200 + 560 + 2300.
        AccountSession.waitUntil(() -> "3060.00".equals(shown.get().mBalanceDetail.getText().toString()));
        com.google.gson.JsonObject me = MarketingSession.call("GET", "api/users/app/customers/my-page", null, LoginManager.getInstance().getToken())
                .getAsJsonObject("data").getAsJsonObject("customerVipInfoDto");
        assertEquals(220, me.get("points").getAsInt());
        assertEquals("2", me.get("customerVipType").getAsString());
        // Two paid 1000s stack 30 days each, so the membership ends 60 days from the server's
        // today at 23:59:59.
        assertEquals(BackendServer.now().toLocalDate().plusDays(60) + " 23:59:59", me.get("expireTime").getAsString());
    }

    /** 13800138000's balance page (200.00), her store the home page's, whose channel's rules give the recharges' gifts. */
    private static org.robolectric.android.controller.ActivityController<BalanceActivity> openBalance() {
        LoginManager.getInstance().loginIn(AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5"));
        app.zalletix.common.AppConfig2.saveStoreId("1001");
        // Returns the controller, not the activity, so callers can pause and resume the page to
        // refresh its balance.
        org.robolectric.android.controller.ActivityController<BalanceActivity> shown = Robolectric.buildActivity(BalanceActivity.class).setup();
        AccountSession.waitUntil(() -> "200.00".equals(shown.get().mBalanceDetail.getText().toString()));
        return shown;
    }

    /** 充值 on the balance page, the amount of the recharge page's page (swiped to) paid with Alipay, and the pay platform's notice of its trade, sent twice. */
    private static void paidRecharge(BalanceActivity balance, int page, String amount) {
        Tap.on(balance.balanceReCharge);
        AccountSession.waitUntil(() -> shadowOf(balance).peekNextStartedActivity() != null);
        ReChargeActivity recharge = next(balance, ReChargeActivity.class);
        AccountSession.waitUntil(() -> "确认支付¥300".equals(recharge.reChargePay.getText().toString()));
        // Pages 0, 1 and 2 hold 300, 500 and 1000, as the callers' pairs show; waiting for the
        // button text confirms the page has changed before paying.
        recharge.reChargeViewPager.setCurrentItem(page);
        AccountSession.waitUntil(() -> ("确认支付¥" + amount).equals(recharge.reChargePay.getText().toString()));
        recharge.payMethodView.setSelected(1); // Alipay
        java.util.HashMap<String, String> paid = new java.util.HashMap<>();
        paid.put("resultStatus", "9000");
        // Set before the tap, so PayTask answers with resultStatus 9000 and the recharge page
        // finishes instead of opening the failure page.
        PayTask.setResultForTest(paid);
        Tap.on(recharge.reChargePay);
        AccountSession.waitUntil(recharge::isFinishing);

        GlueEndpoints payPlatform = BackendServer.get().part(GlueEndpoints.class);
        String trade = payPlatform.lastTrade();
        // The trade is marked paid twice; the balance checks in the callers show that the second
        // notice adds nothing.
        payPlatform.markPaid(trade);
        payPlatform.markPaid(trade);
    }

    @Test
    public void theRechargePageShowsWhatEachAmountGivesAndItsRemark() {
        // Built from the class with no intent; the amounts come from the channel's rules.
        ReChargeActivity recharge = Robolectric.buildActivity(ReChargeActivity.class).setup().get();
        // the channel's amounts, each page with what it gives
        AccountSession.waitUntil(() -> recharge.reChargeInstructions.isShown());
        AccountSession.layOut(recharge.getWindow().getDecorView());
        assertNotNull(AccountSession.shownText(recharge.getWindow().getDecorView(), "送30元"));
        assertNotNull(AccountSession.shownText(recharge.getWindow().getDecorView(), "限送1次"));
        assertEquals("确认支付¥300", recharge.reChargePay.getText().toString());
        // its title (充值余额) only in the title bar: no second, empty one above the amounts
        assertNotNull(AccountSession.shownText(recharge.getWindow().getDecorView(), "充值余额"));
        assertEquals(1, AccountSession.shownViews(recharge.getWindow().getDecorView(), R.id.tv_title));
        // The remark is shown in a dialog, so it is looked up in the latest dialog's window rather
        // than the activity's.
        Tap.on(recharge.reChargeInstructions);
        assertNotNull(AccountSession.shownText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "充值金额不可提现，赠送的余额与充值余额一样使用"));
    }
}
