/*
 * Runs the search screen: a typed, suggested or tapped query is saved to a local search-history
 * table, then opens either a general result screen or a store-only result screen, chosen by an int
 * extra on the launching intent. Typing feeds SearchLenovoLayout for suggestions. The history tags
 * are rebuilt from the database after each search, and the hot-word tags are filled once the
 * presenter's loadMerchantHome answer reaches dealResult. getCache must run before
 * insertSearchContent and deleHistory, because it sets the DAO and query builder they use;
 * initData does this through showHistoryView.
 */
package app.zalletix.zpage.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.db.SearchHistory;
import app.zalletix.db.SearchHistoryDao;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.presenter.search.HotSearchContract;
import app.zalletix.presenter.search.HotSearchPresenter;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.buriedpoint.BuriedPointProxy;
import com.android.buriedpoint.MapFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhuge.analysis.stat.ZhugeSDK;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Serves as the view for HotSearchPresenter and as the listener for the search box, the suggestion
 * list and the cancel and delete clicks. Typed, suggested and hot-word searches go through
 * insertSearchContent and then a formFlag switch; tapping a history tag only navigates and leaves
 * the stored rows untouched.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,
        SearchLayout.OnSearchListener, SearchLenovoLayout.OnSearchItemClickListener,HotSearchContract.View {
    /**
     * Intent extra key; its int value selects FORM_HOME or FORM_STORE behaviour for hints and
     * navigation.
     */
    public static final String FORM_CONTEXT = "FORM_CONTEXT";
    public static final int FORM_HOME = 1;
    public static final int FORM_STORE = 2;
    /**
     * Stays 0 when the extra is absent, and then no switch case matches: no hint is set, and
     * searches are still saved to history but open no result screen.
     */
    private int formFlag = 0;
    /**
     * Holds the live instance from onCreate until onDestroy clears it, so it is null whenever no
     * search screen exists.
     */
    public static Activity SEARCH;
    @BindView(R.id.flow_history)
    TagFlowLayout flow_history;
    @BindView(R.id.search_layout)
    SearchLayout search_layout;
    @BindView(R.id.rl_activity_search)
    RelativeLayout rl_activity_search;
    @BindView(R.id.flow_recommend)
    TagFlowLayout flow_recommend;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.layout_search_lenovo)
    SearchLenovoLayout layout_search_lenovo;

    private TagAdapter mTagAdapter;
    private TagAdapter mHotSearchAdapter;
    private HotSearchPresenter mHotSearchPresenter;
    /**
     * The rows shown in the history tags, in reversed query order; tag click positions index into
     * this list, so it must match what the adapter was built from.
     */
    private List<SearchHistory> historyList;

    private SearchHistoryDao historyDao;
    /**
     * Set by getCache and reused by the insert and delete helpers to re-read every stored row.
     */
    private QueryBuilder qb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SEARCH = this;
        // Reads formFlag before the layout overload of onCreate runs, so the initView hint switch
        // and all later switches see the caller's value.
        getIntentData();
        onCreate(savedInstanceState, R.layout.activity_search, R.layout.title_search);
        search_layout.setOnSearchListener(this);
        // Puts focus in the search box as soon as the screen opens.
        search_layout.getFouces();
    }

    private void getIntentData() {
        formFlag = getIntent().getIntExtra(FORM_CONTEXT, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZhugeSDK.getInstance().startTrack("search_view"); //开始页面计时
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhugeSDK.getInstance().endTrack("search_view", null); //结束页面计时，设置的pageid需要跟开始页面计时的一致
    }

    @Override
    public void initView() {
        super.initView();
        // Home entry gets a wider hint plus the select control, store entry gets a goods-only
        // hint, and any other value keeps the layout default.
        switch (formFlag) {
            case FORM_HOME:
                search_layout.setHintText("请您输入商品、品牌、店铺");
                search_layout.showSelect();
                break;

            case FORM_STORE:
                search_layout.setHintText("搜索商品");
                break;
        }
        layout_search_lenovo.setOnSearchItemClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();
        if (mHotSearchPresenter == null) {
            // Created only once, so repeated initData calls reuse the same presenter; its answer
            // arrives in dealResult or onError.
            mHotSearchPresenter = new HotSearchPresenter(this, this);
        }
        mHotSearchPresenter.loadMerchantHome(Constants.getChannelId(), "14");
        // Added to the base class's presenters list after the request is issued.
        presenters.add(mHotSearchPresenter);

        // Also runs getCache, which sets historyDao and qb for later inserts and deletes.
        showHistoryView();
    }

    @OnClick({R.id.tv_cancel, R.id.iv_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_cancel:
                // Closes the screen; the tracking call still runs after finishAnimation.
                finishAnimation();
                ZhugeSDK.getInstance().track(this, "search_cancle");
                break;
            case R.id.iv_delete:
                deleHistory();
                ZhugeSDK.getInstance().track(this, "search_delete");
                break;
        }
    }

    @Override
    public void onSearch(String search) {
        BuriedPointProxy.getInstance().onEventCount("search_click");
        // Saved before navigating, and showHistoryView at the end rebuilds the tags, so the new
        // query shows when the user comes back.
        insertSearchContent(search);
        switch (formFlag) {
            case FORM_HOME:
                Intent intent = new Intent(SearchActivity.this, SearchSecondActivity.class);
                intent.putExtra("SEARCH_NAME", search);
                startActivity(intent);
                break;
            case FORM_STORE:
                BuriedPointProxy.getInstance().onEventCount("category_search_click");
                Intent intent2 = new Intent(this, StoreSearchGoodsActivity.class);
                intent2.putExtra("commodityName", search);
                intent2.putExtra("storeId", Constants.getStoreId());
                startActivity(intent2);
                break;
        }
        showHistoryView();
    }

    @Override
    public void onSearchTextChanged(String text) {
        layout_search_lenovo.search(text);
    }

    /**
     * Weighted length used only to choose a narrow or wide tag layout. For example, "abc" adds 0.5
     * three times to 1.5, which rounds up to 2. A four-character Chinese word gives 4.
     */
    private double getLength(String s) {
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，每个中文字符长度为1，其他字符为0.5
        for (int i = 0; i < s.length(); i++) {
            // 获取一个字符
            String temp = s.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为1
                valueLength += 1;
            } else {
                // 其他字符长度为0.5
                valueLength += 0.5;
            }
        }
        // 进位取整
        return Math.ceil(valueLength);
    }

    private void showHistoryView() {
        historyList = getCache();
        // Flips the query order for display; the reversed list is what both the adapter and the
        // click handler index into.
        Collections.reverse(historyList);
        // An empty table hides the whole history panel instead of showing an empty flow.
        if (historyList != null && historyList.size() > 0) {
            rl_activity_search.setVisibility(View.VISIBLE);

            mTagAdapter = new TagAdapter<SearchHistory>(historyList) {
                @Override
                public View getView(FlowLayout flowLayout, int position, SearchHistory searchHistory) {
                    View view = null;
                    // With a limit of 4, an eight-letter Latin word weighs 4 and takes the narrow
                    // layout. A nine-letter one weighs 4.5, rounds up to 5, and takes the wide
                    // layout.
                    if (getLength(historyList.get(position).getHistoryContent()) <= 4) {
                        view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_activity, flowLayout, false);

                    } else {
                        view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_activity_two, flowLayout, false);
                    }
                    TextView tabText = (TextView) view.findViewById(R.id.tab_text);
                    tabText.setText(historyList.get(position).getHistoryContent());
                    return view;

                }
            };
            flow_history.setAdapter(mTagAdapter);
            // A history tap opens results and sends two tracking events with the word, but does
            // not call insertSearchContent, so the table is unchanged. Returning false reports the
            // click as not consumed.
            flow_history.setOnTagClickListener((view, position, parent) -> {
                switch (formFlag) {
                    case FORM_HOME:
                        Intent intent = new Intent(SearchActivity.this, SearchSecondActivity.class);
                        intent.putExtra("SEARCH_NAME", historyList.get(position).getHistoryContent());
                        startActivity(intent);
                        HashMap<String, Object> map = MapFactory.ofObjectMap();
                        map.put("热词", historyList.get(position).getHistoryContent());
                        ZhugeSDK.getInstance().track(this, "search_recmd-item_click", map);
                        ZhugeSDK.getInstance().track(this, "search_result", map);
                        break;

                    case FORM_STORE:
                        Intent intent2 = new Intent(SearchActivity.this, StoreSearchGoodsActivity.class);
                        intent2.putExtra("commodityName", historyList.get(position).getHistoryContent());
                        intent2.putExtra("storeId", Constants.getStoreId());
                        startActivity(intent2);
                        HashMap<String, Object> hashMap = MapFactory.ofObjectMap();
                        hashMap.put("热词", historyList.get(position).getHistoryContent());
                        ZhugeSDK.getInstance().track(this, "search_recmd-item_click", hashMap);
                        ZhugeSDK.getInstance().track(this, "search_result", hashMap);
                        break;
                }
                return false;
            });
        } else {
            rl_activity_search.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the DAO and builds a fresh query builder each call, then returns all rows without
     * any ordering clause.
     */
    private List<SearchHistory> getCache() {
        historyDao = App.getContext().getDatabase().getSearchHistoryDao();
        qb = historyDao.queryBuilder();
        return qb.list();
    }

    /**
     * Keeps the table small and free of duplicates. With six rows stored, the first row the query
     * returns is deleted before the new one is added, so the count stays at six. A query equal to
     * a stored row has that row deleted and re-added as a new row.
     */
    private void insertSearchContent(String searchContent) {
        // Uses qb, so getCache must have run first.
        List<SearchHistory> list = qb.list();
        if (list.size() >= 6) {
            historyDao.deleteByKey(list.get(0).getId());
        }
        // Compares against the list read before the cap deletion, by exact string equality.
        for (SearchHistory sh : list) {
            if (searchContent.equals(sh.getHistoryContent())) {
                historyDao.deleteByKey(sh.getId());
            }
        }
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setHistoryContent(searchContent);
        historyDao.insert(searchHistory);

    }

    private void deleHistory() {
        List<SearchHistory> list = qb.list();
        // Removes every stored row in one transaction, then empties the in-memory list and
        // refreshes the adapter so the tags disappear with the hidden panel.
        historyDao.deleteInTx(list);
        if (historyList != null) {
            historyList.clear();
            mTagAdapter.notifyDataChanged();
            rl_activity_search.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuggestionClicked(String keyword) {
        // A tapped suggestion is handled exactly like a tapped search item.
        onSearchItemClick(keyword);
    }

    @Override
    public void onSearchItemClick(String searchText) {
        // Same path as onSearch without the search_click counters: save, navigate by formFlag,
        // then refresh history.
        insertSearchContent(searchText);

        switch (formFlag) {
            case FORM_HOME:
                Intent intent = new Intent(SearchActivity.this, SearchSecondActivity.class);
                intent.putExtra("SEARCH_NAME", searchText);
                startActivity(intent);
                break;
            case FORM_STORE:
                Intent intent3 = new Intent(SearchActivity.this, StoreSearchGoodsActivity.class);
                intent3.putExtra("commodityName", searchText);
                intent3.putExtra("storeId", Constants.getStoreId());
                startActivity(intent3);
                break;
        }

        showHistoryView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not outlive this instance.
        SEARCH = null;
    }

    // This screen asks its presenter only for the hot words (loadMerchantHome), so these answers
    // never come.
    @Override
    public void dealCommonShop(app.zalletix.entity.resulte.CategoryCommoditiesResult result) {
    }

    @Override
    public void pageInfo(app.zalletix.entity.resulte.PageInfoResult pageInfoResult) {
    }

    @Override
    public void pageInfoError() {
    }

    @Override
    public void dealResult(MerHomeFramePageResult resultEntity) {
        // Only the first module and its first content entry are read; an empty module or content
        // list leaves the hot-word tags untouched.
        List<MerHomeFramePageResult.PageModuleListBean> pageModuleList = resultEntity.getPageModuleList();
        if (!ListUtils.isEmpty(pageModuleList)) {
            // The module's extend string is parsed as a JSON object, and its "searchWord" member
            // supplies extra hot words.
            JsonObject searchWord=new JsonParser().parse(pageModuleList.get(0).getExtend()).getAsJsonObject();
            List<MerHomeFramePageResult.PageModuleListBean.PmContentListBean> pmContentList = pageModuleList.get(0).getPmContentList();
            if (!ListUtils.isEmpty(pmContentList)) {
                // The content value and searchWord are joined with a comma and split back into
                // words. For example, value "a,b" and searchWord "c" give the list [a, b, c].
                // Arrays.asList returns a fixed-size view.
                getHotSearchList(Arrays.asList((pmContentList.get(0).getValue()+","+searchWord.get("searchWord").getAsString()).split(",")));
            }
        }
    }

    private void getHotSearchList(List<String> list) {
        if (list != null && list.size() > 0) {
            tv_hot.setVisibility(View.VISIBLE);

            mHotSearchAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout flowLayout, int position, String searchHistory) {
                    View view = null;
                    // Hot tags use a limit of 3, not 4. "abcdef" weighs 3 and gets the narrow
                    // layout, while "abcdefg" weighs 3.5, rounds up to 4, and gets the wide one.
                    if (getLength(list.get(position)) <= 3) {
                        view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_hot, flowLayout, false);

                    } else {
                        view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_hot_two, flowLayout, false);
                    }
                    TextView tabText = (TextView) view.findViewById(R.id.tab_text);
                    tabText.setText(list.get(position));
                    return view;

                }
            };
            flow_recommend.setAdapter(mHotSearchAdapter);
            flow_recommend.setOnTagClickListener((view, position, parent) -> {
                // Unlike a history tap, a hot-word tap is saved to history first, and the history
                // tags are rebuilt after navigating.
                insertSearchContent(list.get(position));
                switch (formFlag) {
                    case FORM_HOME:
                        Intent intent = new Intent(SearchActivity.this, SearchSecondActivity.class);
                        intent.putExtra("SEARCH_NAME", list.get(position));
                        startActivity(intent);
                        HashMap<String, Object> map = MapFactory.ofObjectMap();
                        map.put("热词", list.get(position));
                        ZhugeSDK.getInstance().track(this, "search_recmd-item_click", map);
                        ZhugeSDK.getInstance().track(this, "search_result", map);
                        break;

                    case FORM_STORE:
                        Intent intent2 = new Intent(SearchActivity.this, StoreSearchGoodsActivity.class);
                        intent2.putExtra("commodityName", list.get(position));
                        intent2.putExtra("storeId", Constants.getStoreId());
                        startActivity(intent2);
                        HashMap<String, Object> hashMap = MapFactory.ofObjectMap();
                        hashMap.put("热词", list.get(position));
                        ZhugeSDK.getInstance().track(this, "search_recmd-item_click", hashMap);
                        ZhugeSDK.getInstance().track(this, "search_result", hashMap);
                        break;
                }
                showHistoryView();
                return false;
            });
        } else {
            // With no words, the hot-word heading is hidden.
            tv_hot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // Only dismisses the loading dialog; msg is not shown to the user.
        hintLoadingDialog();
    }
}
