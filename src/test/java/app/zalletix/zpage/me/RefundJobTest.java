/*
 * Drives the after-sale and evaluation screens under Robolectric and checks both what they show
 * and what the back end stores, read through OrdersAccountEndpoints.current(). Each test builds
 * one screen with Robolectric.buildActivity, taps through it with Tap, takes the Intent that
 * screen started and builds the next screen from it, so the path follows the customer's taps.
 * Loads that finish later are awaited with waitUntil, and the main looper is idled before taps
 * that depend on posted UI work. Private helpers open the common starting points and read the
 * customer's latest refund, which several tests compare against what the screens sent.
 */
package app.zalletix.zpage.me;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.zalletix.R;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.UserSessionManager;
import app.zalletix.presenter.publish.PublishAssessmentPresenter;
import app.zalletix.presenter.publish.PublishComment;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.me.activity.AllPublishAssessmentCenterActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.me.activity.ApplyEditReturnedGoodsActivity;
import app.zalletix.zpage.me.activity.ApplyRefundActivity;
import app.zalletix.zpage.me.activity.SeeEvaluationActivity;
import app.zalletix.zpage.me.activity.AssessmentCenterActivity;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.zalletix.zpage.me.activity.RefundDetailsActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsExpressActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsStoreActivity;
import app.zalletix.zpage.me.activity.SelectByExpressActivity;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.zalletix.entity.resulte.OrderRefundableBeanRequest;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderRefundableActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import backend.OrdersAccountEndpoints;
import app.zalletix.testing.Tap;

/**
 * Asking for a refund of a paid order (refused without a reason), its details and withdrawing it, the parcel
 * of goods sent back (refused without a carrier), a store order's goods return with its goods (once withdrawn, not
 * offered for withdrawing again), and evaluating a received order (refused until rated).
 */
@RunWith(RobolectricTestRunner.class)
public class RefundJobTest {

    /**
     * The paid order whose refund screen openApply reaches; its orderStatus is read before and
     * after a refund to see the back end's change.
     */
    private static final String ORDER = "WJ202612020002";

    @Before
    public void setUp() {
        // Sets up Picasso's provider before any screen is built, so screens that load images
        // through Picasso have it available.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Every test starts from a signed-in session, and every back-end lookup of refunds uses
        // the same customer's phone.
        AccountSession.startSignedIn();
    }

    @Test
    public void aRefundIsAskedWithAReason() {
        ApplyRefundActivity apply = openApply();
        Tap.on(apply.findViewById(R.id.btn_after_sales));
        // The tap without a reason only shows the toast; the back-end check that follows proves no
        // refund was recorded for ORDER.
        assertEquals("请选择退款/退货原因", ShadowToast.getTextOfLatestToast());
        assertFalse(OrdersAccountEndpoints.current().order(ORDER).has("refunded"));

        chooseSecondReason(apply);
        Tap.on(apply.findViewById(R.id.btn_after_sales));
        // peekNextStartedActivity leaves the Intent queued, so the next line can still take it
        // with getNextStartedActivity; polling with get would consume it.
        waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null);
        assertEquals(ServiceCenterActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        // The back end moves ORDER to status 4 once the refund is stored; the withdrawal test
        // later expects 3 after cancelling.
        assertEquals(4, OrdersAccountEndpoints.current().order(ORDER).get("orderStatus").getAsInt());
        // The second row of the reasons pop-up is stored as the reason value "2".
        assertEquals("2", lastRefund().get("backReason").getAsString());
    }

    @Test
    public void anAskedRefundShowsItsDetailsAndIsWithdrawn() {
        ApplyRefundActivity apply = openApply();
        chooseSecondReason(apply);
        Tap.on(apply.findViewById(R.id.btn_after_sales));
        waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null);
        // The refund number is read from the back end so the details screen can be checked against
        // the exact record just made.
        String refundNo = lastRefund().get("orderBackNo").getAsString();

