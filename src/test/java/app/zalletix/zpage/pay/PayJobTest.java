/*
 * Drives the pay page end to end against a local test back end: each test signs in, builds a real
 * order through the cart routes with orderOf, opens PayActivity on it with open, then pays or
 * fails to pay and checks the account, pet card and order state over HTTP. Balance payments go
 * through payFromBalance. Third-party methods are followed only as far as the request handed to
 * each SDK's test hooks, and the order is checked to still be payable. All helper calls go through
 * call, which uses the token of whoever signed in last, so signing in again switches whose data
 * the checks read.
 */
package app.zalletix.zpage.pay;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.zalletix.R;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.sdk.pay.WxPayTask;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;
import app.zalletix.view.customeview.StoredValueView;
import app.zalletix.view.customeview.dialog.ShareGiveDialog;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.zalletix.testing.Tap;
import app.zalletix.testing.MarketingSession;
import app.zalletix.common.UserSessionManager;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;

/** Pay: PayActivity as checkout opens it with the new order; balance and third-party payment. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the back end's seeded state (the 200.00
        // balance the later checks subtract from).
        TestBackend.start();
    }

    @Test
    public void balancePaymentWithThePayPasswordLowersTheBalanceAndShowsSuccess() {
        // The second argument is passed as given; the tests never type a login password, only the
        // pay password.
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        // Product 9501 costs 12.80, so two make 25.60, and paying it turns the 200.00 balance into
        // 174.40.
        CartValidationResult order = orderOf("9501", 2); // 25.60
        PayActivity pay = open(order);
        assertEquals("¥25.60", ((TextView) pay.findViewById(R.id.needPay)).getText().toString());

        Intent next = payFromBalance(pay);
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("174.40", balance());
        // thirdPayCode asks the third-party pay route for this order; "3002" is that route's
        // answer once the order is paid, "0" while it can still be paid.
        assertEquals("3002", thirdPayCode(order)); // the order is paid

        // pay success offers the paid order's coupon package to share
        Robolectric.buildActivity(PaySuccessActivity.class, next).setup();
        // The success page offers the order's coupon package in a ShareGiveDialog, so the test
        // waits until that dialog is the latest one and showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareGiveDialog && ShadowDialog.getLatestDialog().isShowing());
        // and so do the order's details, as the order list opens them (a device creates Picasso's provider at start)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        OrderDetailsStoreDeliveryActivity details = Robolectric.buildActivity(OrderDetailsStoreDeliveryActivity.class,
                new Intent().putExtra("orderNo", order.getOrderNo())).setup().get();
        // The details page loads the order by its number; the test counts iv_move becoming visible
        // as its offer of the same package.
        waitUntil(() -> details.findViewById(R.id.iv_move).getVisibility() == View.VISIBLE);
    }

    @Test
    public void thePaySuccessHeaderSpansBothColumnsOfItsGoodsGrid() {
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        // Pays one 12.80 item from the balance and starts the success page from the intent that
        // payment produced.
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, payFromBalance(open(orderOf("9501", 1)))).setup().get();
        RecyclerView grid = success.findViewById(R.id.recyclerView);
        // More than two items means the header plus at least two recommended goods have arrived,
        // so the grid has real rows to lay out.
        waitUntil(() -> grid.getAdapter().getItemCount() > 2); // the header and the recommended goods
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareGiveDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog covers the page, so it is closed first; its close button's id comes from
        // another package's R class.
        Tap.on(ShadowDialog.getLatestDialog().findViewById(app.eldatix.wanjiahui.R.id.iv_close));

        Tap.on(success.findViewById(R.id.tv_pay_success_activity_order));
        // The order link must open the order list, checked before the header measurement below.
        assertEquals(OrderListActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // 支付成功!, 查看订单, 继续逛逛 and 为你推荐 take the grid's whole width, the goods under them
        View header = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getHeaderLayout();
        // A header spanning every column is measured at the grid's inner width, its width minus
        // both paddings; a header in one column would be about half that.
        assertEquals(grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight(), grid.getLayoutManager().getDecoratedMeasuredWidth(header));
    }

    @Test
    public void thePayPageCountsDownTheHalfHourLeftToPay() {
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        PayActivity pay = open(orderOf("9501", 1));
        View boxes = pay.findViewById(R.id.orderPayTime);
        // Reading 00 hours and 29 minutes shows less than 30 minutes are left on a freshly opened
        // order.
        waitUntil(() -> "00".equals(box(boxes, R.id.tv_proDetail_hourT)) && "29".equals(box(boxes, R.id.tv_proDetail_minuteT)));
        // The page stays open while time remains to pay.
        assertFalse(pay.isFinishing());
        // it reads as one line, 29:ss: the cells shown side by side, each with its words
        AccountSession.layOut(boxes);
        View minute = boxes.findViewById(R.id.tv_proDetail_minuteT);
        ViewGroup line = (ViewGroup) minute.getParent();
        StringBuilder read = new StringBuilder();
        // right holds the right edge of the last cell read; each visible cell must start at or
        // after it and overlap the minute cell vertically, so the cells read left to right as one
        // line.
        for (int i = 0, right = 0; i < line.getChildCount(); i++) {
            TextView cell = (TextView) line.getChildAt(i);
            // Hidden or zero-width cells take no space on screen, so they add nothing to what a
            // reader sees.
            if (!cell.isShown() || cell.getWidth() == 0) continue;
            // The message shows the text read so far plus the failing cell, to pinpoint where the
            // line breaks.
            assertTrue(read + "|" + cell.getText(), cell.length() > 0 && cell.getLeft() >= right
                    && cell.getTop() < minute.getBottom() && cell.getBottom() > minute.getTop());
            read.append(cell.getText());
            right = cell.getRight();
        }
        // The joined text must be exactly minutes, a colon and two seconds digits, so no other
        // shown cell in the row may add text.
        assertTrue(read.toString(), read.toString().matches("29:\\d\\d"));
    }

    private static String box(View countDown, int id) {
        return ((TextView) countDown.findViewById(id)).getText().toString();
    }

    @Test
    public void aWrongPayPasswordPaysNothing() {
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        CartValidationResult order = orderOf("9501", 2);
        PayActivity pay = open(order);
        Tap.on(pay.findViewById(R.id.balanceLayout));
        waitUntil(() -> pay.findViewById(R.id.balancePasswordLayout).getVisibility() == View.VISIBLE);
        ((TextView) pay.findViewById(R.id.balancePayPassword)).setText("654321");
        Tap.on(pay.findViewById(R.id.orderPayConfirm));

        TextView error = pay.findViewById(R.id.tv_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("支付密码错误，请重新输入", error.getText().toString());
        assertFalse(pay.isFinishing());
        // The balance is still the seeded 200.00 and the order still answers "0", so the rejected
        // attempt changed nothing.
        assertEquals("200.00", balance());
        assertEquals("0", thirdPayCode(order)); // still payable
    }

    @Test
    public void aBoundPetCardChosenOnThePayPagePaysTheOrderFromItsBalance() {
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        // The card is bound before the page opens, so the page's card list already holds it.
        call("POST", "api/balances/app/petCard/bind", "{\"strCardNo\":\"PC10001\",\"strBindPassword\":\"111111\"}");
        CartValidationResult order = orderOf("9501", 1); // 12.80
        PayActivity pay = open(order);
        StoredValueView cards = pay.findViewById(R.id.storedValueView);
        // The change control opens a dialog listing the bound cards; exactly one row means the
        // card bound above.
        Tap.on(cards.getChangeView());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, cards.getVisibility());

        AccountSession.layOut(list);
        Tap.on(list.getChildAt(0).findViewById(R.id.checkCard));
        // Checking the row in the dialog must also check the page's own card box, or the confirm
        // would not pay by card.
        assertTrue(cards.getCheckCard().isChecked());
        Tap.on(pay.findViewById(R.id.orderPayConfirm));
        waitUntil(pay::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The card started at 200.00; paying the 12.80 order leaves 187.20 on it, read from the
        // first bound card.
        assertEquals("187.20", call("GET", "api/balances/app/petCard/bindList?phone=13800138000", null)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("decDeposit").getAsString());
        // The account balance is untouched because the card alone paid.
        assertEquals("200.00", balance());
        assertEquals("3002", thirdPayCode(order)); // the order is paid
    }

    @Test
    public void weChatPayGoesThroughItsStandInAndLeavesTheOrderUnpaid() {
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        CartValidationResult order = orderOf("9502", 1);
        PayActivity pay = open(order);
        // WeChat Pay is the method chosen when the page opens
        assertEquals("微信支付9.90元", ((TextView) pay.findViewById(R.id.orderPayConfirm)).getText().toString());

        Tap.on(pay.findViewById(R.id.orderPayConfirm));
        // The page shows this toast because no WeChat client is installed, so nothing is sent to
        // WeChat.
        waitUntil(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // the request WxPayTask makes for WeChat from the back end's answer (its fields, named as WeChat's) is one the SDK sends
        WxPayTask.Builder sent = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getField(pay, "orderPresenter"), "payHelper"), "wxPayTask"), "builder");
        // Copying the builder into PayReq through JSON works only where its field names match
        // PayReq's, so checkArgs passing shows the request carries every field the SDK needs.
        assertTrue(new Gson().fromJson(new Gson().toJson(sent), PayReq.class).checkArgs());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("200.00", balance());
        assertEquals("0", thirdPayCode(order)); // still payable
    }

    @Test
    public void alipayIsHandedTheOrdersOrderStringAndLeavesTheOrderUnpaid() {
        // Set before the page opens, so the Alipay SDK's test hook answers with no result and the
        // page reports the payment as failed.
        PayTask.setResultForTest(null); // the stand-in answers unpaid
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        CartValidationResult order = orderOf("9502", 1);
        PayActivity pay = open(order);
        // Finds the shown Alipay label in the method list; its parent row holds the tappable
        // itemLayout that selects it.
        View alipay = AccountSession.shownText(pay.findViewById(R.id.thirdPayMethod), "支付宝支付");
        Tap.on(((View) alipay.getParent()).findViewById(R.id.itemLayout));
        assertEquals("支付宝支付9.90元", ((TextView) pay.findViewById(R.id.orderPayConfirm)).getText().toString());

        Tap.on(pay.findViewById(R.id.orderPayConfirm));
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Alipay's SDK was handed the order string the back end made and signed for a trade of this order
        String orderInfo = PayTask.lastOrderInfoForTest();
        // The trade number starts with T, the order number and a dash, so it ties the Alipay trade
        // to this order; RSA2 is the signing type expected in the string.
        assertTrue(orderInfo, orderInfo != null && orderInfo.contains("&out_trade_no=T" + order.getOrderNo() + "-") && orderInfo.contains("&sign_type=RSA2&"));
        // with the order's amount and the fields Alipay's app pay takes
        String fields = java.net.URLDecoder.decode(orderInfo, java.nio.charset.StandardCharsets.UTF_8);
        // The amount is the text 9.90, and timestamp, version and sign must follow each other in
        // that order at the string's end.
        assertTrue(fields, fields.contains("\"total_amount\":\"9.90\"") && fields.matches(".*&timestamp=\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d&version=1.0&sign=.*"));
        assertFalse(pay.isFinishing());
        assertEquals("0", thirdPayCode(order)); // still payable
    }

    @Test
    public void throughUnionPayWeChatPayIsAskedForTheOrdersAmountAndLeavesTheOrderUnpaid() {
        CartValidationResult order = orderThroughUnionPay();
        PayActivity pay = open(order);
        Tap.on(pay.findViewById(R.id.orderPayConfirm)); // WeChat Pay, chosen when the page opens
        // Waits until the plugin has received a request for this order, not one left over from
        // earlier.
        waitUntil(() -> UnifyPayPlugin.lastRequestForTest() != null && UnifyPayPlugin.lastRequestForTest().payData.contains(order.getOrderNo()));
        // the request (a JSON text) UnionPay's plugin is handed carries the order's amount in cents
        String request = com.google.gson.JsonParser.parseString(UnifyPayPlugin.lastRequestForTest().payData).getAsString();
        // 9.90 yuan in cents is 990.
        assertEquals(990, com.google.gson.JsonParser.parseString(request).getAsJsonObject().get("totalAmount").getAsInt());
        assertFalse(pay.isFinishing());
        assertEquals("0", thirdPayCode(order)); // still payable
    }

    @Test
    public void throughUnionPayAlipayIsAskedForTheOrdersAmountAndLeavesTheOrderUnpaid() {
        CartValidationResult order = orderThroughUnionPay();
        PayActivity pay = open(order);
        View alipay = AccountSession.shownText(pay.findViewById(R.id.thirdPayMethod), "支付宝支付");
        Tap.on(((View) alipay.getParent()).findViewById(R.id.itemLayout));
        Tap.on(pay.findViewById(R.id.orderPayConfirm));
        // Waits until the plugin has received a request on the channel this test checks, after
        // Alipay is selected.
        waitUntil(() -> UnifyPayPlugin.lastRequestForTest() != null && "02".equals(UnifyPayPlugin.lastRequestForTest().payChannel));
        // UnionPay's plugin is handed the back end's Alipay request whole: its qrCode, for the order's amount in cents
        JsonObject sent = com.google.gson.JsonParser.parseString(UnifyPayPlugin.lastRequestForTest().payData).getAsJsonObject();
        // qrCode holds the back end's request as JSON text, parsed again to read merOrderId and
        // totalAmount.
        JsonObject request = com.google.gson.JsonParser.parseString(sent.get("qrCode").getAsString()).getAsJsonObject();
        assertTrue(request.toString(), request.get("merOrderId").getAsString().startsWith("T" + order.getOrderNo() + "-"));
        assertEquals(990, request.get("totalAmount").getAsInt());
        assertFalse(pay.isFinishing());
        assertEquals("0", thirdPayCode(order)); // still payable
    }

    @Test
    public void aShortPasswordOrAMissingPayPasswordPaysNothing() {
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        PayActivity pay = open(orderOf("9501", 1));
        Tap.on(pay.findViewById(R.id.balanceLayout));
        waitUntil(() -> pay.findViewById(R.id.balancePasswordLayout).getVisibility() == View.VISIBLE);
        ((TextView) pay.findViewById(R.id.balancePayPassword)).setText("123");
        Tap.on(pay.findViewById(R.id.orderPayConfirm));
        // Checked right after the tap, with no wait, because the page shows this toast itself.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals("200.00", balance());

        // a customer who has set no pay password is sent to set one
        AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df");
        PayActivity other = open(orderOf("9502", 1));
        Tap.on(other.findViewById(R.id.balanceLayout));
        waitUntil(() -> shadowOf(other).peekNextStartedActivity() != null);
        Intent next = shadowOf(other).getNextStartedActivity();
        assertEquals(EditPayPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The extra_setting flag opens the password page to set a password rather than change one.
        assertTrue(next.getBooleanExtra("extra_setting", false));
        // balance() follows the current token, so it now reads the second customer's 50.00.
        assertEquals("50.00", balance()); // her own balance
    }

    @Test
    public void anOrderTheBackEndDoesNotKnowShowsItsError() {
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        // Built locally with an order number the back end does not know and no order items, so
        // open skips its balance wait.
        CartValidationResult unknown = new Gson().fromJson("{\"orderNo\":\"SO1\",\"amount\":\"5.00\",\"orderType\":1}", CartValidationResult.class);
        PayActivity pay = open(unknown);
        TextView error = pay.findViewById(R.id.tv_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // The back end's answer for the unknown order is shown on the page as its error text.
        assertEquals("订单不存在", error.getText().toString());
    }

    /** The pay page as checkout opens it: the submitted order as "successBean". */
    private static PayActivity open(CartValidationResult order) {
        // setup runs the activity through create, start and resume, as when checkout starts it.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("successBean", order)).setup().get();
        TextView balance = pay.findViewById(R.id.tv_current_balance);
        // Only an order with items loads the balance line; waiting on it keeps the tests from
        // tapping before the page is ready.
        if (order.getOrderItemDtos() != null) {
            waitUntil(() -> balance.getText().toString().contains("当前余额"));
        }
        return pay;
    }

    /** A new order (9.90) of the signed-in customer in a shop that pays through UnionPay. */
    private static CartValidationResult orderThroughUnionPay() {
        // Switches the shop to UnionPay before the order is made and the page opens, so the page
        // routes payment through UnionPay's plugin.
        backend.BackendServer.get().part(backend.GlueEndpoints.class).setUnionPay(true);
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        return orderOf("9502", 1);
    }

    /** Pays the order on the pay page from the balance with the pay password: the page it opens next. */
    private static Intent payFromBalance(PayActivity pay) {
        Tap.on(pay.findViewById(R.id.balanceLayout));
        waitUntil(() -> pay.findViewById(R.id.balancePasswordLayout).getVisibility() == View.VISIBLE);
        ((TextView) pay.findViewById(R.id.balancePayPassword)).setText("123456");
        Tap.on(pay.findViewById(R.id.orderPayConfirm));
        waitUntil(pay::isFinishing);
        // Returns the intent the page started on finishing, such as the success page.
        return shadowOf(pay).getNextStartedActivity();
    }

    /** Puts the goods in the cart and submits it, as checkout does: the back end's new order. */
    private static CartValidationResult orderOf(String storeCommodityId, int quantity) {
        // The id is quoted as a JSON string while the quantity goes in as a bare number.
        call("POST", "app/api/addToCart", "{\"storeCommodityId\":\"" + storeCommodityId + "\",\"quantity\":" + quantity + "}");
        JsonObject answer = call("POST", "app/api/validateCart", "{}");
        // validateCart turns the cart into an order; its data field is the same object checkout
        // passes as successBean.
        return new Gson().fromJson(answer.get("data"), CartValidationResult.class);
    }

    private static String balance() {
        // Read as text so the checks compare the exact two-decimal amount.
        return call("GET", "api/balances/app/account/getBalance?account=1", null).getAsJsonObject("data").get("balance").getAsString();
    }

    /** The third-party pay route's answer code for the order: "3002" once it is paid. */
    private static String thirdPayCode(CartValidationResult order) {
        return call("POST", "app/api/aliPayOrder?orderNo=" + order.getOrderNo(), "{}").get("code").getAsString();
    }

    /** Calls the stand-in back end as the signed-in customer, whose orders the order list and details show. */
    private static JsonObject call(String method, String path, String json) {
        // Takes the token at call time, so each call acts as whoever signed in last.
        return MarketingSession.call(method, path, json, UserSessionManager.getInstance().getToken());
    }
}
