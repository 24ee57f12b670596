package app.zalletix.zpage.store;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MainLooper;
import app.zalletix.testing.TestBackend;
import app.zalletix.zpage.store.activity.MemberLifeSignActivity;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;
import app.zalletix.zpage.store.fragment.StoreHomeFragment;
import app.zalletix.testing.Tap;

/** A store's page from the back end, its bottom tabs from the store's frame page, and its goods under "分类". */
@RunWith(RobolectricTestRunner.class)
public class StoreJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestBackend.start();
        AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e");
    }

    @Test
    public void theStoresHeadAndTabsShowAndItsCategoryTabShowsItsGoods() {
        // where the home page located the phone: 柳巷
        app.zalletix.common.App.getInstance().latitude = 37.865;
        app.zalletix.common.App.getInstance().longitude = 112.565;
        // as a store search result opens it
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", "1001")).setup().get();
        TextView name = store.findViewById(R.id.tv_storename);
        waitUntil(() -> "万家惠中心店".contentEquals(name.getText()));
        assertEquals("距您624米", ((TextView) store.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals(View.VISIBLE, store.findViewById(R.id.tv_AllianceMember).getVisibility());
        // the store became the current one
        assertEquals("1001", AppConfig2.getStoreId());

        // the frame page's tab style 1: home, categories, cart, service, the home tab chosen
        waitUntil(() -> store.getSupportFragmentManager().findFragmentByTag("0") instanceof StoreHomeFragment);
        assertEquals(View.VISIBLE, store.findViewById(R.id.iv_home_big).getVisibility());

        Tap.on(store.findViewById(R.id.tv_classify));
        waitUntil(() -> store.getSupportFragmentManager().findFragmentByTag("1") instanceof StoreClassifyFragment);
        View page = store.getSupportFragmentManager().findFragmentByTag("1").getView();
        RecyclerView goods = page.findViewById(R.id.rvShopList);
        // seed: the first category's first sub-category holds two goods
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        // the first category's banner above them
        waitUntil(() -> page.findViewById(R.id.banner).isShown());
        assertEquals(View.GONE, store.findViewById(R.id.iv_home_big).getVisibility());

        // a tap on the second category loads its goods; each category's row shows its name once, as it is now
        ExpandableListView categories = page.findViewById(R.id.expand_list_view);
        MainLooper.runFor(Duration.ofMillis(200)); // frames lay the list's rows out
        TextView dairy = AccountSession.shownText(categories, "乳品饮料");
        assertNotNull("乳品饮料 is not shown", dairy);
        readableBesideTheChosen(dairy);
        int row = categories.getPositionForView(dairy);
        categories.performItemClick(categories.getChildAt(row - categories.getFirstVisiblePosition()), row, row);
        waitUntil(() -> goods.getAdapter().getItemCount() == 1);
        MainLooper.runFor(Duration.ofMillis(200));
        assertEquals(1, shown(categories, "新鲜水果"));
        assertEquals(1, shown(categories, "乳品饮料"));
        readableBesideTheChosen(AccountSession.shownText(categories, "新鲜水果"));
    }

    /** A category row beside the chosen one: its grey name reads on its background (a contrast of 4.5 at least). */
    private static void readableBesideTheChosen(TextView name) {
        android.graphics.Bitmap back = ((android.graphics.drawable.BitmapDrawable) ((View) name.getParent()).getBackground()).getBitmap();
        float contrast = (android.graphics.Color.luminance(back.getPixel(back.getWidth() / 2, back.getHeight() / 2)) + 0.05f)
                / (android.graphics.Color.luminance(name.getCurrentTextColor()) + 0.05f);
        assertTrue(name.getText() + ": " + contrast, contrast >= 4.5f);
    }

    /** How many TextViews under the view show the text. */
    private static int shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return 0;
        int n = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += shown(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    @Test
    public void aStoresCategoryTabListsNoneOfAnotherStoresGoods() {
        // the seed's goods are all the central store's
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", "1002")).setup().get();
        waitUntil(() -> "万家惠东门店".contentEquals(((TextView) store.findViewById(R.id.tv_storename)).getText()));
        Tap.on(store.findViewById(R.id.tv_classify));
        waitUntil(() -> store.getSupportFragmentManager().findFragmentByTag("1") instanceof StoreClassifyFragment);
        View page = store.getSupportFragmentManager().findFragmentByTag("1").getView();
        waitUntil(() -> AccountSession.shownText(page, "抱歉，没和符合条件的商品~") != null);
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rvShopList)).getAdapter().getItemCount());
    }

    /** The phone loses its network on the store's home page: the page says so and offers 刷新. */
    @Test
    public void theStoresHomeSaysWhenThePhoneGoesOffline() {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", "1001")).setup().get();
        waitUntil(() -> store.getSupportFragmentManager().findFragmentByTag("0") instanceof StoreHomeFragment);
        View home = store.getSupportFragmentManager().findFragmentByTag("0").getView();
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(network).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> AccountSession.shownText(home, "网络异常，请切换网络~") != null);
        assertNotNull(AccountSession.shownText(home, "刷新"));
    }

    @Test
    public void memberLifeSignsInOnceADayAndMarksTheSignedDays() {
        // a phone in the shop's time zone (the page marks the phone's tomorrow apart)
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(backend.BackendServer.seed("base").get("timeZone").getAsString()));
        try {
            signInTwice();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    private static void signInTwice() {
        // opening the page signs in: the sign dialog shows
        MemberLifeSignActivity first = Robolectric.buildActivity(MemberLifeSignActivity.class).setup().get();
        waitUntil(() -> ReflectionHelpers.getField(first, "mSignDialog") != null);
        assertTrue(((Dialog) ReflectionHelpers.getField(first, "mSignDialog")).isShowing());

        // the same day again: the back end refuses (no sign dialog), and today is marked signed ("4") in the calendar
        MemberLifeSignActivity again = Robolectric.buildActivity(MemberLifeSignActivity.class).setup().get();
        Map<String, ?> marks = ReflectionHelpers.getField(again, "map");
        String today = backend.BackendServer.now().toLocalDate().toString().replace("-", "");
        waitUntil(() -> marks.containsKey(today));
        assertEquals("4", ReflectionHelpers.callInstanceMethod(marks.get(today), "getScheme"));
        assertEquals(null, ReflectionHelpers.getField(again, "mSignDialog"));
    }

    /** The stores' reminder marks older than today are cleared, one from two days ago as well as yesterday's, so its store's reminder shows again; today's stays. */
    @Test
    public void remindMarksFromTwoDaysAgoAreClearedAndTodaysKept() {
        app.zalletix.zpage.store.help.RemindCacheHelper marks = new app.zalletix.zpage.store.help.RemindCacheHelper();
        marks.saveData(new app.zalletix.db.RemindCache(null, "1001", app.draleria.bussinessutils.utils.DateUtils.getOldDate(-2)));
        marks.saveData(new app.zalletix.db.RemindCache(null, "1002", app.draleria.bussinessutils.utils.DateUtils.getCurrentTimeDate()));
        marks.clearData();
        assertEquals(1, marks.getData().size());
        assertEquals("1002", marks.getData().get(0).getStoreId());
    }
}
