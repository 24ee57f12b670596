/*
 * Runs the order screens against the seeded orders back end: lists by status key, details for each
 * way of delivery, group-buy lists, and the actions on each of them. Tests that change state (pay,
 * cancel, confirm receipt, delete) check the result in OrdersAccountEndpoints.current() or by
 * loading a list again, not in the UI alone. The helpers at the end find the shown RecyclerView in
 * a window, count its adapter's items and, with the tests, climb from a text to its row. Loading
 * finishes asynchronously, so almost every step polls with waitUntil or waitUntilStepping before
 * it reads or taps.
 */
package app.zalletix.zpage.order;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.zalletix.zpage.order.activity.ExpressActivity;
import app.zalletix.zpage.order.activity.MultiPackageActivity;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.me.activity.ApplyRefundActivity;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.order.group.GroupOrderListFragment;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;
import app.zalletix.zpage.order.group.adapter.GroupOrderAdapter;
import app.zalletix.zpage.order.widget.CancelOrderDialog;
import backend.OrdersAccountEndpoints;
import app.zalletix.testing.Tap;

/**
 * The customer's orders and group-buy orders by state; an order's details for each way of delivery, and on
 * them: cancel, delete, confirm receipt, parcel tracking; buying again from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

    @Before
    public void setUp() {
        // A device creates the manifest's Picasso provider (it hands Picasso.get() the context) at start; Robolectric doesn't.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AccountSession.startSignedIn();
    }

    @Test
    public void ordersAreListedByState() {
        // Status key 5 lists every order; the other keys used here are 7 for unpaid, 1 for in
        // progress and 2 for finished.
        OrderListActivity all = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra(OrderListActivity.STATUS_KEY, 5)).setup().get();
        // the seven orders and, under the first, the goods the customer buys most often
        waitUntil(() -> rows(all.getWindow().getDecorView()) == 8);
        // each row with the price of its goods
        AccountSession.layOut(shownList(root(all)));
        assertTrue(AccountSession.shownText(root(all), "¥12.80") != null);
        // Guards against a missing price being joined into the text as ¥null.
        assertTrue(AccountSession.shownText(root(all), "¥null") == null);
        assertTrue(AccountSession.shownText(root(all), "已买5次") != null);
        // each way of delivery's tag reads on its background (a contrast of 3 at least)
        for (String way : new String[]{"快递", "配送", "自提"}) {
            // scrolledTo brings each delivery tag into view before its colours are read.
            TextView tag = AccountSession.scrolledTo(shownList(root(all)), way);
            // The ratio compares the tag's text colour with its background drawable; each of the
            // three ways must reach at least 3.
            float contrast = AccountSession.contrast(tag.getCurrentTextColor(), tag.getBackground());
            assertTrue(way + ": " + contrast, contrast >= 3);
        }
        // the empty-list text shows only when there are none
        assertTrue(AccountSession.shownText(root(all), "您还没有相关的订单～") == null);

        OrderListActivity unpaid = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra(OrderListActivity.STATUS_KEY, 7)).setup().get();
        // Only one seeded order is unpaid; rows gives -1 until a list is shown, so the wait cannot
        // stop on an empty page.
        waitUntil(() -> rows(unpaid.getWindow().getDecorView()) == 1);
    }

    @Test
    public void anUnpaidOrdersRowOffersNoInvoice() {
        // 申请开票 belongs to the invoice list's rows alone
        OrderListActivity unpaid = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra(OrderListActivity.STATUS_KEY, 7)).setup().get();
        waitUntil(() -> rows(root(unpaid)) == 1);
        AccountSession.layOut(shownList(root(unpaid)));
        // The unpaid row is laid out and searched, and no invoice button may appear on it.
        assertTrue(AccountSession.shownText(root(unpaid), "申请开票") == null);
    }

    @Test
    public void anOrderPlacedAtCheckoutIsListedUnpaidAndInProgressOncePaid() {
        // Adds two of store goods 9501 through the back end and keeps the cart item id it returns,
        // which is all the settlement screen needs.
        String apples = MarketingSession.call("POST", "app/api/addToCart", "{\"storeCommodityId\":\"9501\",\"quantity\":2}",
                app.zalletix.common.UserSessionManager.getInstance().getToken())
                .getAsJsonObject("data").get("id").getAsString();
        ConfirmOrderBatch batch = new ConfirmOrderBatch();
        batch.setItemIds(new ArrayList<>(Arrays.asList(apples)));
        // The batch of cart item ids goes into the intent under the key module.
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, new Intent().putExtra("module", batch)).setup().get();
        RecyclerView page = settlement.findViewById(R.id.recyclerView);
        // More than two items in the settlement list is taken as the page having loaded, and only
        // then is the order committed.
        waitUntil(() -> page.getAdapter() != null && page.getAdapter().getItemCount() > 2);
        Tap.on(settlement.findViewById(R.id.tvCommitOrder));
        // Committing finishes the settlement screen and starts the pay screen; that intent is kept
        // for the payment step below.
        waitUntil(settlement::isFinishing);
        Intent toPay = shadowOf(settlement).getNextStartedActivity();

        // the Me page's 待付款 row: the seeded unpaid order and the new one with its goods
        OrderListActivity unpaid = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra(OrderListActivity.STATUS_KEY, 7)).setup().get();
        // Two unpaid now: the seeded one and the new one, whose row shows its goods and 共2件 from
        // the quantity of 2.
        waitUntil(() -> rows(root(unpaid)) == 2);
        AccountSession.layOut(shownList(root(unpaid)));
        assertTrue(AccountSession.shownText(root(unpaid), "红富士苹果 1kg") != null);
        assertTrue(AccountSession.shownText(root(unpaid), "共2件") != null);

        // The pay screen is built only after the list check, so the new order was still unpaid
        // when it was listed.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        // The balance is loaded first; choosing balance payment before then would find nothing to
        // pay with.
        waitUntil(() -> ((TextView) pay.findViewById(R.id.tv_current_balance)).getText().toString().contains("当前余额"));
        Tap.on(pay.findViewById(R.id.balanceLayout));
        // The password field shows only after balance payment is chosen, so it is filled after
        // this wait.
        waitUntil(() -> pay.findViewById(R.id.balancePasswordLayout).getVisibility() == View.VISIBLE);
        ((TextView) pay.findViewById(R.id.balancePayPassword)).setText("123456");
        Tap.on(pay.findViewById(R.id.orderPayConfirm));
        // A successful payment finishes the pay screen, which is the signal to load the
        // in-progress list.
        waitUntil(pay::isFinishing);

        // paid, it has moved to the 进行中 tab (the five seeded orders under way and this one)
        OrderListActivity going = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra(OrderListActivity.STATUS_KEY, 1)).setup().get();
        waitUntil(() -> rows(root(going)) == 6);
        // scrolledTo, because the new order's row can be below the first screen of six.
        assertTrue(AccountSession.scrolledTo(shownList(root(going)), "红富士苹果 1kg") != null);
    }

    @Test
    public void confirmingReceiptFinishesASentOrder() {
        OrderDetailsExpressActivity details = Robolectric.buildActivity(OrderDetailsExpressActivity.class,
                new Intent().putExtra("orderNo", "WJ202612030003")).setup().get();
        waitUntil(() -> AccountSession.shownText(details.getWindow().getDecorView(), "确认收货") != null);
        Tap.on(AccountSession.shownText(details.getWindow().getDecorView(), "确认收货"));
        // The back end's order state is polled directly; 6 is the state it records once receipt is
        // confirmed.
        waitUntil(() -> OrdersAccountEndpoints.current().order("WJ202612030003").get("orderStatus").getAsInt() == 6);
        assertEquals(6, OrdersAccountEndpoints.current().order("WJ202612030003").get("orderStatus").getAsInt());
    }

    @Test
    public void cancellingAnUnpaidOrderTakesAReason() {
        OrderDetailsExpressActivity details = details("WJ202612010001");
        waitUntil(() -> AccountSession.shownText(root(details), "取消订单") != null);
        Tap.on(AccountSession.shownText(root(details), "取消订单"));
        // The cancel dialog is a fragment added asynchronously; idling the main looper lets the
        // fragment manager attach it before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        CancelOrderDialog dialog = null;
        // The dialog is found among the activity's fragments, not as a shown Dialog, because
        // CancelOrderDialog is a Fragment.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof CancelOrderDialog) dialog = (CancelOrderDialog) f;
        }
        View sure = dialog.getView().findViewById(R.id.tv_sure);
        // Confirm stays disabled until a reason is picked, and picking one enables it.
        assertFalse(sure.isEnabled());
        Tap.on(AccountSession.shownText(dialog.getView(), "不想要了"));
        assertTrue(sure.isEnabled());
        Tap.on(sure);
        // State 2 is what the back end records for a cancelled order, the same state a closed
        // unpaid order reads below.
        waitUntil(() -> OrdersAccountEndpoints.current().order("WJ202612010001").get("orderStatus").getAsInt() == 2);
        // the order's coupon package was asked for, and none was found missing
        assertFalse(ShadowToast.showedToast("HTTP 404 Not Found"));
    }

    @Test
    public void anUnpaidExpressOrdersDetailsCountDownItsTimeToPayAndUnfoldItsGoods() {
        // Signs in as the customer whose orders the next two tests open.
        AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df");
        // 惠惠 placed her order of four goods ten minutes ago
        OrderDetailsExpressActivity details = details("WJ202611200005");
        TextView payTime = details.findViewById(R.id.tv_pay_time);
        // Example: a half-hour window minus the ten minutes since ordering leaves 20 minutes,
        // shown as 19分 and two-digit seconds once any time has passed.
        waitUntil(() -> payTime.isShown() && payTime.getText().toString().matches("请在19分\\d\\d秒内完成支付，超时订单自动取消"));
        // three goods show, 展开 shows the fourth
        Tap.on(AccountSession.scrolledTo(root(details), "还有1种商品"));
        assertTrue(AccountSession.scrolledTo(root(details), "纯牛奶 250ml*12") != null);
        assertTrue(AccountSession.scrolledTo(root(details), "收起列表") != null);
    }

    @Test
    public void anUnpaidOrderPastItsHalfHourIsClosed() {
        AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df");
        // 惠惠 left her order of pears unpaid 45 minutes ago: it is closed, with no countdown or 立即支付
        OrderDetailsExpressActivity details = details("WJ202612150014");
        // The more button showing means the details have loaded.
        waitUntil(() -> details.findViewById(R.id.tv_more) != null && details.findViewById(R.id.tv_more).isShown());
        // Forty-five minutes is past the half-hour window, so the back end reports the order at
        // state 2, closed.
        assertEquals(2, OrdersAccountEndpoints.current().order("WJ202612150014").get("orderStatus").getAsInt());
    }

    @Test
    public void deletingAFinishedOrderAsksFirst() {
        OrderDetailsExpressActivity details = details("WJ202611280004");
        // Waiting for the more button also waits for the details to load.
        waitUntil(() -> details.findViewById(R.id.tv_more) != null && details.findViewById(R.id.tv_more).isShown());
        Tap.on(details.findViewById(R.id.tv_more));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Tap.on(more.getContentView().findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the confirmation must leave the order undeleted on the back end.
        Tap.on(AccountSession.shownText(confirm.getWindow().getDecorView(), "取消"));
        assertFalse(OrdersAccountEndpoints.current().order("WJ202611280004").has("deleted"));

        Tap.on(details.findViewById(R.id.tv_more)); // the menu closed on the first 删除订单
        Tap.on(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete));
        Tap.on(AccountSession.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        // Deleting finishes the details screen, after which the back end marks the order deleted.
        waitUntil(details::isFinishing);
        assertTrue(OrdersAccountEndpoints.current().order("WJ202611280004").has("deleted"));
    }

    @Test
    public void anOrdersGoodsOpenAsTheStoresGoods() {
        AppConfig2.saveStoreId("1001"); // the store the home page matched
        OrderDetailsExpressActivity details = details("WJ202612010001");
        waitUntil(() -> AccountSession.shownText(root(details), "红富士苹果 1kg") != null);
        View row = AccountSession.shownText(root(details), "红富士苹果 1kg");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        Tap.on(row);
        // opened by its commodity id (501) alone, the page asks the store's goods of it
        Intent open = shadowOf(details).getNextStartedActivity();
        // Only the commodity id, 501, is passed; the details page finds the goods from that id and
        // the saved store id.
        assertEquals("501", open.getStringExtra("commodityId"));
        ProDetailsActivity page = Robolectric.buildActivity(ProDetailsActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.tv_shop_name);
        waitUntil(() -> "红富士苹果 1kg".contentEquals(name.getText()));
        // The page must stay open once its name has loaded.
        assertFalse(page.isFinishing());
    }

    @Test
    public void parcelTrackingShowsTheCarrierAndItsSteps() {
        OrderDetailsExpressActivity details = details("WJ202612030003");
        // The parcel block shows only when the details have loaded.
        waitUntil(() -> details.findViewById(R.id.ll_expressInfo).isShown());
        Tap.on(details.findViewById(R.id.ll_expressInfo));
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(ExpressActivity.class.getName(), open.getComponent().getClassName());
        ExpressActivity express = Robolectric.buildActivity(ExpressActivity.class, open).setup().get();
        // The carrier line comes from the back end, so it is waited for; the waybill number and
        // the single step are then only asserted.
        waitUntil(() -> AccountSession.shownText(root(express), "承运公司：顺丰速运") != null);
        assertEquals("运单编号：SF1234567890", ((TextView) express.findViewById(R.id.tv_express_no)).getText().toString());
        RecyclerView steps = express.findViewById(R.id.recycler_view_express);
        assertEquals(1, steps.getAdapter().getItemCount());
    }

    @Test
    public void buyingAgainSendsTheItemsToTheCartScreen() {
        OrderListActivity finished = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra(OrderListActivity.STATUS_KEY, 2)).setup().get();
        // Status key 2 lists the one finished order.
        waitUntil(() -> rows(root(finished)) == 1);
        RecyclerView list = shownList(root(finished));
        AccountSession.layOut(list);
        // getChildAt(0) is the first laid-out row, the finished order's, and the tap hits its
        // buy-again button.
        Tap.on(list.getChildAt(0).findViewById(R.id.tv_come_again));
        waitUntil(() -> shadowOf(finished).peekNextStartedActivity() != null);
        Intent next = shadowOf(finished).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Buying again opens the main screen with extra_data set to shop, the cart screen.
        assertEquals("shop", next.getStringExtra("extra_data"));
    }

    @Test
    public void groupOrdersAreListedByState() {
        GroupOrderListActivity groups = Robolectric.buildActivity(GroupOrderListActivity.class).setup().get();
        // 全部, 待付款, 待分享 (paid, the group still filling), 待收货; each tab loads on its own refresh
        AccountSession.waitUntilStepping(() -> groupOrders(groups, 0).size() == 3 && groupOrders(groups, 1).size() == 1
                && groupOrders(groups, 2).size() == 1 && groupOrders(groups, 3).size() == 1, 10_000);
        assertEquals("WJ202612060007", groupOrders(groups, 1).get(0).getOrderNo());
        assertEquals("WJ202612060008", groupOrders(groups, 2).get(0).getOrderNo());
        assertEquals("WJ202612060009", groupOrders(groups, 3).get(0).getOrderNo());
        // each row names its group's size: G7002, 小万 and the two it still needs
        RecyclerView list = shownList(root(groups));
        AccountSession.layOut(list);
        // Example: the row of G7002 counts its members as 3, so the text reads 3人团.
        assertTrue(AccountSession.textOf(list).contains("3人团"));
        // Guards against a missing size being joined into the text as null人团.
        assertFalse(AccountSession.textOf(list).contains("null人团"));
        // the group's size stands once, drawn before the goods' name, and its tag view itself is not shown below it
        app.zalletix.view.customeview.DecorationTextView name = (app.zalletix.view.customeview.DecorationTextView) list.getChildAt(0).findViewById(R.id.tv_commodityName);
        // The size tag is a BitmapMarginSpan at the start of the name text; exactly one span over
        // the first character means it was drawn once.
        AccountSession.waitUntilStepping(() -> name.getCommodityTextView().getText() instanceof android.text.Spanned
                && ((android.text.Spanned) name.getCommodityTextView().getText()).getSpans(0, 1, app.zalletix.view.customeview.BitmapMarginSpan.class).length == 1, 10_000);
        assertFalse(name.getTagTextView().isShown());
    }

    @Test
    public void anUnpaidGroupOrderOffersNoMoreOrShare() {
        // groupRow waits for the three orders, then returns the row whose order reads 待支付.
        View row = groupRow(Robolectric.buildActivity(GroupOrderListActivity.class).setup().get(), "待支付");
        assertTrue(row.findViewById(R.id.tv_group_action_main).isShown()); // 去付款
        assertFalse(row.findViewById(R.id.tv_group_action_more).isShown());
        assertFalse(row.findViewById(R.id.tv_group_action_share).isShown());
    }

    @Test
    public void aGroupOrdersDetailsShowItsGroupAndInviteFriendsSharesIt() {
        java.util.List<com.tencent.mm.opensdk.modelbase.BaseReq> sent = new ArrayList<>();
        com.tencent.mm.opensdk.openapi.IWXAPI wx = app.zalletix.sdk.WxApiManager.getInstance().getApi();
        // The WeChat api is replaced with a proxy that records each sendReq argument and forwards
        // every call to the real api, so the share still runs as usual and its request can be
        // inspected.
        ReflectionHelpers.setField(app.zalletix.sdk.WxApiManager.getInstance(), "api", java.lang.reflect.Proxy.newProxyInstance(
                wx.getClass().getClassLoader(), new Class<?>[]{com.tencent.mm.opensdk.openapi.IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((com.tencent.mm.opensdk.modelbase.BaseReq) args[0]);
                    return method.invoke(wx, args);
                }));
        // The try keeps the swap from outliving this test: finally puts the real api back even
        // when an assertion fails.
        try {
            OrderDetailsExpressActivity details = details("WJ202612060008");
            // The state line counts the places still open, here 2.
            waitUntil(() -> AccountSession.shownText(root(details), "待分享(还差 2 人)") != null);
            assertTrue(AccountSession.scrolledTo(root(details), "团编号: G7002") != null);
            // 邀请好友 shares the group once its goods' picture has loaded
            Tap.on(AccountSession.shownText(root(details), "邀请好友"));
            // The request is sent only after the goods' picture has loaded, so the wait is for the
            // first recorded request.
            AccountSession.waitUntilStepping(() -> !sent.isEmpty(), 10_000);
            com.tencent.mm.opensdk.modelmsg.WXMediaMessage message = ((com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req) sent.get(0)).message;
            // Example: two places left and a price of 25.00 make up the title together with the
            // goods' name.
            assertEquals("【仅剩2个名额】我25.00元拼了赣南脐橙 2kg", message.title);
            // The thumbnail bytes come from the loaded picture, so they must not be empty.
            assertTrue(message.thumbData.length > 0);
        } finally {
            ReflectionHelpers.setField(app.zalletix.sdk.WxApiManager.getInstance(), "api", wx);
        }
    }

    @Test
    public void storeDeliveryDetailsShowTheOrderAndAskARefund() {
        OrderDetailsStoreDeliveryActivity details = Robolectric.buildActivity(OrderDetailsStoreDeliveryActivity.class,
                new Intent().putExtra("orderNo", "WJ202612020002")).setup().get();
        // The refund button shows only once the details have loaded.
        waitUntil(() -> AccountSession.shownText(root(details), "申请退款") != null);
        // The details list is laid out so its goods and price rows can be found as views.
        AccountSession.layOut(details.findViewById(R.id.rv_order_details));
        assertTrue(AccountSession.shownText(root(details), "砀山酥梨 1kg") != null);
        assertTrue(AccountSession.shownText(root(details), "¥9.90") != null);
        // the map header with the store, the footer with the address, amount and number
        assertTrue(AccountSession.shownText(root(details), "万家惠旗舰店") != null);
        // scrolledTo for the footer's address, amount and number, which lie below the first
        // screen.
        assertTrue(AccountSession.scrolledTo(root(details), "地址: 山西省太原市小店区长风街1号楼101") != null);
        assertTrue(AccountSession.scrolledTo(root(details), "实付金额: ￥44.80") != null);
        assertTrue(AccountSession.scrolledTo(root(details), "订单编号：WJ202612020002") != null);
        Tap.on(AccountSession.shownText(root(details), "申请退款"));
        assertEquals(ApplyRefundActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOrderTheStoresCourierDeliversShowsTheCourierOnTheMap() {
        AccountSession.signIn("13900139000", "fce1e4229fc8b9e55d2ce54ffbd2b2df");
        OrderDetailsStoreDeliveryActivity details = Robolectric.buildActivity(OrderDetailsStoreDeliveryActivity.class,
                new Intent().putExtra("orderNo", "WJ202612140013")).setup().get();
        // The courier line shows once the delivery details have loaded from the back end.
        waitUntil(() -> AccountSession.shownText(root(details), "配送员 李师傅 正在为您配送") != null);
        // the map moves to where the courier is
        com.amap.api.maps2d.AMap map = ((com.amap.api.maps2d.MapView) details.findViewById(R.id.map)).getMap();
        // Moving the map camera is asynchronous, so the latitude is polled for the exact value,
        // and the longitude is then checked with a delta of 0.
        waitUntil(() -> map.getCameraPosition().target.latitude == 37.815);
        assertEquals(112.565, map.getCameraPosition().target.longitude, 0);
    }

    @Test
    public void reachDetailsShowWhereAndWhenToPickUp() {
        OrderDetailsReachActivity details = Robolectric.buildActivity(OrderDetailsReachActivity.class,
                new Intent().putExtra("orderNo", "WJ202611280004")).setup().get();
        // The pick-up time label shows once the details have loaded.
        waitUntil(() -> AccountSession.shownText(root(details), "自提时间") != null);
        // Laid out so the address, window, pick-up person and goods rows exist as views.
        AccountSession.layOut(details.findViewById(R.id.rv_order_details));
        assertTrue(AccountSession.shownText(root(details), "地址:山西省太原市迎泽区迎泽大街8号") != null);
        assertTrue(AccountSession.shownText(root(details), "2026-11-29 09:00:00 - 18:00:00") != null);
        // who picks it up: the customer
        assertTrue(AccountSession.scrolledTo(root(details), "小万 13800138000") != null);
        assertTrue(AccountSession.shownText(root(details), "橙汁 1L") != null);
        assertTrue(AccountSession.shownText(root(details), "已完成") != null);
    }

    @Test
    public void aPickUpSplitIntoPackagesShowsEachPackage() {
        app.zalletix.common.UserPrefs.getInstance().setSelfPickCancel(true); // the shop's config, which the app loads at start (selfPickOrderCancelDays 3)
        OrderListActivity going = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra(OrderListActivity.STATUS_KEY, 1)).setup().get();
        // Five orders are in progress here.
        waitUntil(() -> rows(root(going)) == 5);
        // its row: ready to pick up, its booked window (the day after the order) and, as that is past, the overdue notice
        View row = AccountSession.scrolledTo(shownList(root(going)), "待自提");
        while (row.getParent() != shownList(root(going))) row = (View) row.getParent();
        assertEquals("12月9日 09:00 - 18:00提货", AccountSession.textOf(row.findViewById(R.id.tv_pick_up_time)));
        // The booked window is already past, so the overdue notice must be visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_notice).getVisibility());
        assertEquals("已超过预约提货时间，请尽快提货", ((TextView) row.findViewById(R.id.tv_notice)).getText().toString());
        // The split-package notice on the row is the tap target that opens the packages screen.
        Tap.on(AccountSession.scrolledTo(shownList(root(going)), "该订单已拆成多个包裹备货，1个包裹待提货"));
        Intent open = shadowOf(going).getNextStartedActivity();
        assertEquals(MultiPackageActivity.class.getName(), open.getComponent().getClassName());

        MultiPackageActivity packages = Robolectric.buildActivity(MultiPackageActivity.class, open).setup().get();
        RecyclerView list = packages.findViewById(R.id.recyclerView);
        // One order split into two packages gives two adapter items.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        AccountSession.layOut(list);
        assertEquals("该订单已拆成多个包裹备货，1个包裹待提货", ((TextView) packages.findViewById(R.id.tv_notice)).getText().toString());
        assertTrue(AccountSession.shownText(list, "包裹1:") != null);
        assertTrue(AccountSession.shownText(list, "提货时间:2026-12-09 10:30:00") != null);
        assertTrue(AccountSession.shownText(list, "包裹2:") != null);
        assertTrue(AccountSession.shownText(list, "待提货") != null);
        assertTrue(AccountSession.shownText(list, "数量x2") != null);
    }

    /** The orders of a group-buy tab (its page's list). */
    private static java.util.List<OrderBeanRequest.ListBean> groupOrders(GroupOrderListActivity groups, int tab) {
        for (Fragment f : groups.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupOrderListFragment && f.getArguments().getInt("order_status") == tab && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                return ((GroupOrderAdapter) list.getAdapter()).getData();
            }
        }
        return java.util.Collections.emptyList();
    }

    @Test
    public void inviteFriendsOnAGroupOrderSharesItsGroup() {
        GroupOrderListActivity groups = Robolectric.buildActivity(GroupOrderListActivity.class).setup().get();
        // All three group orders must be loaded before the invite button is searched for.
        AccountSession.waitUntilStepping(() -> groupOrders(groups, 0).size() == 3, 10_000);
        RecyclerView list = shownList(root(groups));
        AccountSession.layOut(list);
        // 小万 paid into the group G7002, which still needs two: its row offers 邀请好友
        TextView invite = AccountSession.shownText(list, "邀请好友");
        Tap.on(invite);
        View action = invite;
        while (!(action instanceof app.zalletix.zpage.order.group.GroupOrderActionView)) action = (View) action.getParent();
        View of = action;
        // Waits for the share panel to be set on the action view and to be showing.
        AccountSession.waitUntilStepping(() -> ReflectionHelpers.getField(of, "sharePopDialog") != null
                && ((app.zalletix.dialog.SharePopDialog) ReflectionHelpers.getField(of, "sharePopDialog")).isShowing(), 10_000);
        android.util.SparseArray<com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req> requests =
                ReflectionHelpers.getField(ReflectionHelpers.getField(of, "sharePopDialog"), "wxRequests");
        // valueAt(0) takes the first prepared request, whatever its key.
        com.tencent.mm.opensdk.modelmsg.WXMediaMessage message = requests.valueAt(0).message;
        assertEquals("【仅剩2个名额】我25.00元拼了赣南脐橙 2kg", message.title);
        // The mini program path must carry the group number as JSON, so the shared link leads back
        // to G7002.
        assertTrue(((com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject) message.mediaObject).path.contains("\"groupOrderNo\":\"G7002\""));
    }

    @Test
    public void anUnpaidGroupOrderCancelledOnItsRowReadsCancelled() {
        View row = groupRow(Robolectric.buildActivity(GroupOrderListActivity.class).setup().get(), "待支付");
        // groupRow returns a direct child of the list, so its parent is the list itself.
        RecyclerView list = (RecyclerView) row.getParent();
        Tap.on(AccountSession.shownText(row, "取消订单"));
        Tap.on(AccountSession.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // the list loads again: the row reads 已取消 and offers neither 取消订单 nor 去付款, with no pull
        AccountSession.waitUntilStepping(() -> {
            AccountSession.layOut(list);
            return AccountSession.shownText(list, "已取消") != null;
        }, 10_000);
        assertTrue(AccountSession.shownText(list, "待支付") == null);
        assertTrue(AccountSession.shownText(list, "取消订单") == null);
        assertTrue(AccountSession.shownText(list, "去付款") == null);
        // the reloaded rows show only their own order's buttons: the 待分享 row has no 分享
        View toShare = AccountSession.shownText(list, "待分享");
        while (toShare.getParent() != list) toShare = (View) toShare.getParent();
        assertFalse(toShare.findViewById(R.id.tv_group_action_share).isShown());
    }

    @Test
    public void aCancelledGroupOrderIsDeletedFromMyGroupOrders() {
        // 小万 cancelled the group order left unpaid (取消订单 on its row)
        MarketingSession.call("POST", "api/orders/app/orders/WJ202612060007/cancel", "{}",
                app.zalletix.common.UserSessionManager.getInstance().getToken());
        GroupOrderListActivity groups = Robolectric.buildActivity(GroupOrderListActivity.class).setup().get();
        View row = groupRow(groups, "已取消");
        Tap.on(row.findViewById(R.id.tv_group_action_more));
        Tap.on(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete));
        Tap.on(AccountSession.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        // Deleting drops the all tab from three orders to two.
        AccountSession.waitUntilStepping(() -> groupOrders(groups, 0).size() == 2, 10_000);
        assertTrue(OrdersAccountEndpoints.current().order("WJ202612060007").has("deleted"));
    }

    /** The row of 我的拼团's 全部 tab (its three orders loaded) whose order reads the state. */
    private static View groupRow(GroupOrderListActivity groups, String state) {
        // All three orders of the all tab must be loaded first, or the state text may not be found
        // yet.
        AccountSession.waitUntilStepping(() -> groupOrders(groups, 0).size() == 3, 10_000);
        RecyclerView list = shownList(root(groups));
        AccountSession.layOut(list);
        // Takes the first laid-out text equal to state; the loop below climbs to its row, the
        // list's direct child.
        View row = AccountSession.shownText(list, state);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    /** The shown order list (the visible page's RecyclerView). */
    private static RecyclerView shownList(View root) {
        // Depth-first; only a shown RecyclerView with an adapter counts, so lists on hidden pages
        // are skipped, and null is returned when none is found.
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getAdapter() != null) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView v = shownList(((ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    private static OrderDetailsExpressActivity details(String orderNo) {
        return Robolectric.buildActivity(OrderDetailsExpressActivity.class, new Intent().putExtra("orderNo", orderNo)).setup().get();
    }

    private static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Rows of the shown order list (the visible page's RecyclerView). */
    private static int rows(View root) {
        RecyclerView list = shownList(root);
        // Example: -1 while no list is shown, so a wait for 0 or any other count can never be met
        // before the list appears.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }
}
