package app.zalletix.zpage.groupbuy;

import static app.zalletix.testing.AccountSession.shownText;
import static app.zalletix.testing.AccountSession.waitUntilStepping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.PicassoProvider;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.LoginManager;
import app.zalletix.common.UserPrefs;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.testing.AccountSession;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.groupbuy.adapter.CanJoinGroupAdapter;
import app.zalletix.zpage.groupbuy.dialog.JoinGroupDialog;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.pay.PayGroupActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.settlement.SettlementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import app.zalletix.testing.Tap;

/** Group buy: a group-buy product's open groups, and joining one, to checkout at the group price. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobTest {
    private final java.util.TimeZone zone = java.util.TimeZone.getDefault();

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        LoginManager.getInstance().loginIn(AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e"));
        Robolectric.setupContentProvider(PicassoProvider.class);
        // the store the home page matched
        AppConfig2.saveStoreId("1001");
        UserPrefs.getInstance().setMatchStore(new Gson().fromJson("{\"storeId\":\"1001\",\"name\":\"万佳惠一店\"}", HomePageEntity.MatchedStore.class));
    }

    /** Leaves no login behind for the tests that follow in this JVM (the app keeps its token in a store they share). */
    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
        java.util.TimeZone.setDefault(zone);
    }

    /** The product page of the group-buy goods, as Navigator.startProductDetail opens it, once its open groups show. */
    private static ProDetailsActivity openGroups() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(application, ProDetailsActivity.class).putExtra("storeCommodityId", "9503");
        ProDetailsActivity page = Robolectric.buildActivity(ProDetailsActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitUntilStepping(() -> shownText(root, "还差1人成团") != null, 10_000);
        return page;
    }

    private static void tapGoGroupOf(ProDetailsActivity page, String head) {
        View row = shownText(page.getWindow().getDecorView(), head);
        while (row.findViewById(R.id.layout_go_group) == null) row = (View) row.getParent();
        Tap.on(row.findViewById(R.id.layout_go_group));
    }

    private static JoinGroupDialog joinDialog(ProDetailsActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof JoinGroupDialog) return (JoinGroupDialog) f;
        }
        return null;
    }

    @Test
    public void anOpenGroupIsJoinedFromTheProductPage() {
        ProDetailsActivity page = openGroups();
        tapGoGroupOf(page, "张三");
        waitUntilStepping(() -> joinDialog(page) != null && joinDialog(page).getView() != null, 10_000);
        View dialog = joinDialog(page).getView();
        assertNotNull(shownText(dialog, "该团的商品规格: 500g"));

        Tap.on(dialog.findViewById(R.id.btn_go));
        assertEquals("G7001", ReflectionHelpers.getField(page, "groupNo"));
        // two at the 2人团 price: checkout opens with them, in the group joined
        View sku = skuPopup(page);
        Tap.on(sku.findViewById(R.id.jia_num_btn));
        Intent toGroup = checkOutAndPay(page, sku, "G7001", "¥50.00");
        // paid, it counts 小万 in: the group is full, and its page opens
        assertEquals("G7001", toGroup.getStringExtra("orderGroupNo"));
        assertEquals(0, MarketingSession.call("GET", "api/marketings/app/promotion/groups-detail/G7001", null)
                .getAsJsonObject("data").get("needPeopleNum").getAsInt());
    }

    @Test
    public void aGroupStartedFromTheProductPageHasTheBuyerAsHeadAndAnotherCustomerJoinsIt() {
        // on a device outside the shop's time zone
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
        ProDetailsActivity page = openGroups();
        assertEquals("25.00", ((TextView) page.findViewById(R.id.price_selfbuy)).getText().toString()); // 单独购买's price
        Tap.on(page.findViewById(R.id.ll_groupbuy));
        Intent toGroup = checkOutAndPay(page, skuPopup(page), null, "¥25.00");
        String started = toGroup.getStringExtra("orderGroupNo");
        // the new group's page counts its 24 hours down from the server's time
        app.zalletix.util.TimeCenter.syncServerTime(); // as the main screen does (the test's clock stands still meanwhile)
        waitUntilStepping(() -> (long) ReflectionHelpers.getStaticField(app.zalletix.util.TimeCenter.class, "serverTime") != 0, 10_000);
        PayGroupActivity groupPage = Robolectric.buildActivity(PayGroupActivity.class, toGroup).setup().get();
        waitUntilStepping(() -> AccountSession.textOf(groupPage.getWindow().getDecorView()).contains("距结束 23:59:"), 10_000);
        com.google.gson.JsonObject group = MarketingSession.call("GET", "api/marketings/app/promotion/groups-detail/" + started, null)
                .getAsJsonObject("data");
        assertEquals("小万", group.get("headName").getAsString());
        assertEquals(1, group.get("needPeopleNum").getAsInt());

        // 惠惠 finds 小万's new group (one more needed) on the product page, and joins it
        LoginManager.getInstance().loginIn(AccountSession.signIn("13900139000", "fcea920f7412b5da7be0cf42b8c93759"));
        ProDetailsActivity other = openGroups();
        View[] row = new View[1];
        waitUntilStepping(() -> (row[0] = groupRow(other.getWindow().getDecorView(), "小万", "还差1人成团")) != null, 10_000);
        Tap.on(row[0].findViewById(R.id.layout_go_group));
        waitUntilStepping(() -> joinDialog(other) != null && joinDialog(other).getView() != null, 10_000);
        Tap.on(joinDialog(other).getView().findViewById(R.id.btn_go));
        assertEquals(started, ReflectionHelpers.getField(other, "groupNo"));
    }

    /** A row of the open groups bound again to another group (as a scrolled list reuses it) counts down that group only. */
    @Test
    public void aRowBoundToAnotherGroupCountsDownThatGroupOnly() {
        java.text.SimpleDateFormat at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
        java.util.List<GroupBuyInfoBean.ListBean> groups = new java.util.ArrayList<>();
        for (long seconds : new long[]{7200, 3}) { // two hours left, then three seconds
            groups.add(new Gson().fromJson("{\"groupOrderNo\":\"G" + seconds + "\",\"needPeopleNum\":\"1\",\"endTime\":\""
                    + at.format(new java.util.Date(System.currentTimeMillis() + seconds * 1000)) + "\"}", GroupBuyInfoBean.ListBean.class));
        }
        CanJoinGroupAdapter adapter = new CanJoinGroupAdapter(groups);
        BaseViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String shown = ((TextView) row.getView(R.id.tv_count_down)).getText().toString();
        assertTrue(shown, shown.startsWith("剩余00:00:0"));
    }

    /** Leaving a group's page ends its invite countdown, which then ticks on its views no more. */
    @Test
    public void leavingTheGroupPageEndsItsInviteCountdown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayGroupActivity.class).putExtra("orderGroupNo", "G7002");
        org.robolectric.android.controller.ActivityController<PayGroupActivity> page = Robolectric.buildActivity(PayGroupActivity.class, intent).setup();
        TextView endTime = ReflectionHelpers.getField(page.get(), "endTimeText");
        waitUntilStepping(() -> endTime.getText().toString().startsWith("距结束"), 10_000);
        page.pause().stop().destroy();
        String shown = endTime.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, endTime.getText().toString());
    }

    /** The product page's SKU pop-up, once it shows. */
    private static View skuPopup(ProDetailsActivity page) {
        waitUntilStepping(() -> {
            PopupWindow sku = ReflectionHelpers.getField(page, "skuPopup");
            return sku != null && sku.isShowing();
        }, 10_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return ((PopupWindow) ReflectionHelpers.getField(page, "skuPopup")).getContentView();
    }

    /** The open group's row (the view holding its 去拼单) that shows both texts; null when none does. */
    private static View groupRow(View v, String head, String need) {
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View row = groupRow(((android.view.ViewGroup) v).getChildAt(i), head, need);
                if (row != null) return row;
            }
        }
        return v.findViewById(R.id.layout_go_group) != null && shownText(v, head) != null && shownText(v, need) != null ? v : null;
    }

    /**
     * From the product page's open SKU pop-up: checkout of a group buy (the group joined, or none when one is started)
     * at the amount, submitted (the goods come by direct mail: its terms agreed) as a group-buy order and paid with the
     * balance; the intent of the group page that the pay page opens.
     */
    private static Intent checkOutAndPay(ProDetailsActivity page, View sku, String groupNo, String amount) {
        Tap.on(sku.findViewById(R.id.buy_now));
        waitUntilStepping(() -> shadowOf(page).peekNextStartedActivity() != null, 10_000);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(groupNo, ((ConfirmOrderBatch) next.getSerializableExtra("module")).getGroupNo());
        SettlementActivity checkout = Robolectric.buildActivity(SettlementActivity.class, next).setup().get();
        TextView pay = checkout.findViewById(R.id.tvRealPayMoney);
        waitUntilStepping(() -> amount.contentEquals(pay.getText()), 10_000);

        AccountSession.layOut(checkout.findViewById(R.id.recyclerView));
        ((android.widget.CheckBox) checkout.findViewById(R.id.cb_checkBox)).setChecked(true);
        Tap.on(checkout.findViewById(R.id.tvCommitOrder));
        waitUntilStepping(checkout::isFinishing, 10_000);
        Intent toPay = shadowOf(checkout).getNextStartedActivity();
        assertEquals(8, ((CartValidationResult) toPay.getSerializableExtra("successBean")).getOrderType());
        PayActivity payPage = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        Tap.on(payPage.findViewById(R.id.balanceLayout));
        waitUntilStepping(() -> payPage.findViewById(R.id.balancePasswordLayout).getVisibility() == View.VISIBLE, 10_000);
        ((TextView) payPage.findViewById(R.id.balancePayPassword)).setText("123456");
        Tap.on(payPage.findViewById(R.id.orderPayConfirm));
        waitUntilStepping(payPage::isFinishing, 10_000);
        Intent toGroup = shadowOf(payPage).getNextStartedActivity();
        assertEquals(PayGroupActivity.class.getName(), toGroup.getComponent().getClassName());
        return toGroup;
    }

    /**
     * Both open groups are listed, the customer's own (小万's, two still needed) too, but the back end
     * tells the page that its head can't join it, so its 去拼单 offers nothing.
     */
    @Test
    public void theCustomersOwnGroupIsNotOffered() {
        ProDetailsActivity page = openGroups();
        assertNotNull(AccountSession.shownText(page.getWindow().getDecorView(), "还差2人成团"));

        tapGoGroupOf(page, "还差2人成团");
        long answered = System.currentTimeMillis() + 2_000;
        AccountSession.waitUntil(() -> System.currentTimeMillis() > answered);
        assertNull(joinDialog(page));
    }
}
