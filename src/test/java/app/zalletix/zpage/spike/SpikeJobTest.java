/*
 * Robolectric tests for the flash-sale screens, run against the marketing back end that setUp
 * signs in to. Each test reaches its screen one of two ways: open() fires DecorationJumper's
 * intent and builds the activity that was started, or a SpikeAdapter is fed directly with what
 * DecorationDataRepository.loadPromotion delivers and is then laid out inside a RecyclerView.
 * Loads arrive asynchronously, so every assertion comes after an AccountSession polling helper has
 * let the main looper run; waitUntilStepping gets a 10-second limit where fragments load inside a
 * pager. cartButtonOf searches a view tree for the cart button of one named goods.
 */
package app.zalletix.zpage.spike;

import static app.zalletix.testing.AccountSession.waitUntil;
import static app.zalletix.testing.AccountSession.waitUntilStepping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.adapter.SpikeAdapter;
import app.zalletix.zpage.spike_new.SpikeNewActivity;
import app.zalletix.zpage.spike_new.SpikeNewFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Flash sales: the sessions of the promotions the home page names, each with its goods. */
@RunWith(RobolectricTestRunner.class)
public class SpikeJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
    }

    /**
     * Builds SpikeActivity from the intent the jumper actually started, so the extras the activity
     * reads are exactly the ones DecorationJumper writes, not ones composed by the test.
     */
    private static SpikeActivity open(String promotionIds) {
        Activity caller = MarketingSession.caller();
        DecorationJumper.getInstance().openSpikeActivity(caller, promotionIds, 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(SpikeActivity.class, intent).setup().get();
    }

    @Test
    public void sessionsShowTheirGoods() {
        SpikeActivity activity = open("401,402");

        // The tab list must first reach two entries, one per id in "401,402". The pager is checked
        // against the same count only after that.
        waitUntil(() -> activity.tabRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        // the first session's goods (after the countdown row), with what each has sold
        SpikeFragment first = (SpikeFragment) ((SpikeFragmentAdapter) activity.viewPager.getAdapter()).getItem(0);
        // recyclerView stays null until the fragment's view exists, so the null check has to come
        // first. Three items are the countdown row plus two goods, which makes position 1 the
        // first goods row.
        waitUntilStepping(() -> first.recyclerView != null && first.recyclerView.getAdapter().getItemCount() == 3, 10_000);
        RecyclerView.Adapter<RecyclerView.ViewHolder> goods = first.recyclerView.getAdapter();
        // The holder is created and bound by hand for position 1, so the name and sold count are
        // read straight from the adapter's binding without any layout.
        SpikeCommodityAdapter.ViewHolder row = (SpikeCommodityAdapter.ViewHolder) goods.createViewHolder(first.recyclerView, goods.getItemViewType(1));
        goods.bindViewHolder(row, 1);
        assertTrue(row.commodityName.getText().toString().contains("红富士苹果"));
        assertEquals("已抢120件", row.pieces.getText().toString());

        // named alone, a session shows alone
        SpikeActivity one = open("402");
        // A single id gives one tab, so it is enough to wait for any tab before checking that the
        // pager holds exactly one page.
        waitUntil(() -> one.tabRecyclerView.getAdapter().getItemCount() > 0);
        assertEquals(1, one.viewPager.getAdapter().getCount());
    }

    /**
     * The flash-sale page as the home page's style-2 module opens it (SpikeStyle2Adapter's tap): only the
     * session it names, whose goods sold out read 已抢光 and the others 立即抢购.
     */
    @Test
    public void theFlashSalePageShowsTheNamedSessionWithItsSoldOutGoods() {
        // The stock of storeCommodityId 9502 is set to zero before the page is built. Loading
        // starts during setup, so that goods must already read as sold out when the rows are
        // bound.
        MarketingSession.call("POST", "stand-in/stock", "{\"storeCommodityId\":\"9502\",\"stock\":0}");
        Activity caller = MarketingSession.caller();
        // The intent and its promotionIds and group_type extras are written here as the style-2
        // module's tap sends them; the activity is not reached through open().
        Intent intent = new Intent(caller, SpikeNewActivity.class).putExtra("promotionIds", "401").putExtra("group_type", 0);
        SpikeNewActivity page = Robolectric.buildActivity(SpikeNewActivity.class, intent).setup().get();
        // viewPager is read through reflection from the field of that name on SpikeNewActivity.
        ViewPager pager = ReflectionHelpers.getField(page, "viewPager");
        View[] goods = new View[1];
        // Each step scans the fragments again, because the SpikeNewFragment and its view exist
        // only once the pager creates them. layOut turns the rows into child views that
        // cartButtonOf can search, and goods is a one-element array so the lambda can assign it.
        waitUntilStepping(() -> {
            for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof SpikeNewFragment && f.getView() != null) goods[0] = f.getView().findViewById(R.id.decorationRecyclerView);
            }
            if (goods[0] != null) AccountSession.layOut(goods[0]);
            return goods[0] != null && cartButtonOf(goods[0], "砀山酥梨") != null;
        }, 10_000);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("已抢光", AccountSession.textOf(cartButtonOf(goods[0], "砀山酥梨")));
        assertEquals("立即抢购", AccountSession.textOf(cartButtonOf(goods[0], "红富士苹果")));
    }

    /**
     * A running session of more than nine goods shows eight and a 查看更多 card at the end of the home's row; when
     * the session ends while that card is shown, the row turns to its ended prices and still shows.
     */
    @Test
    public void aSessionEndingWithItsMoreCardShownKeepsItsRow() {
        // The module is driven alone, outside any home page. The first callback hands the session
        // to setPromotion, and the second keeps the list of page 1 from the map of pages.
        SpikeAdapter module = new SpikeAdapter(true, "401", new SingleLayoutHelper(), 0);
        AtomicReference<List<CategoryCommoditiesResult.ListBean>> goods = new AtomicReference<>();
        new DecorationDataRepository().loadPromotion(0, "401", 5, 1, 1, new ResultCallback<PromotionEntity>() {
            @Override
            public void onNext(PromotionEntity session) {
                module.setPromotion(session);
            }
        }, new ResultCallback<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> page) {
                goods.set(page.get(1).getList());
            }
        });
        AccountSession.waitUntil(() -> goods.get() != null);
        List<CategoryCommoditiesResult.ListBean> many = new ArrayList<>();
        while (many.size() < 10) many.addAll(goods.get());
        module.setCommodities(many);

        Activity home = MarketingSession.caller();
        RecyclerView page = new RecyclerView(home);
        page.setLayoutManager(new LinearLayoutManager(home));
        page.setAdapter(module);
        AccountSession.layOut(page);
        RecyclerView cards = page.findViewById(R.id.horizontalRecycle);
        // Scrolling to position 8, the more card, and laying out again attaches that card before
        // the session ends.
        cards.scrollToPosition(8);
        AccountSession.layOut(page);

        // Idling the looper for a day runs every delayed task posted up to then, including the
        // countdown's, so the end of the session happens while the card is attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1)); // past the session's end
        AccountSession.layOut(page);
        // The row's text opening with 已结束 shows the ended prices. A holder still being present for
        // position 8 shows that the row kept its more card.
        assertTrue(AccountSession.textOf(page).startsWith("已结束"));
        assertTrue(cards.findViewHolderForAdapterPosition(8) != null);
    }

    /** The cart button of the smallest row under root that shows the goods; null if none does. */
    private static View cartButtonOf(View root, String goods) {
        // Any subtree whose text lacks the goods name returns null at once. Children are tried
        // first, so the deepest group that still contains the name wins. For example, a list
        // holding two goods rows contains both names, so the search descends into the row that
        // holds the requested one and looks for addCommodityToCart only there.
        if (!(root instanceof ViewGroup) || !AccountSession.textOf(root).contains(goods)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View inner = cartButtonOf(group.getChildAt(i), goods);
            if (inner != null) return inner;
        }
        return root.findViewById(R.id.addCommodityToCart);
    }

    @Test
    public void noPromotionIdsLoadsNothing() {
        // An empty id string. A single idle is used instead of a wait, because no load result is
        // expected to arrive.
        SpikeActivity activity = open("");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.tabRecyclerView.getAdapter().getItemCount());
        assertEquals(0, activity.viewPager.getAdapter().getCount());
    }

    /**
     * The home page's flash-sale module (style 1): the session and its goods, fetched as the module
     * fetches them, show as cards of a fixed width in its horizontal row; the cart button shows only
     * on goods that may be added (the sold-out 橙汁 has none).
     */
    @Test
    public void homeFlashSaleCardsHaveTheirWidthAndCartButtons() {
        // Same loading path as the ended-session test, for promotion 402 and its unrepeated goods.
        SpikeAdapter module = new SpikeAdapter(true, "402", new SingleLayoutHelper(), 0);
        AtomicReference<List<CategoryCommoditiesResult.ListBean>> goods = new AtomicReference<>();
        new DecorationDataRepository().loadPromotion(0, "402", 5, 1, 1, new ResultCallback<PromotionEntity>() {
            @Override
            public void onNext(PromotionEntity session) {
                module.setPromotion(session);
            }
        }, new ResultCallback<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> page) {
                goods.set(page.get(1).getList());
            }
        });
        AccountSession.waitUntil(() -> goods.get() != null);
        module.setCommodities(goods.get());

        Activity home = MarketingSession.caller();
        RecyclerView page = new RecyclerView(home);
        page.setLayoutManager(new LinearLayoutManager(home));
        page.setAdapter(module);
        AccountSession.layOut(page);

        RecyclerView cards = page.findViewById(R.id.horizontalRecycle);
        // Three cards are laid out in the horizontal row, one per goods that was loaded.
        assertEquals(3, cards.getChildCount());
        // Sizes are compared in pixels: dp times density, rounded. At density 1.5, for example,
        // 112dp is 168px and 104dp is 156px.
        float dp = home.getResources().getDisplayMetrics().density;
        View orange = cards.getChildAt(0);
        assertEquals(Math.round(112 * dp), orange.getWidth());
        assertEquals(Math.round(104 * dp), orange.findViewById(R.id.commodityName).getWidth());
        // The card at child 0 shows its cart button and the card at child 2 does not.
        assertEquals(View.VISIBLE, orange.findViewById(R.id.addCommodityToCart).getVisibility());
        assertTrue(cards.getChildAt(2).findViewById(R.id.addCommodityToCart).getVisibility() != View.VISIBLE);
    }
}
