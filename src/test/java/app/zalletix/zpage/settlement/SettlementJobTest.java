/*
 * Robolectric tests of cart checkout, run against a local test back end that each test signs in
 * to. A test puts goods in the cart, either over HTTP through post or through
 * SettlementRulesTest's helpers, and opens SettlementActivity. It then drives the screen with Tap
 * and checks the shown amounts and the order the back end stored. Sub-screens such as the remark,
 * address list and pick-up station list are built from the intent the checkout started. Their
 * result is then handed back with receiveResult, because activities built separately under
 * Robolectric do not pass results to each other. waitUntil polls wherever the screen fills in from
 * the back end asynchronously.
 */
package app.zalletix.zpage.settlement;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.dialog.RealNamePop;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.testing.TestBackend;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.zalletix.zpage.confirmorder.OrderRemarkActivity;
import app.zalletix.zpage.confirmorder.PickListNActivity;
import app.zalletix.zpage.pay.PayActivity;
import backend.BackendServer;
import backend.ShoppingEndpoints;
import app.zalletix.testing.Tap;

/** Checking out the cart: the checked goods' amount, and submitting, which makes the order from the cart. */
@RunWith(RobolectricTestRunner.class)
public class SettlementJobTest {

    /**
     * Runs before each test. The back end is started first, because every later request in the
     * test, including post, goes to TestBackend's URL.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        AccountSession.openClickGuard();
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
    }

    @Test
    public void checkingOutTheCartMakesAnOrderAndOpensPay() {
        // addToCart returns the new cart line's id. Putting only that id in the batch limits this
        // checkout to that one line.
        String apples = addToCart("9501", 2);
        ConfirmOrderBatch batch = new ConfirmOrderBatch();
        batch.setItemIds(new ArrayList<>(Arrays.asList(apples)));
        // The batch travels as the "module" extra. setup() takes the activity through create,
        // start and resume, so it begins loading checkout data straight away.
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class,
                new Intent().putExtra("module", batch)).setup().get();
        TextView pay = settlement.findViewById(R.id.tvRealPayMoney);
        androidx.recyclerview.widget.RecyclerView page = settlement.findViewById(R.id.recyclerView);
        // The total is read only after the list has filled from the back end, which this test
        // takes to mean more than two rows.
        waitUntil(() -> page.getAdapter() != null && page.getAdapter().getItemCount() > 2);
        // Two units at 12.80 each (the price the goods-list test shows for 9501) gives 2 × 12.80 =
        // 25.60.
        assertEquals("¥25.60", pay.getText().toString());

        Tap.on(settlement.findViewById(R.id.tvCommitOrder));
        // A successful submit finishes the checkout screen. The pay page is then the next activity
        // it started.
        waitUntil(() -> settlement.isFinishing());
        Intent next = shadowOf(settlement).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // post with null JSON sends a plain GET. A count of 0 shows that the order took its line
        // out of the cart.
        assertEquals(0, post("app/api/getCartCount", null).get("data").getAsInt());
    }

    @Test
    public void goodsSoldOutBeforeSubmittingAreLeftOutAndThePayPageShowsThemInvalid() {
        // The pears (9.90) are added to the cart first, so the checkout opened next covers both
        // lines: 25.60 + 9.90 = 35.50.
        SettlementRulesTest.cartItem("9502", 1); // 9.90
        SettlementActivity settlement = SettlementRulesTest.open(SettlementRulesTest.cartItem("9501", 2)); // 25.60
        assertEquals("¥35.50", SettlementRulesTest.text(settlement, R.id.tvRealPayMoney));
        // the store sells the pears out before 提交订单
        post("stand-in/stock", "{\"storeCommodityId\":\"9502\",\"stock\":0}");
        Tap.on(settlement.findViewById(R.id.tvCommitOrder));
        waitUntil(settlement::isFinishing);
        // The pay page is built from the very intent the checkout started, so it gets the extras
        // of the order just made.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(settlement).getNextStartedActivity()).setup().get();
        // Only the apples are charged: 35.50 − 9.90 = 25.60.
        assertEquals("¥25.60", SettlementRulesTest.text(pay.getWindow().getDecorView(), R.id.needPay));
        // The pay page opens a dialog for the left-out goods, whose message gives their count and
        // amount.
        Dialog leftOut = ShadowDialog.getLatestDialog();
        assertTrue(SettlementRulesTest.text(leftOut.getWindow().getDecorView(), R.id.tv_invalidate_msg).contains("失效1件金额¥9.90"));
        // Tapping the dialog's pay button goes on past it, so the pay page's list can then be
        // checked for the invalid row.
        Tap.on(leftOut.findViewById(R.id.tv_pay));
        RecyclerView invalid = pay.findViewById(R.id.recycler_view);
        // The list is laid out again on each poll, since its rows arrive later. The check looks
        // for the invalid marker among the pears row's siblings, that is, in the row's parent.
        waitUntil(() -> {
            AccountSession.layOut(invalid);
            View pears = AccountSession.shownText(invalid, "砀山酥梨 1kg");
            return pears != null && AccountSession.shownText((View) pears.getParent(), "失效") != null;
        });
    }

    /** An invalid item's picture keeps its own colours inside the thin border the rows draw round it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anInvalidItemsPictureIsBorderedNotTinted() throws Exception {
        // A solid red 100×100 bitmap is written as a PNG to the cache directory, so the loader
        // reads a real file URI. NATIVE graphics mode makes the pixel values real.
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        try (OutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView picture = new ImageView(activity);
        activity.setContentView(picture, new ViewGroup.LayoutParams(100, 100));
        // The border colour is a semi-transparent white, and the border width is 6.
        GlideImageLoader.loadCroppedRoundedImageWithBorder(picture, Uri.fromFile(file).toString(), Color.parseColor("#4Dffffff"), 6f);
        // The load is taken as done only once a BitmapDrawable of the full 100-pixel width is
        // shown.
        waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 100);
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // The centre pixel must still be exactly red, which means no tint was laid over the
        // picture.
        assertEquals(Color.RED, shown.getPixel(50, 50));
        // The pixel on the top edge must differ from red because the border is drawn there. Its
        // hex value is the failure message.
        assertTrue(Integer.toHexString(shown.getPixel(50, 0)), shown.getPixel(50, 0) != Color.RED);
    }

    @Test
    public void aCouponAtCheckoutComesOffTheOrderAndIsUsedUp() {
        // The coupon is received through the marketing service with the signed-in customer's
        // token. Its rule is 10 off from 50, and 79.80 qualifies.
        MarketingSession.call("POST", "api/coupons/app/receive/coupon?couponNo=CP100", "{}", UserSessionManager.getInstance().getToken()); // 满50减10
        SettlementActivity settlement = SettlementRulesTest.open(SettlementRulesTest.cartItem("9504", 2)); // 79.80
        // 2 × 39.90 = 79.80, and less the 10.00 coupon that gives 69.80.
        assertEquals("¥69.80", SettlementRulesTest.text(settlement, R.id.tvRealPayMoney));
        // The stored order keeps the amount and the coupon's discount as two-decimal strings.
        JsonObject order = submit(settlement);
        assertEquals("69.80", order.get("amount").getAsString());
        assertEquals("10.00", order.getAsJsonObject("usedCoupon").get("discountMoney").getAsString());
        // its details list the coupon with what it took off
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        View details = Robolectric.buildActivity(app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity.class,
                new Intent().putExtra("orderNo", order.get("orderNo").getAsString())).setup().get().getWindow().getDecorView();
        // The coupon label is found by scrolling. Its parent row holds the tvPrice with the amount
        // taken off.
        waitUntil(() -> AccountSession.scrolledTo(details, "优惠券") != null);
        assertEquals("-¥10.00", ((TextView) ((View) AccountSession.scrolledTo(details, "优惠券").getParent()).findViewById(R.id.tvPrice)).getText().toString());

        // used up: the next checkout has no coupon to take off
        SettlementActivity again = SettlementRulesTest.open(SettlementRulesTest.cartItem("9504", 2));
        // The same goods at full price show that the coupon was used up by the first order.
        assertEquals("¥79.80", SettlementRulesTest.text(again, R.id.tvRealPayMoney));
    }

    @Test
    public void aRemarkEnteredOnTheRemarkScreenReachesTheSubmittedOrder() {
        SettlementActivity settlement = SettlementRulesTest.open(SettlementRulesTest.cartItem("9501", 2));
        // The remark row inside the module row starts the remark screen for a result.
        Tap.on(SettlementRulesTest.moduleRow(settlement).findViewById(R.id.markLayout));
        ShadowActivity.IntentForResult toRemark = shadowOf(settlement).getNextStartedActivityForResult();
        assertEquals(OrderRemarkActivity.class.getName(), toRemark.intent.getComponent().getClassName());

        OrderRemarkActivity remark = Robolectric.buildActivity(OrderRemarkActivity.class, toRemark.intent).setup().get();
        ((EditText) remark.findViewById(R.id.et_help)).setText("放门口，谢谢");
        Tap.on(remark.findViewById(R.id.tv_add));
        // The remark screen ends with result code 2, and that same code and intent are passed back
        // to the checkout.
        assertEquals(2, shadowOf(remark).getResultCode());
        shadowOf(settlement).receiveResult(toRemark.intent, 2, shadowOf(remark).getResultIntent());
        assertEquals("放门口，谢谢", SettlementRulesTest.text(SettlementRulesTest.moduleRow(settlement), R.id.selectMark));

        // The remark the checkout showed is the one that reaches the order's buyerRemark.
        assertEquals("放门口，谢谢", submit(settlement).get("buyerRemark").getAsString());
    }

    @Test
    public void aTimeSlotChosenFromThePickListIsTheOrdersDeliveryTime() {
        SettlementActivity settlement = SettlementRulesTest.open(SettlementRulesTest.cartItem("9501", 2));
        // The time row opens a dialog, and the title check proves it is the delivery-time picker.
        Tap.on(SettlementRulesTest.moduleRow(settlement).findViewById(R.id.timeLayout));
        assertEquals("选择预计送达时间", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        // These indices are positions among the shown children. Day 2 is tomorrow plus two (index
        // 0 is tomorrow, as the next comment reads), and time 1 is the 10:00 - 11:00 slot.
        pickDayAndTime(2, 1);

        // the third day from tomorrow, 10:00 - 11:00
        String day = backend.BackendServer.now().toLocalDate().plusDays(3).toString();
        String shown = SettlementRulesTest.text(SettlementRulesTest.moduleRow(settlement), R.id.time);
        assertTrue(shown, shown.endsWith("10:00 - 11:00"));
        JsonObject order = submit(settlement);
        // The stored times have seconds added to the slot's ends.
        assertEquals(day + " 10:00:00", order.get("bespokeTimeFrom").getAsString());
        assertEquals(day + " 11:00:00", order.get("bespokeTimeTo").getAsString());
    }

    @Test
    public void switchingTheAddressFromTheListReloadsCheckoutAndDeliversThere() {
        SettlementActivity settlement = SettlementRulesTest.open(SettlementRulesTest.cartItem("9501", 2));
        assertEquals("小万 13800138000", SettlementRulesTest.text(settlement, R.id.tv_name_phone));
        // The change-address link opens the address list for a result.
        Tap.on(settlement.findViewById(app.eldatix.wanjiahui.R.id.tv_change_address));
        ShadowActivity.IntentForResult toList = shadowOf(settlement).getNextStartedActivityForResult();
        // Request code 3 is the one the checkout uses for the address list.
        assertEquals(3, toList.requestCode);

        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class, toList.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_address_list_activity_show);
        // The test account has two saved addresses, and both must be loaded before a row can be
        // found.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        AccountSession.layOut(rows);
        // Tapping the other address picks it and makes the list finish with that address as its
        // result.
        tapRow(rows, "万先生");
        waitUntil(list::isFinishing);
        // The list's own result code and intent are passed back, just as it set them.
        shadowOf(settlement).receiveResult(toList.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Polls because checkout reloads after the new address arrives. The module row is fetched
        // on each poll before the header is read.
        waitUntil(() -> {
            SettlementRulesTest.moduleRow(settlement);
            return "万先生 13700137000".equals(SettlementRulesTest.text(settlement, R.id.tv_name_phone));
        });

        // 7002 is the picked address's id in the back end.
        assertEquals("7002", submit(settlement).get("addressId").getAsString());
    }

    @Test
    public void aSelfPickOrderIsConfirmedAndMadeFromTheCart() {
        SettlementActivity settlement = SettlementRulesTest.open(SettlementRulesTest.cartItem("9501", 2));
        // Switches checkout to self-pick, after which the module row shows the pick-up store, its
        // address and the pick-up person.
        SettlementRulesTest.chooseSelfPick(settlement);
        SettlementRulesTest.moduleRow(settlement);
        assertEquals("提货点: 万家惠中心店", SettlementRulesTest.text(settlement, R.id.tv_pick_store));
        assertEquals("中心路1号", SettlementRulesTest.text(settlement, R.id.tv_pick_address)); // the store's address

        // In self-pick mode, commit first shows a confirm dialog with the store and slot. That is
        // why submit cannot be used here.
        Tap.on(settlement.findViewById(R.id.tvCommitOrder));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.pickName)).getText().toString().startsWith("自提门店:万家惠中心店"));
        // With no slot chosen, self-pick books 14:00 - 15:00.
        assertTrue(((TextView) confirm.findViewById(R.id.pickTime)).getText().toString().endsWith("14:00 - 15:00"));
        Tap.on(confirm.findViewById(R.id.confirm));
        waitUntil(settlement::isFinishing);
        // The successBean extra carries the order number and the delivery type. 3 is the type this
        // self-pick order gets.
        CartValidationResult made = (CartValidationResult) shadowOf(settlement).getNextStartedActivity().getSerializableExtra("successBean");
        assertEquals(3, made.getDeliveryType());
        // The stored order is read straight from the back end's shopping endpoints.
        JsonObject order = BackendServer.get().part(ShoppingEndpoints.class).placedOrder(made.getOrderNo());
        // With no one else named, the buyer is the signed-in account's name shown in the pick-up
        // row.
        assertEquals("小万", order.get("buyerName").getAsString());
        assertEquals(0, post("app/api/getCartCount", null).get("data").getAsInt());

        // its details: the slot booked and who picks it up
        String from = order.get("bespokeTimeFrom").getAsString();
        assertTrue(from, from.endsWith(" 14:00:00"));
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the details show the goods' pictures through Picasso
        app.zalletix.zpage.order.activity.OrderDetailsReachActivity details = Robolectric.buildActivity(app.zalletix.zpage.order.activity.OrderDetailsReachActivity.class,
                new Intent().putExtra("orderNo", made.getOrderNo())).setup().get();
        View root = details.getWindow().getDecorView();
        waitUntil(() -> AccountSession.shownText(root, "自提时间") != null);
        // The details show the slot as the stored start time, a dash, and the end time with its
        // seconds.
        assertTrue(AccountSession.shownText(root, from + " - 15:00:00") != null);
        assertTrue(AccountSession.scrolledTo(root, "小万 13800138000") != null);
    }

    @Test
    public void thePickUpPersonChangedInItsDialogIsTheOneTheOrderNames() {
        SettlementActivity settlement = SettlementRulesTest.open(SettlementRulesTest.cartItem("9501", 2));
        SettlementRulesTest.chooseSelfPick(settlement);
        SettlementRulesTest.moduleRow(settlement);
        // Changing the pick-up person happens in a dialog whose name and phone replace the
        // account's own in the row and the order.
        Tap.on(settlement.findViewById(R.id.tv_pick_addchange)); // 修改
        Dialog people = ShadowDialog.getLatestDialog();
        ((EditText) people.findViewById(R.id.et_name)).setText("万提货");
        ((EditText) people.findViewById(R.id.et_phone)).setText("13900139000");
        Tap.on(people.findViewById(R.id.tv_sure)); // 确定
        assertEquals("万提货 13900139000", SettlementRulesTest.text(settlement, R.id.tv_pickpeople));
        Tap.on(settlement.findViewById(R.id.tvCommitOrder));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        waitUntil(settlement::isFinishing);
        CartValidationResult made = (CartValidationResult) shadowOf(settlement).getNextStartedActivity().getSerializableExtra("successBean");
        JsonObject order = BackendServer.get().part(ShoppingEndpoints.class).placedOrder(made.getOrderNo());
        // Name and phone are joined with a space to compare against the row's text.
        assertEquals("万提货 13900139000", order.get("buyerName").getAsString() + " " + order.get("buyerPhone").getAsString());
    }

    @Test
    public void anotherPickStationChosenFromTheStationsNearTheLocatedPlaceIsTheOnePickedAt() {
        // The store id is saved and the location set before the home page runs, so that it can
        // locate the phone in this store's range.
        app.zalletix.common.AppConfig2.saveStoreId("1001");
        // the home page locates the phone, which is by 柳巷, in store 1001's range
        AccountSession.locatedAt(37.865, 112.565);
        Robolectric.buildActivity(app.zalletix.MainActivity.class).setup();
        // The wait ends once the app's altitude field has left zero.
        waitUntil(() -> app.zalletix.common.App.getInstance().altitude != 0);
        SettlementActivity settlement = SettlementRulesTest.open(SettlementRulesTest.cartItem("9501", 2));
        SettlementRulesTest.chooseSelfPick(settlement);
        SettlementRulesTest.moduleRow(settlement);
        Tap.on(settlement.findViewById(R.id.tv_change_pickstore)); // 更换自提点
        ShadowActivity.IntentForResult toList = shadowOf(settlement).getNextStartedActivityForResult();
        // Request code 4 is the one the checkout uses for the station list.
        assertEquals(4, toList.requestCode);
        PickListNActivity list = Robolectric.buildActivity(PickListNActivity.class, toList.intent).setup().get();
        // The list's header names the place found near the located point.
        assertEquals("柳巷 附近的自提点", SettlementRulesTest.text(list.getWindow().getDecorView(), R.id.location).trim());
        RecyclerView stations = list.findViewById(R.id.recyclerView);
        // The store has two stations near that point.
        waitUntil(() -> stations.getAdapter().getItemCount() == 2);
        AccountSession.layOut(stations);
        tapRow(stations, "万家惠长风自提站");
        // The station list's result is passed back as RESULT_OK together with the intent it set.
        shadowOf(settlement).receiveResult(toList.intent, android.app.Activity.RESULT_OK, shadowOf(list).getResultIntent());
        waitUntil(() -> {
            SettlementRulesTest.moduleRow(settlement);
            return "提货点: 万家惠长风自提站".equals(SettlementRulesTest.text(settlement, R.id.tv_pick_store));
        });
    }

    @Test
    public void theGoodsListShowsEveryGoodOfTheOrder() {
        // With both lines in the cart, checkout covers both, so the goods list shows two rows.
        SettlementRulesTest.cartItem("9502", 1);
        SettlementActivity settlement = SettlementRulesTest.open(SettlementRulesTest.cartItem("9501", 2));
        Tap.on(SettlementRulesTest.moduleRow(settlement).findViewById(R.id.imgLookAll));
        Intent toList = shadowOf(settlement).getNextStartedActivity();
        SettlementProductListActivity goods = Robolectric.buildActivity(SettlementProductListActivity.class, toList).setup().get();
        RecyclerView list = goods.findViewById(R.id.productListRecyclerView);
        AccountSession.layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // the apples (2) and the pears (1)
        assertTrue(AccountSession.shownText(list, "数量 x2") != null);
        assertTrue(AccountSession.shownText(list, "数量 x1") != null);
        // each at its price
        assertTrue(AccountSession.shownText(list, "¥12.80") != null);
        assertTrue(AccountSession.shownText(list, "¥9.90") != null);
    }

    @Test
    public void collectingGoodsForAnOrderShortOfTheDeliveryMinimumAddsThemToTheCart() {
        // Collecting goods lists the saved store's and channel's goods.
        AppConfig2.saveStoreId("1001"); // the store the home page matched
        AppConfig2.saveChannelId("1");
        SettlementActivity settlement = SettlementRulesTest.open(SettlementRulesTest.cartItem("9502", 1)); // 9.90
        View row = SettlementRulesTest.moduleRow(settlement);
        // The delivery minimum is 20.00, so 20.00 − 9.90 = 10.10 is still missing.
        assertEquals("满20.00元起送，还差10.10元", SettlementRulesTest.text(row, R.id.errorTipTitle));
        Tap.on(row.findViewById(R.id.coudan));
        View collect = shadowOf(settlement.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView goods = collect.findViewById(R.id.recyclerView);
        // the store's other goods in stock, first those that alone make up the 10.10: the apples (12.80)
        waitUntil(() -> goods.getAdapter().getItemCount() == 3);
        AccountSession.layOut(goods);
        assertEquals("红富士苹果 1kg", SettlementRulesTest.text(goods.getChildAt(0), R.id.commodityName));
        // its campaigns (满减, 买赠) set no limit: no 限购 words
        assertEquals(View.GONE, goods.getChildAt(0).findViewById(R.id.des).getVisibility());
        // Adds one apple to the cart from the popup.
        Tap.on(goods.getChildAt(0).findViewById(R.id.addCommodityToCart));
        TextView settle = collect.findViewById(R.id.settlement);
        assertEquals("去结算", settle.getText().toString());
        Tap.on(settle);
        // After settling, checkout reloads with both lines: 9.90 + 12.80 = 22.70, which clears the
        // 20.00 minimum, so the tip is hidden.
        waitUntil(() -> "¥22.70".equals(SettlementRulesTest.text(settlement, R.id.tvRealPayMoney)));
        assertEquals(2, post("app/api/getCartCount", null).get("data").getAsInt());
        assertEquals(View.GONE, SettlementRulesTest.moduleRow(settlement).findViewById(R.id.errorTipLayout).getVisibility());
    }

    @Test
    public void crossBorderGoodsGoWithTheRealNameChosenFromTheSavedOnes() {
        // 9503 is a cross-border good. Its checkout shows a default saved real name with a switch
        // label.
        SettlementActivity settlement = SettlementRulesTest.open(SettlementRulesTest.cartItem("9503", 1));
        assertEquals("万小惠  140105199001011234", SettlementRulesTest.text(settlement, R.id.tvRealName));
        assertEquals("切换", SettlementRulesTest.text(settlement, R.id.tvClose));
        Tap.on(settlement.findViewById(R.id.rl_direct_mail));
        // Tapping the direct-mail row opens the saved-names popup, and the wait lasts until that
        // popup is the latest one.
        waitUntil(() -> shadowOf(settlement.getApplication()).getLatestPopupWindow() instanceof RealNamePop);
        PopupWindow names = shadowOf(settlement.getApplication()).getLatestPopupWindow();
        RecyclerView rows = names.getContentView().findViewById(R.id.recyclerView);
        AccountSession.layOut(rows);
        // The row's text holds the name and ID number joined by two spaces, as the screen shows
        // them.
        tapRow(rows, "万大惠  140105198805054321");
        SettlementRulesTest.moduleRow(settlement);
        assertEquals("万大惠  140105198805054321", SettlementRulesTest.text(settlement, R.id.tvRealName));

        Tap.on(settlement.findViewById(R.id.tvCommitOrder));
        // Submitting before the agreement box is ticked only shows this toast, and the order is
        // not made.
        waitUntil(() -> "请先勾选直邮协议".equals(ShadowToast.getTextOfLatestToast()));
        SettlementRulesTest.moduleRow(settlement);
        ((CheckBox) settlement.findViewById(R.id.cb_checkBox)).setChecked(true);
        // The order's realInfo carries the ID number of the name chosen, not the default one.
        String realInfo = submit(settlement).get("realInfo").getAsString();
        assertTrue(realInfo, realInfo.contains("140105198805054321"));
    }

    /** In the shown two-column time picker (days, then that day's times): the given day and time, confirmed. */
    public static void pickDayAndTime(int day, int time) {
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView days = picker.findViewById(R.id.recyclerViewWeek);
        AccountSession.layOut(days);
        // The picker offers seven days.
        assertEquals(7, days.getAdapter().getItemCount()); // a week of days, the first ones on the screen
        Tap.on(days.getChildAt(day));
        RecyclerView times = picker.findViewById(R.id.recyclerViewTimes);
        AccountSession.layOut(times);
        Tap.on(times.getChildAt(time));
        Tap.on(picker.findViewById(R.id.btnConfirm));
        // Running the main looper's pending work lets the confirm's effects reach the checkout
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        View row = AccountSession.shownText(list, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        Tap.on(row);
    }

    /** Submits checkout (cart mode) and returns the order the back end made, as it stored it. */
    private static JsonObject submit(SettlementActivity settlement) {
        Tap.on(settlement.findViewById(R.id.tvCommitOrder));
        waitUntil(settlement::isFinishing);
        CartValidationResult made = (CartValidationResult) shadowOf(settlement).getNextStartedActivity().getSerializableExtra("successBean");
        return BackendServer.get().part(ShoppingEndpoints.class).placedOrder(made.getOrderNo());
    }

    private static String addToCart(String storeCommodityId, int quantity) {
        // The body is built by joining strings. The id returned is the new cart line's id from
        // data.id.
        return post("app/api/addToCart", "{\"storeCommodityId\":\"" + storeCommodityId + "\",\"quantity\":" + quantity + "}")
                .getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * With null JSON the connection keeps its default GET and sends no body. Otherwise it POSTs
     * the JSON as UTF-8. The reply's whole body is parsed as one JSON object.
     */
    private static JsonObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.url(path)).openConnection();
            // The token makes each request act for the signed-in customer.
            c.setRequestProperty("x-qqw-token", UserSessionManager.getInstance().getToken()); // as the signed-in customer, whose cart it is
            if (json != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection's getInputStream throws an IOException on an error status, so such
            // a reply also ends up here as a failure.
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            // Wraps any I/O failure as an AssertionError, so the test fails without each caller
            // declaring IOException.
            throw new AssertionError(e);
        }
    }
}
