/*
 * Robolectric tests drive the signed-in customer's footprint, collection, store and points-detail
 * pages against the data that AccountSession and MarketingSession reach. They check lists loaded,
 * manage modes toggled, a store followed and then unfollowed, and row state that survives
 * scrolling or reloading. Each test builds its activity and polls with waitUntil until the
 * asynchronous loads settle. It lays out recycler views so their rows exist as children, then acts
 * through Tap.on. Some tests change back-end state, through the pages or through MarketingSession
 * calls, and that state is seen by the tests that come after them.
 */
package app.zalletix.zpage.me;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.footprint.FootprintActivity;
import app.zalletix.zpage.me.activity.CollectActivity;
import app.zalletix.zpage.me.activity.IntegralGoodsActivity;
import app.zalletix.zpage.me.fragment.CollectContentFragment;
import app.zalletix.zpage.store.StoreActivity;
import app.zalletix.testing.Tap;

/** The customer's collections (the collected stores are listed), footprints (managed, all selected) and points detail. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobTest {

    @Before
    public void setUp() {
        // PicassoProvider supplies Picasso's context, so it is registered before any page here
        // loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AccountSession.startSignedIn();
    }

    @Test
    public void footprintsAreAllSelectedInManageMode() {
        FootprintActivity footprints = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        RecyclerView days = footprints.findViewById(R.id.rv_foot_list);
        // Three day groups is the count of the seeded footprints; polling covers the time before
        // the list's answer is bound.
        waitUntil(() -> days.getChildCount() == 3);
        TextView manage = footprints.findViewById(R.id.tv_add);
        Tap.on(manage);
        assertEquals("取消", manage.getText().toString());
        assertTrue(footprints.findViewById(R.id.ll_footprint_activity_shop_bottom).isShown());

        // Lets the rebind that follows the switch to manage mode run, so the select-all box is in
        // place before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(footprints.findViewById(R.id.ck_item_footprint_activity_shop_all));
        // Flushes the posted work of the select-all, so the nested rows show their new checked
        // state before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox day = days.getChildAt(0).findViewById(R.id.ck_item_footprint_activity_time);
        RecyclerView shops = days.getChildAt(0).findViewById(R.id.srv_item_footprint_activity_shop);
        assertTrue(day.isShown() && day.isChecked());
        // Child 1 of the first day's inner shop list is its second shop, so this proves that
        // select-all reaches rows beyond the first one.
        assertTrue(((CheckBox) shops.getChildAt(1).findViewById(R.id.ck_item_footprint_activity_ck)).isChecked());
    }

    @Test
    public void collectedStoresAreListed() {
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // Runs the work that setup posted, so the collection fragment's list is in the view tree
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stores = collect.findViewById(R.id.rv_fragment_collect_content_list);
        // The adapter can still be null while the fragment attaches it; the null check
        // short-circuits so the poll does not throw.
        waitUntil(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2);
        // Without a layout pass the list has no child views and getChildAt returns null.
        AccountSession.layOut(stores);
        assertEquals(2, stores.getChildCount());
        assertEquals("万家惠旗舰店", ((TextView) stores.getChildAt(0).findViewById(R.id.tv_item_fragment_collect_store_title)).getText().toString());
        assertEquals("万家惠社区店", ((TextView) stores.getChildAt(1).findViewById(R.id.tv_item_fragment_collect_store_title)).getText().toString());
        // 管理 turns the page to its edit mode
        TextView manage = collect.findViewById(R.id.tv_activity_collect_manege);
        assertEquals("管理", manage.getText().toString());
        Tap.on(manage);
        assertEquals("取消", manage.getText().toString());
    }

    @Test
    public void aStoreFollowedOnItsPageIsCollectedAndSwipedOffTheCollection() {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", "1001")).setup().get();
        // The store name shows only once the store's details have loaded, so the settings icon is
        // tapped on a filled-in page.
        waitUntil(() -> "万家惠中心店".contentEquals(((TextView) store.findViewById(R.id.tv_storename)).getText()));
        Tap.on(store.findViewById(R.id.iv_setting));
        // The menu is read from the latest pop-up window, because the tap opens a new one.
        TextView follow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add);
        assertEquals("关注", follow.getText().toString());
        Tap.on(follow);
        // The toast shows that the follow request was answered before the page is checked for its
        // new state.
        waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // the page, reloaded, knows the store is followed
        waitUntil(() -> {
            // Each poll taps again to open a fresh pop-up, since the label only changes once the
            // page has reloaded, and it reopens the click guard so that repeated taps are not held
            // back.
            Tap.on(store.findViewById(R.id.iv_setting));
            AccountSession.openClickGuard();
            TextView item = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add);
            return "取消关注".contentEquals(item.getText());
        });

        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stores = collect.findViewById(R.id.rv_fragment_collect_content_list);
        // Three is the two seeded stores plus the one just followed, and the next lines expect it
        // at index 2, last in the list.
        waitUntil(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 3);
        AccountSession.layOut(stores);
        View followed = stores.getChildAt(2);
        assertEquals("万家惠中心店", ((TextView) followed.findViewById(R.id.tv_item_fragment_collect_store_title)).getText().toString());
        // swiped to the left (the row opens its right menu as a swipe does), the row's delete button unfollows it
        ((com.yanzhenjie.recyclerview.SwipeMenuLayout) followed).smoothOpenRightMenu();
        // Child 0 of the right menu is the delete button; the count returning to 2 confirms that
        // the unfollow reached the back end and that the list reloaded.
        Tap.on(((ViewGroup) followed.findViewById(R.id.swipe_right)).getChildAt(0));
        waitUntil(() -> stores.getAdapter().getItemCount() == 2);
    }

    /** A store swiped off the collection: its rows stay the list's until the reloaded list replaces them. */
    @Test
    public void aStoreSwipedOffKeepsTheRowsShownUntilTheListAnswersAgain() {
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stores = collect.findViewById(R.id.rv_fragment_collect_content_list);
        waitUntil(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2);
        AccountSession.layOut(stores);
        ((com.yanzhenjie.recyclerview.SwipeMenuLayout) stores.getChildAt(0)).smoothOpenRightMenu();
        Tap.on(((ViewGroup) stores.getChildAt(0).findViewById(R.id.swipe_right)).getChildAt(0));
        // A ten-second bound for the loop below, which steps the looper itself instead of calling
        // waitUntil.
        long end = System.currentTimeMillis() + 10_000;
        // Stepping one task at a time checks every state in between. The counts 2, 2, 1 pass, but
        // 2, 0, 1 fails, because a list emptied before the reload arrives breaks the rule that the
        // rows stay shown.
        while (stores.getAdapter().getItemCount() != 1) {
            assertTrue("the rows shown are gone from the list", stores.getAdapter().getItemCount() == 2 && System.currentTimeMillis() < end);
            // When the main looper is idle, yielding gives the thread waiting on the back end's
            // answer time to post it.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.yield(); else shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** The collection's second tab, 内容, is the content list. */
    @Test
    public void theContentTabIsTheContentList() {
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ViewPager pages = collect.findViewById(R.id.vp_activity_collect_details);
        // instantiateItem returns the fragment the pager holds for position 1, the second tab.
        assertTrue(pages.getAdapter().instantiateItem(pages, 1) instanceof CollectContentFragment);
    }

    @Test
    public void pointsDetailListsSignInsAsIncomeAndExchangesAsSpending() {
        // a points good exchanged and paid in points, as the points mall does
        String token = app.zalletix.common.UserSessionManager.getInstance().getToken();
        // The token ties the order to the signed-in customer. Commodity 501, quantity 1, yields an
        // order number, and paying it writes the spending record.
        String orderNo = MarketingSession.call("POST", "app/api/checkOrder", "[{\"orderItems\":[{\"commodityId\":\"501\",\"quantity\":1}]}]", token)
                .getAsJsonObject("data").get("orderNo").getAsString();
        MarketingSession.call("POST", "app/api/pay", "{\"id\":\"" + orderNo + "\"}", token);

        IntegralGoodsActivity points = Robolectric.buildActivity(IntegralGoodsActivity.class).setup().get();
        ViewPager tabs = points.findViewById(R.id.vp_integral_goods);
        // A layout pass makes the pager create its fragments' views, which the next lines read.
        AccountSession.layOut(tabs);
        RecyclerView income = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView().findViewById(R.id.recyclerView);
        RecyclerView spending = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 1)).getView().findViewById(R.id.recyclerView);
        // Two sign-ins and one exchange are expected; the rows are only laid out after both lists
        // have answered.
        waitUntil(() -> income.getAdapter().getItemCount() == 2 && spending.getAdapter().getItemCount() == 1);
        AccountSession.layOut(tabs);
        // the seeded sign-ins (newest first) and the exchange
        assertEquals("每日签到 +5积分 2026-12-12 00:00:00", row(income.getChildAt(0)));
        // The exchange is stamped with the time it was paid, so only its label and points are
        // compared.
        assertTrue(row(spending.getChildAt(0)).startsWith("积分兑换 -100积分 "));
    }

    @Test
    public void pointsDetailPulledDownListsEachRecordOnce() {
        IntegralGoodsActivity points = Robolectric.buildActivity(IntegralGoodsActivity.class).setup().get();
        ViewPager tabs = points.findViewById(R.id.vp_integral_goods);
        AccountSession.layOut(tabs);
        View income = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView();
        RecyclerView rows = income.findViewById(R.id.recyclerView);
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = income.findViewById(R.id.smartRefreshLayout);
        // Waiting for the first load to finish means that autoRefresh starts a new refresh instead
        // of joining the first one.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2 && !pull.isRefreshing());
        pull.autoRefresh(); // pulled down: page 1 again, in place of the rows shown
        // Waiting for the refresh to start and then to end keeps the check from passing before the
        // refresh begins.
        waitUntil(() -> pull.isRefreshing());
        waitUntil(() -> !pull.isRefreshing());
        // Still two rows, because page 1 replaces the rows shown; rows appended again would give
        // 4.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    private static String row(android.view.View row) {
        return ((TextView) row.findViewById(R.id.tv_integral_goods_points)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_integral_goods_points_number)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_time)).getText();
    }

    /** An author followed on the collection's 作者 tab stays followed, and only that one, once the list has scrolled away and back. */
    @Test
    public void anAuthorFollowedKeepsItsLabelAndTheOthersTheirsAfterScrolling() {
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // The 作者 tab is found by its shown text and tapped like a tab label.
        Tap.on(AccountSession.shownText(collect.getWindow().getDecorView(), "作者"));
        RecyclerView authors = collect.findViewById(R.id.rv_fragment_collect_author_list);
        AccountSession.layOut(authors);
        // Follows only the first author.
        Tap.on(authors.getChildAt(0).findViewById(R.id.tv_item_fragment_collect_author_attention));
        // Scrolling to position 11 and back, with a layout after each, makes the list rebind its
        // rows. Each label must then come from its author's data, not from a reused view.
        authors.scrollToPosition(11);
        AccountSession.layOut(authors);
        authors.scrollToPosition(0);
        AccountSession.layOut(authors);
        assertEquals("取消关注", ((TextView) authors.getChildAt(0).findViewById(R.id.tv_item_fragment_collect_author_attention)).getText().toString());
        // The loop starts at 1, so every other visible author must still show 关注.
        for (int i = 1; i < authors.getChildCount(); i++) {
            assertEquals("关注", ((TextView) authors.getChildAt(i).findViewById(R.id.tv_item_fragment_collect_author_attention)).getText().toString());
        }
    }
}
