package app.zalletix.zpage.search;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.testing.TestBackend;

/** Job 4: a keyword's goods come back from the back end; a word nothing matches shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void keywordFindsItsGoods() {
        SearchResultActivity page = open("苹果");
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && goods(list).size() == 1);
        CategoryCommoditiesResult.ListBean item = (CategoryCommoditiesResult.ListBean) goods(list).get(0);
        assertTrue(item.getCommodityName().contains("苹果"));
    }

    @Test
    public void unknownKeywordShowsTheEmptyView() {
        SearchResultActivity page = open("榴莲");
        waitUntil(() -> page.findViewById(R.id.customEmptyView).getVisibility() == android.view.View.VISIBLE);
    }

    private static java.util.List<?> goods(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static SearchResultActivity open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("commodityName", keyword);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }
}
