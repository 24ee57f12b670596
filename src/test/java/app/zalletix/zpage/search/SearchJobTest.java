/*
 * Robolectric tests of product search against the local back end. They cover the search page's
 * header (hot words, history, the 我常买 entry and suggestions), the result page's sorting and
 * category filter, and the platform page that lists stores selling a word. The FORM_CONTEXT extra
 * sets where the page was opened from: with 2, searching opens SearchResultActivity; with 1, a hot
 * word opens SearchSecondActivity. setUp signs in at store 1001; tests that need another store
 * save 1002 before building a page, because the pages use the saved store id. Helpers read an
 * adapter's data, the names of its goods and a hot word's text.
 */
package app.zalletix.zpage.search;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.SearchStoreGoodsBean;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.zalletix.zpage.store.StoreActivity;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;
import app.zalletix.testing.Tap;

/**
 * The search page shows the back end's hot words; searching with the box left empty searches the
 * hint, records it in the history and opens its goods.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    /**
     * Runs before each test: it starts the back end, signs in and makes store 1001 the current
     * store.
     */
    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        TestBackend.start();
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        AppConfig2.saveStoreId("1001");
    }

    @Test
    public void hotWordsShowAndAnEmptyBoxSearchesTheHintIntoHistoryAndGoods() {
        // as the store home page opens it: its hot word as the hint
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class)
                .putExtra("FORM_CONTEXT", 2).putExtra("name", "红富士苹果");
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        // The header is kept in a private field, so it is read by reflection to reach the
        // hot-word, history and entry views.
        HeaderSearchLayout header = ReflectionHelpers.getField(search, "headerLayout");
        ViewGroup hot = header.findViewById(R.id.flow_recommend);
        // the best sellers' words, best first, then the word linked to a page
        waitUntil(() -> hot.getChildCount() == 6);
        assertEquals("纯牛奶", text(hot.getChildAt(0)));

        // With the box left empty, the search uses the hint, which is why 红富士苹果 shows up both in
        // the next intent and at the head of the history.
        Tap.on(search.findViewById(R.id.tvSearch));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("红富士苹果", next.getStringExtra("commodityName"));
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_activity_search).getVisibility());
        assertEquals("红富士苹果", text(((ViewGroup) header.findViewById(R.id.flow_history)).getChildAt(0)));

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        RecyclerView list = result.findViewById(R.id.recyclerView);
        // The adapter is null until results arrive, so it is checked before its data is read.
        waitUntil(() -> list.getAdapter() != null && goods(list).size() == 1);
        CategoryCommoditiesResult.ListBean item = (CategoryCommoditiesResult.ListBean) goods(list).get(0);
        assertTrue(item.getCommodityName().startsWith("红富士苹果"));
    }

    @Test
    public void fromTheStorePageAnEmptyBoxWithNoWordGivenShowsTheDefaultHintAndOpensNothing() {
        // as StoreActivity's search opens it: no hot word to show as the hint
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class).putExtra("FORM_CONTEXT", 2);
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        HeaderSearchLayout header = ReflectionHelpers.getField(search, "headerLayout");
        ViewGroup hot = header.findViewById(R.id.flow_recommend);
        waitUntil(() -> hot.getChildCount() == 6);
        assertEquals("搜索商品", ((TextView) search.findViewById(R.id.et_search)).getHint().toString());

        Tap.on(search.findViewById(R.id.tvSearch));
        // With no text and no hot word given as hint, tapping search starts nothing, so the shadow
        // has no next activity.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aHotWordLinkedToAPageOpensThatPage() {
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class).putExtra("FORM_CONTEXT", 2)).setup().get();
        HeaderSearchLayout header = ReflectionHelpers.getField(search, "headerLayout");
        ViewGroup hot = header.findViewById(R.id.flow_recommend);
        waitUntil(() -> hot.getChildCount() == 6);
        // The last of the six words is the one linked to a page, so tapping it opens a decoration
        // page instead of results.
        assertEquals("领券中心", text(hot.getChildAt(5)));
        Tap.on(hot.getChildAt(5));
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DecorationSecondActivity.class.getName(), next.getComponent().getClassName());
        DecorationSecondActivity page = Robolectric.buildActivity(DecorationSecondActivity.class, next).setup().get();
        // The page's title fills in only once its data loads, so the test waits for 领券中心.
        waitUntil(() -> "领券中心".equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString()));
    }

    @Test
    public void aHeaderMadeByTheLayoutConstructorOpensAWordsGoods() {
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        // as a layout inflating it in the search page would make it
        HeaderSearchLayout header = new HeaderSearchLayout(search, null);
        header.openResult("纯牛奶");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("纯牛奶", next.getStringExtra("commodityName"));
    }

    @Test
    public void aWordNothingMatchesShowsTheEmptyHeaderOverAllGoods() {
        // the first empty answer clears the word and asks again: every good shows under the "nothing found" header
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("commodityName", "榴莲")).setup().get();
        RecyclerView list = result.findViewById(R.id.recyclerView);
        // The first answer is empty, so the page clears the word and asks again; the header shown
        // above the list is the nothing-found one, 1 header over all 5 goods, and the sort bar
        // stays hidden.
        waitUntil(() -> goods(list).size() == 5);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(1, adapter.getHeaderLayoutCount());
        assertEquals(View.GONE, result.findViewById(R.id.sc_goods).getVisibility());
    }

    @Test
    public void aWordSearchedAtAStoreFindsNoneOfAnotherStoresGoods() {
        // 砀山酥梨 is the central store's (1001): at the east-gate store (1002) 梨 finds nothing, nor does the word cleared
        AppConfig2.saveStoreId("1002");
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("commodityName", "梨")).setup().get();
        // At store 1002 the empty view shows and the list stays empty, even after the word is
        // cleared.
        waitUntil(() -> result.findViewById(R.id.customEmptyView).getVisibility() == View.VISIBLE);
        assertTrue(goods(result.findViewById(R.id.recyclerView)).isEmpty());
    }

    @Test
    public void priceAndSalesSortAndTheCategoryFilterNarrowTheGoods() {
        // shown, as the app shows it: a person sees the sort and filter bar
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("commodityName", "kg")).setup().get();
        RecyclerView list = result.findViewById(R.id.recyclerView);
        waitUntil(() -> names(list).size() == 3);
        View bar = result.findViewById(R.id.sc_goods);
        Tap.on(bar.findViewById(R.id.rb_price));
        // The first price tap sorts by price from low to high; the second reverses it, and the
        // sales tap orders by sales.
        waitUntil(() -> names(list).equals(List.of("砀山酥梨 1kg", "红富士苹果 1kg", "赣南脐橙 2kg")));
        Tap.on(bar.findViewById(R.id.rb_price));
        waitUntil(() -> names(list).equals(List.of("赣南脐橙 2kg", "红富士苹果 1kg", "砀山酥梨 1kg")));
        Tap.on(bar.findViewById(R.id.rb_sales));
        waitUntil(() -> names(list).equals(List.of("红富士苹果 1kg", "砀山酥梨 1kg", "赣南脐橙 2kg")));

        // the filter offers the categories of the goods found; choosing 苹果梨 keeps its two goods
        Tap.on(bar.findViewById(R.id.tv_filter));
        PopupWindow filter = ReflectionHelpers.getField(result, "filterPop");
        assertTrue(filter.isShowing());
        GridView categories = filter.getContentView().findViewById(R.id.gridView);
        assertEquals(2, categories.getAdapter().getCount());
        // performItemClick with a null view selects category 0 through the grid's item listener
        // without needing a laid-out cell.
        categories.performItemClick(null, 0, 0);
        Tap.on(filter.getContentView().findViewById(R.id.tv_filtrate));
        waitUntil(() -> names(list).equals(List.of("红富士苹果 1kg", "砀山酥梨 1kg")));
        assertFalse(filter.isShowing());

        // reset and confirm: no category, every good of the word again
        Tap.on(bar.findViewById(R.id.tv_filter));
        Tap.on(filter.getContentView().findViewById(R.id.tv_reset));
        // Idling the looper lets any work posted by reset run before the filter is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(filter.getContentView().findViewById(R.id.tv_filtrate));
        waitUntil(() -> names(list).size() == 3);
    }

    @Test
    public void aHotWordFromThePlatformSearchListsTheStoresSellingIt() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // as the platform categories page opens it
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class).putExtra("FORM_CONTEXT", 1)).setup().get();
        HeaderSearchLayout header = ReflectionHelpers.getField(search, "headerLayout");
        ViewGroup hot = header.findViewById(R.id.flow_recommend);
        waitUntil(() -> hot.getChildCount() == 6);
        Tap.on(hot.getChildAt(0));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchSecondActivity.class.getName(), next.getComponent().getClassName());
        // From the platform page (FORM_CONTEXT 1), a hot word opens the store list with the word
        // in SEARCH_NAME.
        assertEquals("纯牛奶", next.getStringExtra("SEARCH_NAME"));

        SearchSecondActivity stores = Robolectric.buildActivity(SearchSecondActivity.class, next).setup().get();
        RecyclerView list = stores.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && goods(list).size() == 1);
        SearchStoreGoodsBean store = (SearchStoreGoodsBean) goods(list).get(0);
        assertEquals("万家惠中心店", store.getStoreInfoDto().getStoreName());
        assertEquals(1, store.getCommodityQueryResultDtos().size());
        // The final price is kept as the string 39.90 inside the store's goods list.
        assertEquals("39.90", store.getCommodityQueryResultDtos().get(0).getStoreCommoditySkuDto().getFinalPrice());
        AccountSession.layOut(list);
        assertEquals("万家惠中心店", ((TextView) list.getChildAt(0).findViewById(app.eldatix.wanjiahui.R.id.tv_store_name)).getText().toString());
        // 进店逛逛 opens the store
        Tap.on(AccountSession.shownText(list.getChildAt(0), "进店逛逛"));
        Intent opened = shadowOf(stores).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("storeId"));
    }

    @Test
    public void theStoresFoundShowTheirDistanceInKilometres() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // the customer stands 2.5 km north of the central store (37.866, 112.572)
        app.zalletix.common.App.getInstance().altitude = 37.866 + 2.5 / 111.195;
        app.zalletix.common.App.getInstance().radius = 112.572;
        SearchSecondActivity stores = Robolectric.buildActivity(SearchSecondActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchSecondActivity.class).putExtra("SEARCH_NAME", "纯牛奶")).setup().get();
        RecyclerView list = stores.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && goods(list).size() == 1);
        AccountSession.layOut(list);
        assertEquals("距您2.5km", ((TextView) list.getChildAt(0).findViewById(R.id.tv_distance)).getText().toString());
    }

    @Test
    public void theBoughtOftenEntryListsTheGoodsOfTheCustomersOrders() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class).putExtra("FORM_CONTEXT", 2)).setup().get();
        HeaderSearchLayout header = ReflectionHelpers.getField(search, "headerLayout");
        // constraintCommon is the 我常买 entry; tapping it opens CommonShopActivity.
        Tap.on(header.findViewById(R.id.constraintCommon));
        CommonShopActivity bought = Robolectric.buildActivity(CommonShopActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("我常买", ((TextView) bought.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = bought.findViewById(R.id.recyclerView);
        // the goods of the signed-in customer's own orders
        waitUntil(() -> names(list).containsAll(List.of("红富士苹果 1kg", "纯牛奶 250ml*12")));
    }

    @Test
    public void atAnotherStoreNeitherSuggestionsNorTheBoughtOftenEntryOfferTheCentralStoresGoods() {
        // the customer's orders are of the central store (1001): at the east-gate store (1002) typing 苹果 suggests
        // nothing, and the page has no 我常买 entry
        AppConfig2.saveStoreId("1002");
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class).putExtra("FORM_CONTEXT", 2)).setup().get();
        HeaderSearchLayout header = ReflectionHelpers.getField(search, "headerLayout");
        // At store 1002 the customer has no orders, so the test waits until the 我常买 entry is not
        // shown.
        waitUntil(() -> !header.findViewById(R.id.constraintCommon).isShown());
        assertTrue(goods(search.findViewById(R.id.recyclerView)).isEmpty());
        ((TextView) search.findViewById(R.id.et_search)).setText("苹果");
        // Steps the main looper 2 seconds after typing, so any delayed suggestion lookup has run
        // before the suggestion box is checked.
        app.zalletix.testing.MainLooper.runFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.GONE, header.findViewById(R.id.layout_search_lenovo).getVisibility());
    }

    @Test
    public void aClosedSearchPageNoLongerListensForCommodityChanges() {
        org.robolectric.android.controller.ActivityController<NewSearchActivity> page = Robolectric.buildActivity(NewSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class).putExtra("FORM_CONTEXT", 2)).setup();
        NewSearchActivity search = page.get();
        // The activity goes through its full teardown; after destroy, the shared binder's listener
        // list must no longer hold the page.
        page.pause().stop().destroy();
        List<?> listeners = ReflectionHelpers.getField(app.zalletix.commodity.CommodityBinder.getInstance(), "dataChangeListeners");
        assertFalse(listeners.contains(search));
    }

    private static String text(View tag) {
        // A hot word view is either a TextView itself or a layout holding its text in tab_text.
        TextView text = tag instanceof TextView ? (TextView) tag : tag.findViewById(R.id.tab_text);
        return text.getText().toString();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new java.util.ArrayList<>();
        // Every item is cast to CategoryCommoditiesResult.ListBean, so this helper only suits
        // lists of goods, not lists of stores.
        for (Object o : goods(list)) names.add(((CategoryCommoditiesResult.ListBean) o).getCommodityName());
        return names;
    }

    private static List<?> goods(RecyclerView list) {
        // Returns the adapter's data without copying it; the list adapter must be a
        // BaseQuickAdapter, or the cast throws.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