        // the after-sale list: the two seeded goods returns, then this refund
        ServiceCenterActivity center = Robolectric.buildActivity(ServiceCenterActivity.class, shadowOf(apply).getNextStartedActivity()).setup().get();
        // Three rows are expected because the new refund is listed after the two seeded goods
        // returns, so it is the child at index 2.
        RecyclerView rows = afterSaleRows(center, 3);
        assertEquals("等待商家处理", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_after_state)).getText().toString());
        Tap.on(rows.getChildAt(2));
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(RefundDetailsActivity.class.getName(), open.getComponent().getClassName());

        RefundDetailsActivity details = Robolectric.buildActivity(RefundDetailsActivity.class, open).setup().get();
        // getText returns a CharSequence, so contentEquals compares it with the expected header
        // without needing a String.
        waitUntil(() -> ("退货单号：" + refundNo).contentEquals(((TextView) details.findViewById(R.id.tv_orderBackNo)).getText()));
        assertEquals("商品质量问题", ((TextView) details.findViewById(R.id.tv_back_amount)).getText().toString());
        assertEquals("等待商家处理", ((TextView) details.findViewById(R.id.tv_status_title)).getText().toString());
        Tap.on(details.findViewById(R.id.tv_red_border));
        // The withdraw tap only opens a confirm dialog; the request is sent once its continue
        // button is tapped.
        Tap.on(AccountSession.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续"));
        waitUntil(details::isFinishing);
        // Withdrawing sets the refund to status 12 and returns ORDER to status 3.
        assertEquals(12, lastRefund().get("status").getAsInt());
        assertEquals(3, OrdersAccountEndpoints.current().order(ORDER).get("orderStatus").getAsInt());
    }

    @Test
    public void aReturnedParcelIsFilledInWithItsCarrier() {
        // Row 0 of the after-sale list is the seeded express goods return; openAfterSale checks
        // that tapping it opens the express details screen.
        ReturnedGoodsDetailsExpressActivity details = openAfterSale(0, ReturnedGoodsDetailsExpressActivity.class);
        // goods not sent back yet: the store's address, and the parcel to fill in
        waitUntil(() -> details.findViewById(R.id.btn_edit).isShown());
        assertEquals("山西省太原市小店区长风街20号", ((TextView) details.findViewById(R.id.tv_address)).getText().toString());
        Tap.on(details.findViewById(R.id.btn_edit));
        ApplyEditReturnedGoodsActivity parcel = Robolectric.buildActivity(ApplyEditReturnedGoodsActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        ((EditText) parcel.findViewById(R.id.et_returned_goods_express_no)).setText("ZT7788990011");
        Tap.on(parcel.findViewById(R.id.btn_returned_goods_submit));
        // A parcel number alone is refused on the screen before any request, because no carrier
        // has been picked.
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());

        // Runs the main looper's queued work, so the toast's and the form's pending updates are
        // done before the carrier field is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(parcel.findViewById(R.id.tv_returned_goods_express));
        // The carrier list is started for a result; the returned record keeps the Intent that is
        // later passed to receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(parcel).getNextStartedActivityForResult();
        SelectByExpressActivity carriers = Robolectric.buildActivity(SelectByExpressActivity.class, pick.intent).setup().get();
        RecyclerView list = carriers.findViewById(R.id.rc_by_express);
        // The carrier list fills after a load, so the test waits for its three rows before laying
        // it out.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        AccountSession.layOut(list);
        // The tap goes to the parent of the matching text view, which is the row that handles the
        // click.
        Tap.on(((View) AccountSession.shownText(list, "中通快递").getParent()));
        // Hands the picker's result code and Intent back to the parcel form as the framework
        // would, which is how the chosen carrier reaches its field.
        shadowOf(parcel).receiveResult(pick.intent, shadowOf(carriers).getResultCode(), shadowOf(carriers).getResultIntent());
        assertEquals("中通快递", ((TextView) parcel.findViewById(R.id.tv_returned_goods_express)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(parcel.findViewById(R.id.btn_returned_goods_submit));
        waitUntil(parcel::isFinishing);
        // The first refund in the back end's list is the express return shown at row 0; the store
        // return at row 1 is index 1.
        JsonObject refund = OrdersAccountEndpoints.current().refunds("13800138000").get(0).getAsJsonObject();
        assertEquals("ZT7788990011", refund.get("postNo").getAsString());
        assertEquals("中通快递", refund.getAsJsonArray("expressInfos").get(0).getAsJsonObject().get("expressCompany").getAsString());
        // Submitting the parcel moves this refund to status 10.
        assertEquals(10, refund.get("status").getAsInt());
    }

    @Test
    public void aStoreOrdersGoodsReturnShowsItsGoodsAndAmount() {
        // openStoreReturn waits until the return number is shown, so the fields below are already
        // filled when read.
        ReturnedGoodsDetailsStoreActivity details = openStoreReturn();
        assertEquals("等待商家处理", AccountSession.textOf(details.findViewById(R.id.tv_status_title)));
        assertEquals("退货类型：退款退货", AccountSession.textOf(details.findViewById(R.id.backType)));
        assertEquals("关联订单：WJ202612070010", AccountSession.textOf(details.findViewById(R.id.tv_orderBackOrder)));
        assertEquals("申请原因：商品质量问题", AccountSession.textOf(details.findViewById(R.id.tv_orderBackReason)));
        // The whole return amount is shown with the half-width ¥ sign, while the goods rows below
        // use the full-width ￥.
        assertEquals("¥52.40", AccountSession.textOf(details.findViewById(R.id.tv_back_amount)));

        // two goods: the picture strip first, the rows with 展开
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.moreList)).getAdapter().getItemCount());
        // The goods rows list is shown only after the unfold tap; before it only the picture strip
        // is visible.
        Tap.on(details.findViewById(R.id.tvUnfold));
        RecyclerView goods = details.findViewById(R.id.rc_refund_details);
        assertEquals(View.VISIBLE, goods.getVisibility());
        AccountSession.layOut(goods);
        // Row 0 and row 1 are the two goods; the quantity is read from the first and the price and
        // name from the second.
        assertEquals("数量x4", AccountSession.textOf(goods.getChildAt(0).findViewById(R.id.tv_num)));
        assertEquals("￥12.80", AccountSession.textOf(goods.getChildAt(1).findViewById(R.id.tvPrice)));
        assertEquals("红富士苹果 1kg", AccountSession.textOf(goods.getChildAt(1).findViewById(R.id.tv_commodityName)));

        // the related order is a store delivery's
        Tap.on(details.findViewById(R.id.ll_order));
        Intent order = shadowOf(details).getNextStartedActivity();
        // The related order opens the store-delivery details screen, not the express one, and
        // carries the order number under the orderNo extra.
        assertEquals(OrderDetailsStoreDeliveryActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("WJ202612070010", order.getStringExtra("orderNo"));
    }

    @Test
    public void aWithdrawnStoreReturnIsNotOfferedForWithdrawingAgain() {
        ReturnedGoodsDetailsStoreActivity details = openStoreReturn();
        // Here the cancel tap withdraws the return directly; no confirm dialog is tapped as in the
        // refund withdrawal.
        Tap.on(details.findViewById(R.id.tv_cancel));
        waitUntil(details::isFinishing);
        // The store return is the back end's second refund record; cancelling sets it to status 12
        // and its order back to status 3.
        assertEquals(12, OrdersAccountEndpoints.current().refunds("13800138000").get(1).getAsJsonObject().get("status").getAsInt());
        assertEquals(3, OrdersAccountEndpoints.current().order("WJ202612070010").get("orderStatus").getAsInt());

        // A new screen is built for the same row, so what it shows comes from the back end's
        // changed record, not from the finished one.
        ReturnedGoodsDetailsStoreActivity again = openStoreReturn();
        assertEquals("已取消申请", AccountSession.textOf(again.findViewById(R.id.tv_status)));
        assertEquals(View.GONE, again.findViewById(R.id.tv_cancel).getVisibility());
        // Both the cancel button and the whole bottom bar are hidden once the return is withdrawn.
        assertEquals(View.GONE, again.findViewById(R.id.layout_bottom).getVisibility());
    }

    /** The after-sale list's second row, the seeded goods return of a store delivery, opened as the customer taps it. */
    private static ReturnedGoodsDetailsStoreActivity openStoreReturn() {
        // Row 1 is the seeded store-delivery return.
        ReturnedGoodsDetailsStoreActivity details = openAfterSale(1, ReturnedGoodsDetailsStoreActivity.class);
        // Waiting on the return number makes sure the details have loaded before callers read any
        // field.
        waitUntil(() -> "退货单号：TH202612090002".equals(AccountSession.textOf(details.findViewById(R.id.tv_orderBackNo))));
        return details;
    }

    /** The screen that tapping a row of the after-sale list (the seed's two goods returns) opens. */
    private static <T extends android.app.Activity> T openAfterSale(int row, Class<T> screen) {
        // The list is built with a plain Intent; only two rows are expected, so callers must not
        // have added a refund first.
        ServiceCenterActivity center = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        Tap.on(afterSaleRows(center, 2).getChildAt(row));
        Intent open = shadowOf(center).getNextStartedActivity();
        // buildActivity uses the class it is given, not the Intent's component, so this check is
        // what proves the tapped row routes to that screen.
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    @Test
    public void aCompletedOrdersGoodsAreChosenForReturnWithTheirAmount() {
        // A completed order, whose details offer the after-sale entry instead of a refund.
        OrderDetailsExpressActivity details = Robolectric.buildActivity(OrderDetailsExpressActivity.class,
                new Intent().putExtra("orderNo", "WJ202611280004")).setup().get();
        waitUntil(() -> AccountSession.shownText(details.getWindow().getDecorView(), "申请售后") != null);
        Tap.on(AccountSession.shownText(details.getWindow().getDecorView(), "申请售后"));
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderRefundableActivity.class.getName(), open.getComponent().getClassName());

        OrderRefundableActivity refundable = Robolectric.buildActivity(OrderRefundableActivity.class, open).setup().get();
        RecyclerView goods = refundable.findViewById(R.id.rc_refundable);
        waitUntil(() -> goods.getAdapter() != null);
        AccountSession.layOut(goods);
        // the screen's "next", beside the list (each row holds a view of that id too)
        android.view.ViewGroup screen = (android.view.ViewGroup) goods.getParent();
        // The activity's findViewById would return the first view with that id, which can lie
        // inside a row, so the screen's own button is taken as the list's last sibling and its id
        // checked.
        View next = screen.getChildAt(screen.getChildCount() - 1);
        assertEquals(R.id.tv_next, next.getId());
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(next);
        shadowOf(Looper.getMainLooper()).idle();
        // showedToast looks at every toast shown, so the check holds even if another toast
        // followed.
        assertTrue(ShadowToast.showedToast("请选择退货商品"));

        ((CheckBox) goods.getChildAt(0).findViewById(R.id.ck_after_sale)).setChecked(true);
        Tap.on(next);
        Intent apply = shadowOf(refundable).getNextStartedActivity();
        assertEquals(ApplyRefundActivity.class.getName(), apply.getComponent().getClassName());
        // One item checked with a count of 1 gives an amount of 8.50, passed on as a string extra
        // together with the chosen goods.
        assertEquals("8.50", apply.getStringExtra("after_sales_amount"));
        OrderRefundableBeanRequest.RefundOrderItem chosen = apply.<OrderRefundableBeanRequest.RefundOrderItem>getParcelableArrayListExtra("backCommodities").get(0);
        assertEquals("橙汁 1L", chosen.getName());
        assertEquals(1, chosen.getCount());

        // the chosen goods on the apply screen, and the refund of those goods
        ApplyRefundActivity applying = Robolectric.buildActivity(ApplyRefundActivity.class, apply).setup().get();
        AccountSession.layOut(applying.findViewById(R.id.rc_refund_details));
        assertEquals("橙汁 1L", AccountSession.textOf(applying.findViewById(R.id.tv_commodityName)));
        // The reasons pop-up can only be filled once the screen's reasons field has loaded, so the
        // test waits for it before choosing one.
        waitUntil(() -> ReflectionHelpers.getField(applying, "reasons") != null);
        chooseSecondReason(applying);
        Tap.on(applying.findViewById(R.id.btn_after_sales));
        waitUntil(() -> shadowOf(applying).peekNextStartedActivity() != null);
        // The refund stores the amount handed over by the goods screen and the single item's count
        // of 1.
        assertEquals("8.50", lastRefund().get("refundAmount").getAsString());
        assertEquals(1, lastRefund().getAsJsonArray("items").get(0).getAsJsonObject().get("count").getAsInt());
    }

    @Test
    public void threeOfAGoodsAreReturnedForTheirWholeAmount() {
        // an order of three 纯牛奶 at 39.90, placed from the cart as checkout places it
        String token = UserSessionManager.getInstance().getToken();
        // The order is placed by calling the back end directly with the session token, not through
        // the cart screens; validateCart's data holds the new order number.
        MarketingSession.call("POST", "app/api/addToCart", "{\"storeCommodityId\":\"9504\",\"quantity\":3}", token);
        String orderNo = MarketingSession.call("POST", "app/api/validateCart", "{}", token).getAsJsonObject("data").get("orderNo").getAsString();
        OrderRefundableActivity refundable = Robolectric.buildActivity(OrderRefundableActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        RecyclerView goods = refundable.findViewById(R.id.rc_refundable);
        waitUntil(() -> goods.getAdapter() != null);
        AccountSession.layOut(goods);
        ((CheckBox) goods.getChildAt(0).findViewById(R.id.ck_after_sale)).setChecked(true);
        android.view.ViewGroup screen = (android.view.ViewGroup) goods.getParent();
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(screen.getChildAt(screen.getChildCount() - 1)); // the screen's next, beside the list
        // Three of a goods at 39.90 each give 3 × 39.90 = 119.70, the amount handed to the refund
        // screen.
        assertEquals("119.70", shadowOf(refundable).getNextStartedActivity().getStringExtra("after_sales_amount"));
    }

    /** The after-sale list once it holds the given number of rows, laid out. */
    private static RecyclerView afterSaleRows(ServiceCenterActivity center, int count) {
        RecyclerView rows = center.findViewById(R.id.recyclerView);
        // The adapter is a BaseQuickAdapter, whose item count can include header, footer or
        // empty-view items, so the data list's size is compared instead.
        waitUntil(() -> rows.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == count);
        // A RecyclerView has no child views until it is measured and laid out, so callers can use
        // getChildAt only after this.
        AccountSession.layOut(rows);
        return rows;
    }

    /** The refund screen of the paid order, opened from its details as the customer does. */
    private static ApplyRefundActivity openApply() {
        OrderDetailsExpressActivity details = Robolectric.buildActivity(OrderDetailsExpressActivity.class,
                new Intent().putExtra("orderNo", ORDER)).setup().get();
        // The refund button appears once the order's details have loaded, so the test waits for
        // its text before tapping.
        waitUntil(() -> AccountSession.shownText(details.getWindow().getDecorView(), "申请退款") != null);
        Tap.on(AccountSession.shownText(details.getWindow().getDecorView(), "申请退款"));
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(ApplyRefundActivity.class.getName(), open.getComponent().getClassName());
        ApplyRefundActivity apply = Robolectric.buildActivity(ApplyRefundActivity.class, open).setup().get();
        // Returns only after the reasons field is filled, so callers can open the reasons pop-up
        // at once.
        waitUntil(() -> ReflectionHelpers.getField(apply, "reasons") != null);
        return apply;
    }

    /** Picks the second reason from the reasons pop-up. */
    private static void chooseSecondReason(ApplyRefundActivity apply) {
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(apply.findViewById(R.id.rl_refund_reason));
        // The pop-up is not part of the activity's views, so it is taken from the application's
        // latest shown PopupWindow.
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = reasons.getContentView().findViewById(R.id.recycler_view);
        // The pop-up lists five reasons once loaded; the row at index 1 is the second.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // the second reason's row, as the pop-up shows it
        app.zalletix.testing.MainLooper.runFor(java.time.Duration.ofMillis(200));
        Tap.on(list.getChildAt(1).findViewById(R.id.rlReason));
        // The chosen reason's text is shown on the screen before the pop-up's pending work is run
        // out by the idle below.
        assertEquals("商品质量问题", ((TextView) apply.findViewById(R.id.tv_refund_name)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The customer's latest refund as the back end holds it. */
    private static JsonObject lastRefund() {
        com.google.gson.JsonArray all = OrdersAccountEndpoints.current().refunds("13800138000");
        // New refunds are added at the end of the list, so the last element is the one just made;
        // an empty list would throw, so callers use this only after a refund was stored.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void aReceivedOrderIsEvaluatedOnceEverythingIsRated() {
        // the shop's evaluation switch, which the app loads with its settings at start
        UserPrefs.getInstance().setOpenEvaluation(true);
        // Each evaluation test sets the switch itself before opening the page, since evaluate
        // waits for the order's evaluate button.
        PublishAssessmentCenterActivity publish = evaluate("WJ202611280004");
        Tap.on(publish.findViewById(R.id.tv_add));
        // Tapping submit with no rating shows the order-rating toast first.
        assertEquals("请先对订单进行评价", ShadowToast.getTextOfLatestToast());

        rate(publish.findViewById(R.id.rt_activity_publish_logistics));
        rate(publish.findViewById(R.id.rt_activity_publish_deliver));
        rate(publish.findViewById(R.id.rt_activity_publish_expressage));
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(publish.findViewById(R.id.tv_add));
        // With the three order bars rated but no goods rated, a second toast asks for the goods'
        // score and the order stays unevaluated (isEvaluate 0).
        assertEquals("请对商品进行评分", ShadowToast.getTextOfLatestToast());
        assertEquals(0, OrdersAccountEndpoints.current().order("WJ202611280004").get("isEvaluate").getAsInt());

        RecyclerView goods = publish.findViewById(R.id.recyclerViewShop);
        AccountSession.layOut(goods);
        // The goods rows are laid out first so that the first row's rating bar and text field
        // exist as children.
        rate(goods.getChildAt(0).findViewById(R.id.rt_activity_publish_shop));
        ((EditText) goods.getChildAt(0).findViewById(R.id.ed_item_fragment_content)).setText("很新鲜，下次再买");
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(publish.findViewById(R.id.tv_add));
        // Submission is asynchronous; the back end's isEvaluate turning 1 marks that the comment
        // was stored.
        waitUntil(() -> OrdersAccountEndpoints.current().order("WJ202611280004").get("isEvaluate").getAsInt() == 1);
        // a touch on the fifth star gave five
        JsonObject comment = OrdersAccountEndpoints.current().order("WJ202611280004").getAsJsonObject("comment");
        assertEquals(5, comment.get("item3").getAsInt());
        assertEquals(5, comment.getAsJsonArray("commodityComments").get(0).getAsJsonObject().get("score").getAsInt());

        // among the goods' evaluations on its product page (goods 505 of the home page's store), with its stars, a good one
        app.zalletix.common.AppConfig2.saveStoreId("1001");
        // The product page is built for the store whose id is saved here, both in AppConfig2 and
        // as the matched store in UserPrefs.
        UserPrefs.getInstance().setMatchStore(new com.google.gson.Gson().fromJson("{\"storeId\":\"1001\"}", app.zalletix.entity.resulte.HomePageEntity.MatchedStore.class));
        ProDetailsActivity page = Robolectric.buildActivity(ProDetailsActivity.class, new Intent().putExtra("storeCommodityId", "9505")).setup().get();
        // The comment count "(1)" shows the new evaluation has reached the product page.
        waitUntil(() -> "(1)".contentEquals(((TextView) page.findViewById(R.id.tv_comment_num)).getText()));
        Tap.on(page.findViewById(R.id.all_comment));
        AllPublishAssessmentCenterActivity all = Robolectric.buildActivity(AllPublishAssessmentCenterActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = all.findViewById(R.id.rv_all_publish_assessment_center_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("好评(1)", ((TextView) all.findViewById(R.id.tv_publish_assessment_center_good)).getText().toString());
        // The good-rating filter keeps the single evaluation, so the list still holds one row
        // after the tap.
        Tap.on(all.findViewById(R.id.tv_publish_assessment_center_good));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        AccountSession.layOut(list);
        assertEquals("很新鲜，下次再买", AccountSession.textOf(list.getChildAt(0).findViewById(R.id.tv_item_all_publish_center_content)));
        // A five-star goods score comes back as 5 from the row's RatingBar.getStart().
        assertEquals(5f, ((RatingBar) list.getChildAt(0).findViewById(R.id.rt_item_all_publish_center_grade)).getStart(), 0f);
    }

    @Test
    public void aLowRatingOffersTheShopsTagWordsForIt() {
        UserPrefs.getInstance().setOpenEvaluation(true);
        PublishAssessmentCenterActivity publish = evaluate("WJ202611280004");
        // The shop's tag words are held in the private contentMap; the low rating is given only
        // after it has loaded, so there are words to show.
        waitUntil(() -> !((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(publish, "contentMap")).isEmpty());
        // two stars for the packing: its tag words show under it
        View bar = publish.findViewById(R.id.rt_activity_publish_logistics);
        long now = SystemClock.uptimeMillis();
        // Child 1 is the second star, giving two stars; only an ACTION_UP is dispatched, at that
        // star's horizontal middle and the bar's vertical middle, in the bar's coordinates.
        View star = ((android.view.ViewGroup) bar).getChildAt(1);
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, star.getLeft() + star.getWidth() / 2f, bar.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View tags = publish.findViewById(R.id.flow_history);
        // The tag words' view is laid out so its shown texts can be found.
        AccountSession.layOut(tags);
        assertNotNull(AccountSession.shownText(tags, "包装破损"));
        assertNotNull(AccountSession.shownText(tags, "商品不新鲜"));
    }

    @Test
    public void anExpressOrdersEvaluationHasNoThirdRating() {
        UserPrefs.getInstance().setOpenEvaluation(true);
        OrderDetailsExpressActivity sent = Robolectric.buildActivity(OrderDetailsExpressActivity.class,
                new Intent().putExtra("orderNo", "WJ202612030003")).setup().get();
        waitUntil(() -> AccountSession.shownText(sent.getWindow().getDecorView(), "确认收货") != null);
        Tap.on(AccountSession.shownText(sent.getWindow().getDecorView(), "确认收货"));
        // Confirming receipt moves the order to status 6 at the back end, after which evaluate
        // finds its evaluate button.
        waitUntil(() -> OrdersAccountEndpoints.current().order("WJ202612030003").get("orderStatus").getAsInt() == 6);
        PublishAssessmentCenterActivity publish = evaluate("WJ202612030003");
        // packing and delivery are rated; the third bar goes with its row
        assertTrue(publish.findViewById(R.id.rt_activity_publish_deliver).isShown());
        // isShown is false when any parent is hidden, so this holds when the third bar's whole row
        // is hidden.
        assertFalse(publish.findViewById(R.id.rt_activity_publish_expressage).isShown());
    }

    @Test
    public void theAssessmentCenterCountsAndListsTheOrdersToEvaluate() {
        UserPrefs.getInstance().setOpenEvaluation(true);
        // the me tab's evaluation row opens it with a plain intent
        AssessmentCenterActivity center = Robolectric.buildActivity(AssessmentCenterActivity.class).setup().get();
        View decor = center.getWindow().getDecorView();
        // The tab titles carry the counts: one order awaiting evaluation and none evaluated yet.
        waitUntil(() -> AccountSession.shownText(decor, "待评价(1)") != null && AccountSession.shownText(decor, "已评价(0)") != null);

        // The first fragment is the awaiting-evaluation list.
        Fragment pending = center.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = pending.getView().findViewById(R.id.rv_fragment_stay_center_list);
        waitUntil(() -> {
            // Rows arrive after a load, so the list is laid out again on every check until the
            // button text appears.
            AccountSession.layOut(list);
            return AccountSession.shownText(list, "    评价    ") != null;
        });
        // The button's text includes its spaces, so it is matched exactly as the row shows it.
        Tap.on(AccountSession.shownText(list, "    评价    "));
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(PublishAssessmentCenterActivity.class.getName(), open.getComponent().getClassName());
        // The chosen order reaches the publish page as a Serializable ListBean under orderBean.
        assertEquals("WJ202611280004", ((app.zalletix.entity.resulte.OrderBeanRequest.ListBean) open.getSerializableExtra("orderBean")).getOrderNo());
    }

    @Test
    public void anEvaluatedOrdersEvaluationIsSeenAndDeleted() {
        UserPrefs.getInstance().setOpenEvaluation(true);
        ActivityController<AssessmentCenterActivity> controller = Robolectric.buildActivity(AssessmentCenterActivity.class).setup();
        AssessmentCenterActivity center = controller.get();
        View decor = center.getWindow().getDecorView();
        waitUntil(() -> AccountSession.shownText(decor, "待评价(1)") != null);
        // the order evaluated as the publish screen sends it, then back on the center
        PublishComment comment = new PublishComment();
        comment.setOrderNo("WJ202611280004");
        comment.setItem1(4);
        comment.setItem3(5);
        comment.setItem5(3);
        comment.setStoreCommentContent("包装完好,服务热情");
        PublishComment.CommodityComment goods = new PublishComment.CommodityComment();
        goods.setCommodityName("橙汁 1L");
        goods.setScore(5);
        goods.setContent("很新鲜");
        comment.setCommodityComments(new java.util.ArrayList<>(java.util.List.of(goods)));
        new PublishAssessmentPresenter(center, center).submitComment(comment);
        waitUntil(() -> OrdersAccountEndpoints.current().order("WJ202611280004").get("isEvaluate").getAsInt() == 1);
        // Pausing and resuming the center gives it the chance to reload, after which the evaluated
        // count is expected to read one.
        controller.pause().resume();
        waitUntil(() -> AccountSession.shownText(decor, "已评价(1)") != null);
        Tap.on(AccountSession.shownText(decor, "已评价(1)"));

        // The second fragment is the evaluated list, shown after its tab is tapped.
        RecyclerView done = center.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_fragment_stay_center_list);
        waitUntil(() -> {
            AccountSession.layOut(done);
            return AccountSession.shownText(done, "查看评价") != null;
        });
        Tap.on(AccountSession.shownText(done, "查看评价"));
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(SeeEvaluationActivity.class.getName(), open.getComponent().getClassName());

        SeeEvaluationActivity see = Robolectric.buildActivity(SeeEvaluationActivity.class, open).setup().get();
        RecyclerView shown = see.findViewById(R.id.recyclerViewShop);
        waitUntil(() -> {
            AccountSession.layOut(shown);
            return AccountSession.shownText(shown, "很新鲜") != null;
        });
        Tap.on(AccountSession.shownText(see.getWindow().getDecorView(), "删除"));
        // The first delete tap is the page's button; the second is the confirm dialog's button,
        // which sends the deletion.
        Tap.on(AccountSession.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        waitUntil(see::isFinishing);
        // After deletion the order's comment keeps no goods comments.
        assertEquals(0, OrdersAccountEndpoints.current().order("WJ202611280004").getAsJsonObject("comment").getAsJsonArray("commodityComments").size());
    }

    /** The evaluation page that 评价 on the order's details opens. */
    private static PublishAssessmentCenterActivity evaluate(String orderNo) {
        OrderDetailsExpressActivity details = Robolectric.buildActivity(OrderDetailsExpressActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        // The evaluate button shows only after the order's details load, so the test waits for its
        // text.
        waitUntil(() -> AccountSession.shownText(details.getWindow().getDecorView(), "评价") != null);
        Tap.on(AccountSession.shownText(details.getWindow().getDecorView(), "评价"));
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(PublishAssessmentCenterActivity.class.getName(), open.getComponent().getClassName());
        PublishAssessmentCenterActivity publish = Robolectric.buildActivity(PublishAssessmentCenterActivity.class, open).setup().get();
        // Runs queued main-looper work so the page's posted setup is done before callers tap or
        // rate.
        shadowOf(Looper.getMainLooper()).idle();
        return publish;
    }

    /** A tap on the middle of a rating bar's fifth star. */
    private static void rate(View bar) {
        long now = SystemClock.uptimeMillis();
        // Child 4 is the fifth star; an ACTION_UP at its middle gives five, as the stored scores
        // of 5 show.
        View star = ((android.view.ViewGroup) bar).getChildAt(4);
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, star.getLeft() + star.getWidth() / 2f, bar.getHeight() / 2f, 0));
    }
}
