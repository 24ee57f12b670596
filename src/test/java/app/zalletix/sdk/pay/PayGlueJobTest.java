/*
 * Checks PayProcessor's route for each pay channel against the test back end. Before each test a
 * token is issued for customer 1001 and saved as the app's session, and a recharge order is
 * created with it. payFrom then starts a payment from a bare activity, with a Recorder that
 * appends one short string per listener callback to events, and waits until a trade number
 * arrives. Each test asserts on that event sequence and on the latest toast. tearDown clears the
 * static pay results so they do not carry into the next test.
 */
package app.zalletix.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.eldatix.wanjiahui.wxapi.WXPayEntryActivity;
import app.zalletix.commodity.PayProcessor;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.testing.TestBackend;
import backend.BackendServer;
import backend.GlueEndpoints;

/**
 * Pay glue: pay parameters from the back end reach WeChat Pay, Alipay or UnionPay, and each one's
 * result comes back as the app's pay result. The pay stand-ins answer unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayGlueJobTest {

    /**
     * The pay call's path ends in the order number that signIn creates, RC1001.
     */
    private static final String ORDER_URL = "/api/orders/app/orders/pay/balance-recharge/RC1001";

    /**
     * Ordered log of callbacks, written by Recorder and read by the assertions; it keeps growing
     * across payFrom calls unless cleared.
     */
    private final List<String> events = new ArrayList<>();
    private final PayProcessor processor = new PayProcessor();
    private BackendServer server;

    /** Customer 1001 signed in as the login screens leave it: its token, known to the back end, and its profile; its recharge order RC1001 (300.00). */
    @Before
    public void signIn() {
        server = TestBackend.start();
        String token = server.newSession("1001");
        LoginResult result = new Gson().fromJson("{\"token\":\"" + token
                + "\",\"customerInfo\":{\"customerId\":1001,\"phone\":\"13800138000\"}}", LoginResult.class);
        UserSessionManager.getInstance().saveLoginResult(result);
        // The amount is in hundredths: 30000 is the 300.00 order the tests pay.
        MarketingSession.call("POST", "app/api/createRechargeOrder", "[{\"balanceAccountRecharge\":{\"rechargeAmount\":30000}}]", token);
    }

    @After
    public void tearDown() {
        // Both results are static, so a paid answer set by one test would otherwise hold for the
        // next.
        PayTask.setResultForTest(null);
        UnifyPayPlugin.setResultForTest(null, null);
    }

    private RxAppCompatActivity payFrom(String channel) {
        // Any running activity serves as host; setup takes it to resumed and visible.
        RxAppCompatActivity activity = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        // Each call installs a new Recorder, but all of them write to the same events list.
        processor.setPayResultListener(new Recorder());
        HashMap<String, Object> params = new HashMap<>();
        // The channel goes both in the parameters and as its own argument.
        params.put("payChannel", channel);
        processor.pay(params, channel, ORDER_URL, activity, "RC1001");
        // The trade number is the first sign that the back end answered; results such as failure
        // or cancel come later, so the tests wait again for those.
        AccountSession.waitUntil(() -> events.stream().anyMatch(e -> e.startsWith("trade ")));
        return activity;
    }

    @Test
    public void weChatPayIsAskedWithTheBackEndsParametersAndItsResultComesBack() {
        payFrom(AppConfig2.payTypeWxpay);
        // The trade number is the first event, before any result.
        assertEquals("trade TRC1001-1", events.get(0));
        // no WeChat app on this machine: the request stops at the install check
        AccountSession.waitUntil(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat answers through WXPayEntryActivity: the user cancelled
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        entry.onResp(resp);
        // Reads the last event, because the trade event from payFrom is still in the list.
        assertEquals("cancel", events.get(events.size() - 1));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // Handling the response finishes the entry screen.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaidUnlessTheTestSaysPaid() {
        payFrom(AppConfig2.payTypeAlipay);
        AccountSession.waitUntil(() -> events.contains("failure"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        HashMap<String, String> paid = new HashMap<>();
        // 9000 is the result status Alipay reports for a paid order.
        paid.put("resultStatus", "9000");
        PayTask.setResultForTest(paid);
        // Cleared so that the wait below sees only the second payment's events, not the failure
        // from the first.
        events.clear();
        payFrom(AppConfig2.payTypeAlipay);
        AccountSession.waitUntil(() -> events.contains("success"));
    }

    @Test
    public void unionPayAnswersUnpaid() {
        // The back end now answers with UnionPay parameters even though the WeChat channel is
        // asked for, so the channel the back end picks decides the route.
        server.part(GlueEndpoints.class).setUnionPay(true);
        payFrom(AppConfig2.payTypeWxpay);
        AccountSession.waitUntil(() -> events.contains("failure"));
        // the app is now to ask the back end how the trade ended
        assertTrue(processor.isPaying());
    }

    /**
     * One string per callback; onQueryResult reads the trade status, so a null result would throw
     * inside the callback.
     */
    private class Recorder implements PayProcessor.PayResultListener {
        @Override public void onError2(String code, String msg) { events.add("error " + msg); }
        @Override public void onSuccess() { events.add("success"); }
        @Override public void onTradeNoReceived(String tradeNo) { events.add("trade " + tradeNo); }
        @Override public void onCancel() { events.add("cancel"); }
        @Override public void onFailure() { events.add("failure"); }
        @Override public void onPaid() { events.add("paid"); }
        @Override public void onClosed() { events.add("closed"); }
        @Override public void onQueryResult(ThirdPayResultBean result) { events.add("query " + result.getTradeStatus()); }
    }
}
