package app.zalletix.zpage.search;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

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
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;

/**
 * Job 4: the search page shows the back end's hot words; searching with the box left empty searches the
 * hint, records it in the history and opens its goods.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        TestBackend.start();
        AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e");
        AppConfig2.saveStoreId("1001");
    }

    @Test
    public void hotWordsShowAndAnEmptyBoxSearchesTheHintIntoHistoryAndGoods() {
        // as the store home page opens it: its hot word as the hint
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class)
                .putExtra("FORM_CONTEXT", 2).putExtra("name", "红富士苹果");
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        HeaderSearchLayout header = ReflectionHelpers.getField(search, "headerLayout");
        ViewGroup hot = header.findViewById(R.id.flow_recommend);
        // the best sellers' words, best first
        waitUntil(() -> hot.getChildCount() == 5);
        assertEquals("纯牛奶", text(hot.getChildAt(0)));

        search.findViewById(R.id.tvSearch).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("红富士苹果", next.getStringExtra("commodityName"));
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_activity_search).getVisibility());
        assertEquals("红富士苹果", text(((ViewGroup) header.findViewById(R.id.flow_history)).getChildAt(0)));

        // not made visible: its item decoration asks for a new layout from every layout, so the looper is never idle there
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).create().start().postCreate(null).resume().get();
        RecyclerView list = result.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && goods(list).size() == 1);
        CategoryCommoditiesResult.ListBean item = (CategoryCommoditiesResult.ListBean) goods(list).get(0);
        assertTrue(item.getCommodityName().startsWith("红富士苹果"));
    }

    @Test
    public void aWordNothingMatchesShowsTheEmptyHeaderOverAllGoods() {
        // the first empty answer clears the word and asks again: every good shows under the "nothing found" header
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("commodityName", "榴莲"))
                .create().start().postCreate(null).resume().get();
        RecyclerView list = result.findViewById(R.id.recyclerView);
        waitUntil(() -> goods(list).size() == 5);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(1, adapter.getHeaderLayoutCount());
        assertEquals(View.GONE, result.findViewById(R.id.sc_goods).getVisibility());
    }

    private static String text(View tag) {
        TextView text = tag instanceof TextView ? (TextView) tag : tag.findViewById(R.id.tab_text);
        return text.getText().toString();
    }

    private static List<?> goods(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
