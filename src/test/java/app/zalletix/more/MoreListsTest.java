/*
 * Drives two list screens against the test back end and checks what their adapters hold. setUp
 * opens ButterKnife's click guard and starts the back end before each test. Each test opens its
 * screen only up to resumed and polls with a stepping wait, because these lists keep posting
 * layout work and the main looper never goes idle. The first test signs in first and checks the
 * row ids in order. The second counts rows across two load-more calls.
 */
package app.zalletix.more;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.more.eat.EatMoreActivity;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;

/** The more-products and "what to eat" lists load from the back end and page on. */
@RunWith(RobolectricTestRunner.class)
public class MoreListsTest {

    @Before
    public void setUp() {
        // The guard is static, so an earlier test may have left it closed, and taps in this test
        // would then do nothing.
        AccountSession.openClickGuard();
        TestBackend.start();
    }

    /** Waits for the back end's answer to show, a bounded number of looper steps at a time. */
    private static void await(BooleanSupplier shown) {
        // Ten seconds in all; the stepping wait is used because waitUntil's idling would spin on a
        // list that lays itself out again.
        AccountSession.waitUntilStepping(shown, 10_000);
    }

    @Test
    public void moreProductsListShowsTheGoodsAsked() {
        // the app opens its lists only after sign-in (AppStartActivity); prices are the customer's
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
        // The ids go as one comma-separated extra, and the assertion below expects the rows back
        // in that same order; pageType is passed through as given.
        Intent intent = new Intent().putExtra("products", "9501,9503").putExtra("pageType", 22);
        MoreProductActivity activity = AccountSession.openResumed(MoreProductActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Once the data is non-empty every row is taken as a ListBean; a row of another type would
        // end the test with a ClassCastException.
        await(() -> !adapter.getData().isEmpty());

        List<String> shown = new ArrayList<>();
        for (Object o : adapter.getData()) {
            shown.add(String.valueOf(((CategoryCommoditiesResult.ListBean) o).getStoreCommodityId()));
        }
        // List equality checks order as well as content, so 9503 before 9501 fails.
        assertEquals(List.of("9501", "9503"), shown);
    }

    @Test
    public void eatListLoadsAPageAndPagesOnUntilTheEnd() {
        Intent intent = new Intent().putExtra("EAT_IS_GET_DATA_FROM_CHANNEL", true);
        EatMoreActivity activity = AccountSession.openResumed(EatMoreActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefresh);
        // The first page fills 30 rows; the second adds 6, giving 36, and 6 being fewer than 30
        // marks it as the last.
        await(() -> list.getAdapter().getItemCount() == 30);
        assertEquals(30, list.getAdapter().getItemCount());
        // the title bar's back icon is the page's only way back: the list's own title bar stays hidden
        assertEquals(null, AccountSession.shownText(activity.getWindow().getDecorView(), "返回"));
        // Gives the first page's rows views, as the next frame would, before more is loaded.
        AccountSession.layOut(list);

        // Called directly, as the refresh layout would call it on a pull-up.
        activity.onLoadMore(refresh);
        await(() -> list.getAdapter().getItemCount() == 36);
        assertEquals(36, list.getAdapter().getItemCount());

        // the second page was short, so it was the last: no more is asked and the list stays as it is
        activity.onLoadMore(refresh);
        // Waits on the loading flag rather than a count, because the count must stay at 36.
        AccountSession.waitUntilStepping(() -> !refresh.isLoading(), 10_000);
        assertEquals(36, list.getAdapter().getItemCount());
    }
}
