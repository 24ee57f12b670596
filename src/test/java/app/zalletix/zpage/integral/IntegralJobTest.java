/*
 * Robolectric tests of the points screens, run against the test back end reached through
 * MarketingSession and BackendServer: the points page with its daily check-in and mall, the rule
 * page, the voucher and points-goods detail pages, the exchange-records list and its paging, and
 * buying a VIP card with points. setUp signs a customer in for each test. Each test builds the
 * activity a caller would start, taking the Intent from shadowOf(caller).getNextStartedActivity(),
 * because Robolectric records started activities but does not launch them. It then polls with
 * waitUntil or waitUntilStepping until the back end's answers are bound, and only then asserts.
 * Point balances are checked twice: on screen, and by asking the back end directly with the
 * session's token.
 */
package app.zalletix.zpage.integral;

import static app.zalletix.testing.AccountSession.shownText;
import static app.zalletix.testing.AccountSession.waitUntilStepping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import app.zalletix.testing.Tap;

/** Points: the points page with the daily sign-in, exchanging points goods, the exchange records. */
@RunWith(RobolectricTestRunner.class)
public class IntegralJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
        // as the login screen keeps the customer
        LoginManager.getInstance().loginIn(AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5"));
        // Registers Picasso's content provider, which is how Picasso gets its context; without it,
        // pages that load images would fail when they first use Picasso under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Leaves no login behind for the tests that follow in this JVM (the app keeps its token in a store they share). */
    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
    }

    @Test
    public void dailySignInAddsItsPointsOncePerDay() {
        AppConfig2.saveStoreId("1001"); // the store the home page matched
        // as the "me" page opens it
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The balance view is looked up again on every poll because the page may not have inflated
        // or bound it yet; 120 is the balance this customer starts with at the back end.
        waitUntilStepping(() -> root.findViewById(R.id.integralValue) != null
                && "120".equals(((TextView) root.findViewById(R.id.integralValue)).getText().toString()), 10_000);
        TextView sign = root.findViewById(R.id.sign);
        // The button reads 签到 only once the day's check-in status has come back, so tapping it
        // before then would test the wrong state.
        waitUntilStepping(() -> "签到".equals(sign.getText().toString()), 10_000);
        // the points mall below, as the page scrolls to it: its category tab over its goods
        waitUntilStepping(() -> {
            // Scrolls to the last position on every poll because the mall rows are appended after
            // the header data arrives, and layOut makes the RecyclerView bind views for the rows
            // it has just scrolled to.
            activity.recyclerView.scrollToPosition(activity.recyclerView.getAdapter().getItemCount() - 1);
            AccountSession.layOut(activity.recyclerView);
            return AccountSession.textOf(activity.recyclerView).contains("精选")
                    && AccountSession.textOf(activity.recyclerView).contains("30天白金会员卡");
        }, 10_000);

        // back up to the sign-in row
        activity.recyclerView.scrollToPosition(0);
        // Lays the list out again after scrolling back so the sign-in row is attached and can take
        // the tap.
        AccountSession.layOut(activity.recyclerView);
        Tap.on(sign);
        // One check-in adds 5 points, so the balance goes from 120 to 125, matching the +5积分 the
        // dialog shows below.
        waitUntilStepping(() -> "125".equals(((TextView) root.findViewById(R.id.integralValue)).getText().toString()), 10_000);
        assertEquals("已签到", sign.getText().toString());
        // The button is disabled after a check-in, so it can't be tapped a second time that day.
        assertFalse(sign.isEnabled());
        // the sign-in dialog tells what it added
        Dialog signed = ShadowDialog.getLatestDialog();
        assertTrue(signed.isShowing());
        assertEquals("+5积分", ((TextView) signed.findViewById(R.id.value)).getText().toString());
        // A second check-in posted straight to the back end is refused with 今日已签到, which shows the
        // once-a-day rule is kept by the back end as well as by the disabled button.
        assertEquals("今日已签到", MarketingSession.call("POST", "api/balances/app/check-in/integral/1", "{}", LoginManager.getInstance().getToken()).get("msg").getAsString());
    }

    @Test
    public void thePointsRuleShowsTheShopsRuleUnderItsBackIcon() {
        AppConfig2.saveStoreId("1001");
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // Tapping the rule icon only records the start of IntegralRuleActivity; the next line
        // builds that page from the recorded Intent.
        Tap.on(points.intergralRule);
        IntegralRuleActivity rule = Robolectric.buildActivity(IntegralRuleActivity.class, shadowOf(points).getNextStartedActivity()).setup().get();
        // The rule text arrives as HTML passed to loadDataWithBaseURL, so the test polls the
        // shadow's record of that call instead of reading rendered text.
        waitUntilStepping(() -> shadowOf(rule.mWebView).getLastLoadDataWithBaseURL() != null, 10_000);
        assertTrue(shadowOf(rule.mWebView).getLastLoadDataWithBaseURL().data.contains("每日签到可得5积分"));
        // the web block takes the page under the title (Robolectric's WebView itself measures nothing)
        AccountSession.layOut(rule.mLlWeb);
        assertTrue(rule.mLlWeb.isShown() && rule.mLlWeb.getHeight() > 400);
        Tap.on(rule.back);
        // The back icon finishes the rule page rather than starting another activity.
        assertTrue(rule.isFinishing());
    }

    /**
     * Builds the points detail page from the Intent its starter recorded, then waits until the
     * item's name is shown in the window, which means the detail answer has been bound; callers
     * then read the page's fields right away.
     */
    private static ProDetailIntegralActivity detail(Intent intent, String name) {
        ProDetailIntegralActivity activity = Robolectric.buildActivity(ProDetailIntegralActivity.class, intent).setup().get();
        waitUntilStepping(() -> shownText(activity.getWindow().getDecorView(), name) != null, 10_000);
        return activity;
    }

    @Test
    public void exchangingAVoucherPaysItInPoints() {
        Activity caller = MarketingSession.caller();
        // as a voucher's row in the points mall opens it
        ProDetailIntegralActivity.startWithCouponNo(caller, "CV01");
        ProDetailIntegralActivity activity = detail(shadowOf(caller).getNextStartedActivity(), "积分兑换·5元券");
        // The page shows the customer's spendable balance, the same 120 the points page starts
        // from.
        assertEquals("可用积分120", activity.tvMyIntegral.getText().toString());

        // The exchange button opens a confirm dialog first; nothing is ordered until its confirm
        // view is tapped.
        Tap.on(activity.btnYes);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        Tap.on(confirm.findViewById(app.eldatix.wanjiahui.R.id.confirm));

        // The success page starts only after the back end has answered, so the test polls for the
        // started Intent.
        waitUntilStepping(() -> shadowOf(activity).peekNextStartedActivity() != null, 10_000);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipCadSuccessActivity.class.getName(), success.getComponent().getClassName());
        VipCadSuccessActivity result = Robolectric.buildActivity(VipCadSuccessActivity.class, success).setup().get();
        assertNotNull(shownText(result.getWindow().getDecorView(), "兑换成功!"));
        // The voucher costs 50 points, so 120 minus 50 leaves 70 at the back end.
        assertEquals("70", MarketingSession.call("GET", "api/balances/app/integral/config/1", null, LoginManager.getInstance().getToken())
                .getAsJsonObject("data").get("showIntegralNum").getAsString());
    }

    @Test
    public void aVoucherIsNotExchangedPastItsLimit() {
        Activity caller = MarketingSession.caller();
        ProDetailIntegralActivity.startWithCouponNo(caller, "CV01");
        ProDetailIntegralActivity activity = detail(shadowOf(caller).getNextStartedActivity(), "积分兑换·5元券");
        // Spends the voucher's single allowed exchange through the back end while this page is
        // already open, so the page's own balance and button still look as if the exchange were
        // allowed.
        exchangeVoucher(); // its one exchange (limit 1) made meanwhile, as from another screen

        Tap.on(activity.btnYes);
        Tap.on(ShadowDialog.getLatestDialog().findViewById(app.eldatix.wanjiahui.R.id.confirm));
        // The refusal comes from the back end, and its message reaches the customer only as a
        // toast.
        waitUntilStepping(() -> "该商品每个用户限兑1件,您已超兑".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The balance is still 70, so only the first exchange was charged and the refused one cost
        // nothing.
        assertEquals("70", MarketingSession.call("GET", "api/balances/app/integral/config/1", null, LoginManager.getInstance().getToken())
                .getAsJsonObject("data").get("showIntegralNum").getAsString());
    }

    @Test
    public void pointsGoodsShowTheirDescription() {
        // their exchange checks out as a points order: ConfirmOrderJobTest
        Activity caller = MarketingSession.caller();
        // Opens the page by store commodity id, the path for points goods, rather than by voucher
        // number.
        ProDetailIntegralActivity.startWithCommodityId(caller, "501");
        ProDetailIntegralActivity activity = detail(shadowOf(caller).getNextStartedActivity(), "积分兑换·保温杯");
        waitUntilStepping(() -> shadowOf(activity.mWebView).getLastLoadDataWithBaseURL() != null, 10_000);
        // The description also comes as HTML through loadDataWithBaseURL, and it holds the item's
        // name.
        assertTrue(shadowOf(activity.mWebView).getLastLoadDataWithBaseURL().data.contains("积分兑换·保温杯"));
    }

    @Test
    public void goodsCostingMorePointsThanTheCustomerHasCannotBeExchanged() {
        Activity caller = MarketingSession.caller();
        ProDetailIntegralActivity.startWithCommodityId(caller, "502");
        ProDetailIntegralActivity activity = detail(shadowOf(caller).getNextStartedActivity(), "积分兑换·帆布袋");
        // Item 502 costs more than the 120 points the customer has, so the button is labelled 积分不足
        // and disabled before any tap.
        assertEquals("积分不足", activity.btnYes.getText().toString());
        assertFalse(activity.btnYes.isEnabled());
    }

    /** Exchanges the voucher at the back end as the confirm dialog does: a points order, paid in points. */
    private static String exchangeVoucher() {
        // One order holding one item: the voucher by its number, quantity 1.
        return exchange("[{\"orderItems\":[{\"couponNo\":\"CV01\",\"quantity\":1}]}]");
    }

    private static String exchange(String orders) {
        // checkOrder creates the order and answers with its orderNo; pay is then called with that
        // number. The number is returned so a test can match it against the detail page.
        String orderNo = MarketingSession.call("POST", "app/api/checkOrder", orders, LoginManager.getInstance().getToken())
                .getAsJsonObject("data").get("orderNo").getAsString();
        MarketingSession.call("POST", "app/api/pay?id=" + orderNo, "{}", LoginManager.getInstance().getToken()); // a VIP card makes its customer a member
        return orderNo;
    }

    private static IntegralOrderListActivity records() {
        Activity caller = MarketingSession.caller();
        // start only records the Intent on the caller, so the records page is built from that
        // recorded Intent.
        IntegralOrderListActivity.start(caller); // as the points page's records button opens it
        return Robolectric.buildActivity(IntegralOrderListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void exchangeRecordsListThePaidOrdersWithTheirDetail() {
        IntegralOrderListActivity none = records();
        // nothing exchanged yet: the empty page
        AccountSession.waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) none.mRecycler.getAdapter()).getEmptyViewCount() == 1);

        // Buys the VIP card first because, as the existing comment notes, the voucher can only be
        // exchanged once the customer is a member; the list then holds two records.
        exchange("[{\"orderType\":6,\"orderItems\":[{\"vipCommodityNo\":\"VIP30\"}]}]"); // the voucher is exchanged once a customer
        String latest = exchangeVoucher();
        IntegralOrderListActivity list = records();
        AccountSession.waitUntil(() -> list.mRecycler.getAdapter().getItemCount() == 2);
        AccountSession.layOut(list.mRecycler);
        assertNotNull(AccountSession.shownText(list.mRecycler, "积分兑换·5元券"));
        assertNotNull(AccountSession.shownText(list.mRecycler, "50积分"));
        assertNotNull(AccountSession.shownText(list.mRecycler, "已完成"));

        // Child 0 is the most recent record, since its detail page shows the voucher's order
        // number returned by exchangeVoucher.
        Tap.on(list.mRecycler.getChildAt(0));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(VipOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        VipOrderDetailActivity detail = Robolectric.buildActivity(VipOrderDetailActivity.class, opened).setup().get();
        AccountSession.waitUntil(() -> "兑换完成".equals(detail.tvStatus.getText().toString()));
        assertEquals("订单编号:  " + latest, detail.tvOrderNo.getText().toString());
        // The detail page shows the voucher's 50-point price as what the order used up.
        assertEquals("消耗:  50积分", detail.tvNumber.getText().toString());
        assertEquals("支付方式: 积分支付", detail.tvWay.getText().toString());
    }

    @Test
    public void exchangeRecordsPageOnToEachRecordOnceAndAgainAfterARefresh() {
        exchange("[{\"orderType\":6,\"orderItems\":[{\"vipCommodityNo\":\"VIP30\"}]}]");
        exchangeVoucher();
        // ten more exchanges of the voucher, as if its limit let the customer make them
        com.google.gson.JsonArray orders = backend.BackendServer.get().part(backend.MarketingEndpoints.class).integralOrders;
        for (int i = 0; i < 10; i++) {
            com.google.gson.JsonObject copy = orders.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("orderNo", "IOX" + i);
            orders.add(copy);
        }
        IntegralOrderListActivity list = records();
        // Round 0 checks the first load and its paging; round 1 repeats the same checks after the
        // pull-down refresh at the end of the loop.
        for (int round = 0; round < 2; round++) {
            AccountSession.waitUntil(() -> !list.smartRefresh.isRefreshing());
            // scrolled to the list's end, as a person does: the next page comes
            list.mRecycler.scrollToPosition(list.mRecycler.getAdapter().getItemCount() - 1);
            AccountSession.layOut(list.mRecycler);
            // More than 10 rows means the second page has been appended after a first page of 10.
            AccountSession.waitUntilStepping(() -> !list.smartRefresh.isLoading() && list.mRecycler.getAdapter().getItemCount() > 10, 10_000);
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.mRecycler.getAdapter()).getData()) {
                seen.add(((app.zalletix.entity.resulte.OrderBeanRequest.ListBean) o).getOrderNo());
            }
            assertEquals(12, list.mRecycler.getAdapter().getItemCount());
            // Twelve rows with twelve distinct order numbers means no page was appended twice and
            // no record was skipped.
            assertEquals(12, seen.size());
            list.smartRefresh.autoRefresh(); // the list pulled down: page 1 again, and paging on from it
        }
    }

    @Test
    public void exchangeRecordsOfExactlyOnePageEndWhenTheNextPageIsEmpty() {
        exchange("[{\"orderType\":6,\"orderItems\":[{\"vipCommodityNo\":\"VIP30\"}]}]");
        exchangeVoucher();
        com.google.gson.JsonArray orders = backend.BackendServer.get().part(backend.MarketingEndpoints.class).integralOrders;
        // Eight copies plus the two real orders make exactly 10 records, which fills one page
        // completely.
        for (int i = 0; i < 8; i++) {
            com.google.gson.JsonObject copy = orders.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("orderNo", "IOX" + i);
            orders.add(copy);
        }
        IntegralOrderListActivity list = records();
        AccountSession.waitUntilStepping(() -> !list.smartRefresh.isRefreshing() && list.mRecycler.getAdapter().getItemCount() == 10, 10_000);
        // scrolled to the end of the ten: the next page is asked for, comes back empty, and the footer closes
        list.mRecycler.scrollToPosition(9);
        AccountSession.layOut(list.mRecycler);
        // The scroll and layout alone start the load of the next page, so it is already loading
        // when checked.
        assertTrue(list.smartRefresh.isLoading());
        AccountSession.waitUntilStepping(() -> !list.smartRefresh.isLoading(), 10_000);
        // The empty next page adds nothing, so the count stays at 10.
        assertEquals(10, list.mRecycler.getAdapter().getItemCount());
    }

    @Test
    public void aVipCardIsBoughtWithPoints() {
        Activity caller = MarketingSession.caller();
        // as a VIP card's row in the points mall opens it (its store commodity id is "0")
        VipCadDetailActivity.start(caller, "0", "701", "VIP30");
        VipCadDetailActivity card = Robolectric.buildActivity(VipCadDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        AccountSession.waitUntil(() -> "30天白金会员卡".equals(card.tvName.getText().toString()));
        // The pay button shows the card's 60-point price.
        assertEquals("立即支付60积分", card.btnYes.getText().toString());
        assertEquals("可用积分120", card.tvMyIntegral.getText().toString());

        Tap.on(card.btnYes);
        Tap.on(ShadowDialog.getLatestDialog().findViewById(app.eldatix.wanjiahui.R.id.confirm));
        AccountSession.waitUntil(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent success = shadowOf(card).getNextStartedActivity();
        assertEquals(VipCadSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success page is told the outcome through the isSuccess extra.
        assertTrue(success.getBooleanExtra("isSuccess", false));
        // 120 minus the card's 60 points leaves 60 at the back end.
        assertEquals("60", MarketingSession.call("GET", "api/balances/app/integral/config/1", null, LoginManager.getInstance().getToken())
                .getAsJsonObject("data").get("showIntegralNum").getAsString());
        // the screen then refreshes the customer's membership that the app keeps: a member (type 2) now
        AccountSession.waitUntil(() -> new com.google.gson.Gson().fromJson(AppConfig2.getCustomerInfo(),
                app.zalletix.entity.resulte.LoginResult.CustomerInfoBean.class).getVipType().getVipType() == 2);
    }
}
