/*
 * Search header used by the search screens. It combines a tag row of recent searches stored in a
 * database table, a tag row of hot searches taken from a page module's JSON, a suggestion list and
 * an entry to the often-bought page. The flag chooses where a search leads: 1 opens
 * SearchSecondActivity with a SEARCH_NAME extra, and 2 opens SearchResultActivity. A typed keyword
 * or hot tag with link type 9 and a link value starts presenter.loadPageInfo. The answer arrives
 * in onPageInfo or onPageInfoError, which open a decoration page or fall back to a plain search.
 * Callers must call setP before any link lookup, refreshHistory before saveHistory or
 * clearHistory, and dealResult before searchKeyword with flag 2.
 */
package app.zalletix.zpage.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.db.SearchHistory;
import app.zalletix.db.SearchHistoryDao;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.SearchHotRestBean;
import app.zalletix.presenter.search.HotSearchPresenter;
import app.zalletix.util.Navigator;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class HeaderSearchLayout extends FrameLayout implements app.zalletix.view.controls.SearchLayout.SearchListener, app.zalletix.view.controls.SearchLenovoLayout.OnSearchItemClickListener{


    @BindView(R.id.flow_history)
    TagFlowLayout flow_history;
    @BindView(R.id.flow_recommend)
    TagFlowLayout flow_recommend;
    @BindView(R.id.rl_activity_search)
    RelativeLayout rl_activity_search;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_hot)
    TextView tv_hot;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.layout_search_lenovo)
    SearchLenovoLayout layout_search_lenovo;
    @BindView(R.id.constraintCommon)
    ConstraintLayout constraintCommon;



    /**
     * Used to inflate views, read the launching intent and start every destination screen.
     */
    private Activity activity;
    /**
     * historyDao and historyQuery are only assigned in getCache, so saveHistory and clearHistory
     * need a prior refreshHistory.
     */
    private SearchHistoryDao historyDao;
    /**
     * Reversed copy of the stored rows; history tag clicks use their position as an index into
     * this list.
     */
    private List<SearchHistory> historyCache;
    private TagAdapter historyAdapter;
    private TagAdapter recommendAdapter;
    private QueryBuilder historyQuery;
    /**
     * Typed keyword saved by searchKeyword; onPageInfo and onPageInfoError reuse it when
     * isLinkSearch is false.
     */
    private String keyword;
    /**
     * True when the pending page lookup came from a hot tag (hotIndex applies), false when it came
     * from searchKeyword (keyword and linkValue apply).
     */
    private boolean isLinkSearch;
    private HotSearchPresenter presenter;
    /**
     * Set by dealResult. searchKeyword and the page-info callbacks read it.
     */
    private List<SearchHotRestBean> hotList;
    private int hotIndex;
    /**
     * Only the values 1 and 2 match any case in the switches below; with any other value, submits
     * and suggestion clicks start no screen.
     */
    private int flag = 0;
    private String linkValue;
    /**
     * Written on every pass of searchKeyword's loop, so after the loop it holds the last hot item
     * visited, not the match.
     */
    private SearchHotRestBean currentHot;

    /**
     * The XML constructors take activity from their context, which must be the Activity that
     * inflates the layout.
     */
    public HeaderSearchLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    public HeaderSearchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        init();
    }

    public HeaderSearchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity) context;
        init();
    }

    private void init() {
        // With attachToRoot set to true, inflate returns this layout itself, and ButterKnife binds
        // the fields from it.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.header_search, this, true);
        ButterKnife.bind(this, rootView);
    }

    public void setupSearch(SearchLayout searchLayout, SeachEditView searcheditView) {
        // Reads flag, so setFlag must come first. Flag 1 sets a hint and clears the box; flag 2
        // only sets a hint.
        switch (flag){
            case 1:
                searchLayout.setHintText("请您输入商品、品牌、店铺");
                searchLayout.clear();
                break;
            case 2:
                searchLayout.setHintText("搜索商品");
                break;
        }
        searchLayout.setOnSearchListener(this);
        searchLayout.getFocus();
        layout_search_lenovo.setOnSearchItemClickListener(this);
        // A "name" extra on the launching intent, when present, replaces the edit view's hint.
        if (activity.getIntent().getStringExtra("name") != null)
            searcheditView.setHint(activity.getIntent().getStringExtra("name"));
        iv_delete.setOnClickListener(v-> {
            BuriedPointManager.getInstance().trackEvent(activity, "search_delete");//埋点
            clearHistory();
        });//清空历史记录
        constraintCommon.setOnClickListener(v-> {
            //跳转我常买界面
            BuriedPointManager.getInstance().trackEvent(activity, "search_bought_more_click");//埋点
            Navigator.startCommonShop((Context) activity);
        });
    }

    @Override
    public void onSearchSubmitted(String keyword, boolean isAssociation) {
        //搜索或联想
        if (isAssociation) {
            saveHistory(keyword);//记录搜索
            openResult(keyword);
            refreshHistory();
        } else {
            //监听SearchLayout的搜索跳转
            searchKeyword(keyword);
        }

    }

    @Override
    public void onSearchChanged(String token) {
        //联想搜索
        layout_search_lenovo.requestSuggestions(token);
    }

    @Override
    public void onSuggestionClicked(String keyword) {
        // Saved before navigating. refreshHistory afterwards makes the history row include it.
        saveHistory(keyword);
        switch (flag){
            case 1:
                Intent intent = new Intent(activity, SearchSecondActivity.class);
                intent.putExtra("SEARCH_NAME",keyword);
                activity.startActivity(intent);
                break;
            case 2:
                SearchResultActivity.start(activity,keyword);
                break;
        }
        refreshHistory();
    }

    //根据flag判断不同的跳转
    public void setFlag(int flag){
        this.flag = flag;
    }

    //页面LINK跳转
    public void searchKeyword (String name){
        keyword = name;
        switch (flag){
            case 1:
                Intent intent = new Intent(activity, SearchSecondActivity.class);
                intent.putExtra("SEARCH_NAME",name);
                activity.startActivity(intent);
                break;
            case 2:
                // With flag 2, only names exactly equal to a hot item's name lead anywhere, and
                // every matching item is handled. A keyword that matches no hot item starts no
                // screen and only refreshes history.
                for (int i = 0; i < hotList.size(); i++) {
                    currentHot = hotList.get(i);
                    if(name.equals(currentHot.getName())){
                        // Link type 9 with a non-empty value starts a page lookup and stores
                        // linkValue. The answer is handled by onPageInfo or onPageInfoError with
                        // isLinkSearch false.
                        if(currentHot.getLinkType() == 9){
                            if (!StringUtils.isEmpty(currentHot.getLinkValue())) {
                                isLinkSearch = false;
                                linkValue  =  currentHot.getLinkValue();
                                presenter.loadPageInfo(currentHot.getLinkValue());
                            } else {
                                saveHistory(name);//记录搜索
                                openResult(name);
                            }
                        } else {
                            saveHistory(name);//记录搜索
                            openResult(name);
                        }
                    }
                }
                break;
        }

        // Runs for both flags, even while a page lookup is still pending.
        refreshHistory();
    }

    public void openResult(String name) {
        SearchResultActivity.start(activity,name);
    }

    /**
     * 文字长度
     */
    private double measureWidth(String keyword) {
        // Each character in the CJK range U+4E00 to U+9FA5 counts 1, and any other character
        // counts 0.5; the sum is rounded up. For example, "ab中" gives 0.5 + 0.5 + 1 = 2, and "abc"
        // gives 1.5, rounded to 2.
        double count = 0.0;
        for (int i = 0; i < keyword.length(); i++) {
            String s = keyword.substring(i, i + 1);
            if (s.matches("[\u4e00-\u9fa5]")) {
                count++;
            } else {
                count = count + 0.5;
            }
        }
        count = Math.ceil(count);
        return count;
    }

    /**
     * 刷新历史记录列表
     */
    public void refreshHistory() {
        historyCache = getCache();
        // Shows the rows in the reverse of the query order; saveHistory treats the first row of
        // that query as the oldest.
        Collections.reverse(historyCache);
        if (historyCache == null || historyCache.size()<=0) {
            // An empty history hides the whole history block and keeps the previous adapter.
            rl_activity_search.setVisibility(GONE);
            return;
        } else {
            rl_activity_search.setVisibility(VISIBLE);
        }
        historyAdapter = new TagAdapter<SearchHistory>(historyCache) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistory history) {
                View view = null;
                try {
                    // A width up to 4 uses the short tag layout and a wider one uses the _two
                    // layout. For example, "abcdefgh" measures 4 (short), and "abcdefghi" measures
                    // 4.5, rounded to 5 (long).
                    if(measureWidth(historyCache.get(position).getKeyword())<=4) {
                        view = LayoutInflater.from(activity).inflate(R.layout.item_search_activity, parent, false);
                    }else{
                        view = LayoutInflater.from(activity).inflate(R.layout.item_search_activity_two, parent, false);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Any failure while choosing a layout falls back to the long history layout.
                    view = LayoutInflater.from(activity).inflate(R.layout.item_search_activity_two, parent, false);
                }
                TextView textView = (TextView) view.findViewById(R.id.tab_text);
                textView.setText(historyCache.get(position).getKeyword());
                return view;
            }
        };
        flow_history.setAdapter(historyAdapter);
        // A history tag click follows the same flag split as a search. It then sends two tracking
        // events with the tapped keyword under the "热词" key.
        flow_history.setOnTagClickListener((view, position, parent) -> {
            switch (flag){
                case 1:
                    Intent intent = new Intent(activity, SearchSecondActivity.class);
                    intent.putExtra("SEARCH_NAME",historyCache.get(position).getKeyword());
                    activity.startActivity(intent);
                    //埋点
                    HashMap<String, Object> map = MapFactory.ofObjectMap();
                    map.put("热词", historyCache.get(position).getKeyword());
                    BuriedPointManager.getInstance().trackEventWithParams(activity, "search_recmd-item_click",map);//点击热词item
                    BuriedPointManager.getInstance().trackEventWithParams(activity, "search_result",map);//埋点
                    break;
                case 2:
                    SearchResultActivity.start(activity,historyCache.get(position).getKeyword());
                    //埋点
                    HashMap<String, Object> mapH = MapFactory.ofObjectMap();
                    mapH.put("热词", historyCache.get(position).getKeyword());
                    BuriedPointManager.getInstance().trackEventWithParams(activity, "search_recmd-item_click",mapH);//点击热词item
                    BuriedPointManager.getInstance().trackEventWithParams(activity, "search_result",mapH);//埋点
                    break;
            }
            return false;
        });
    }

    private List<SearchHistory> getCache() {
        // Also reassigns historyDao and historyQuery, which the save and clear paths depend on.
        historyDao = App.getInstance().getDatabase().getSearchHistoryDao();
        historyQuery = historyDao.queryBuilder();
        return historyQuery.list();
    }

    /**
     * 保存关键词
     */
    public void saveHistory(String keyword) {
        // The list is read once, so both delete checks work on the same snapshot. For example,
        // with 6 rows and a keyword equal to the third row, the first and third rows are deleted
        // and one row is inserted, leaving 5.
        List<SearchHistory> list =  historyQuery.list();
        if(list.size()>=6){//保留最新得6条记录
            historyDao.deleteByKey(list.get(0).getId());
        }
        for (SearchHistory history:list) {
            if(keyword.equals(history.getKeyword())){//数据库存在该记录，先删除再保存
                historyDao.deleteByKey(history.getId());
            }
        }
        // The new row is inserted without an id, so it goes in after the remaining rows.
        SearchHistory history = new SearchHistory();
        history.setKeyword(keyword);
        historyDao.insert(history);
    }
    /**
     * 清空历史记录缓存
     */
    private void clearHistory() {
        List<SearchHistory> list =  historyQuery.list();
        // Deletes every stored row in one transaction. The on-screen list is only cleared when a
        // refreshHistory has already filled historyCache.
        historyDao.deleteInTx(list);
        if(historyCache!=null) {
            historyCache.clear();
            historyAdapter.notifyDataChanged();
            rl_activity_search.setVisibility(GONE);
        }
    }

    /**
     * 热门搜索关键词
     */
    public void showHotTags(List<SearchHotRestBean> list) {
        if (list == null||list.size()<=0) {
            // A null or empty list hides only the hot title; flow_recommend keeps whatever adapter
            // it had.
            tv_hot.setVisibility(GONE);
            return;
        }else{
            tv_hot.setVisibility(VISIBLE);
        }
        recommendAdapter = new TagAdapter<SearchHotRestBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHotRestBean searchHotRestBean) {
                View view = null;
                try {
                    // Hot items switch to the long layout above a width of 3 and use the hot
                    // layouts. Other items switch above 4 and use the history layouts. Any failure
                    // falls back to item_search_hot_two.
                    if(searchHotRestBean.isHot()){
                        if(measureWidth(list.get(position).getName())<=3) {
                            view = LayoutInflater.from(activity).inflate(R.layout.item_search_hot, parent, false);
                        }else {
                            view = LayoutInflater.from(activity).inflate(R.layout.item_search_hot_two, parent, false);
                        }
                    } else {
                        if(measureWidth(searchHotRestBean.getName())<=4) {
                            view = LayoutInflater.from(activity).inflate(R.layout.item_search_activity, parent, false);
                        }else {
                            view = LayoutInflater.from(activity).inflate(R.layout.item_search_activity_two, parent, false);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    view = LayoutInflater.from(activity).inflate(R.layout.item_search_hot_two, parent, false);
                }
                TextView textView = (TextView) view.findViewById(R.id.tab_text);
                textView.setText(list.get(position).getName());
                return view;
            }
        };
        flow_recommend.setAdapter(recommendAdapter);
        flow_recommend.setOnTagClickListener((view, position, parent) -> {

            if(list.get(position).getLinkType() == 9){//点击了link条目
                if (!StringUtils.isEmpty(list.get(position).getLinkValue())) {
                    // onPageInfo later reads hotList at hotIndex, so this only works when the list
                    // shown here is hotList, as dealResult passes it.
                    isLinkSearch = true;
                    hotIndex = position;
                    presenter.loadPageInfo(list.get(position).getLinkValue());
                } else {
                    saveHistory(list.get(position).getName());//记录搜索
                    recordHotSearch(list,position);//点某个热词跳到另一个搜索页
                }
            } else {
                saveHistory(list.get(position).getName());//记录搜索
                recordHotSearch(list,position);//点某个热词跳到另一个搜索页
            }
            // Runs right after the click, before any page lookup has answered.
            refreshHistory();
            return false;
        });
    }

    /**
     * Navigation follows the flag. Unlike history tag clicks, the tracking map holds the whole hot
     * item rather than its name.
     */
    public void recordHotSearch(List<SearchHotRestBean> list,int position){
        //埋点
        switch (flag){
            case 1:
                Intent intent = new Intent(activity, SearchSecondActivity.class);
                intent.putExtra("SEARCH_NAME",list.get(position).getName());
                activity.startActivity(intent);
                //埋点
                HashMap<String, Object> map = MapFactory.ofObjectMap();
                map.put("热词", list.get(position));
                BuriedPointManager.getInstance().trackEventWithParams(activity, "search_recmd-item_click",map);//点击热词item
                BuriedPointManager.getInstance().trackEventWithParams(activity, "search_result",map);//埋点
                break;
            case 2:
                SearchResultActivity.start(activity,list.get(position).getName());
                //埋点
                HashMap<String, Object> mapH = MapFactory.ofObjectMap();
                mapH.put("热词", list.get(position));
                BuriedPointManager.getInstance().trackEventWithParams(activity, "search_recmd-item_click",mapH);//点击热词item
                BuriedPointManager.getInstance().trackEventWithParams(activity, "search_result",mapH);//埋点
                break;
        }

    }

    /**
     * Must be called before any link lookup, because both searchKeyword and hot tag clicks call
     * the presenter.
     */
    public void setP(HotSearchPresenter present){
        this.presenter = present;
    }

    public void onPageInfo(PageInfoResult infoResult) {
        if (!isLinkSearch) {
            // For a typed keyword, the page id is the saved linkValue. The id and its flag are
            // stored in AppConfig2, because the intent carries no extras.
            if (infoResult.getStatus() == 1) {//存在该页面
                Intent intent = new Intent();
                intent.setClass(activity, DecorationSecondActivity.class);
                AppConfig2.savePageId(linkValue);
                AppConfig2.setPageIdFlag(true);
                activity.startActivity(intent);
            } else {
                saveHistory(keyword);//记录搜索
                openResult(keyword);
            }
        } else if (infoResult.getStatus() == 1) {
            Intent intent = new Intent();
            intent.setClass(activity, DecorationSecondActivity.class);
            AppConfig2.savePageId(hotList.get(hotIndex).getLinkValue());
            AppConfig2.setPageIdFlag(true);
            activity.startActivity(intent);
        } else {
            saveHistory(hotList.get(hotIndex).getName());//记录搜索
            recordHotSearch(hotList,hotIndex);
            refreshHistory();
        }
    }
    /**
     * A failed lookup falls back exactly as a status other than 1 does in onPageInfo.
     */
    public void onPageInfoError() {
        if (!isLinkSearch) {
            saveHistory(keyword);//记录搜索
            openResult(keyword);
        } else {
            saveHistory(hotList.get(hotIndex).getName());//记录搜索
            recordHotSearch(hotList,hotIndex);
            refreshHistory();

        }
    }


    /**
     * Uses only the first page module. Its extend string is parsed as a JSON object before
     * pmContentList is checked. The object's "link" array is then written back to a string and
     * read by Gson as the hot list, which replaces hotList and fills the hot tags.
     */
    public void dealResult(MerHomeFramePageResult home) {
        List<MerHomeFramePageResult.PageModuleListBean> pageModuleList = home.getPageModuleList();
        if(ListUtils.isEmpty(pageModuleList)){
            return;
        }
        JsonParser jsonParser = new JsonParser();
        JsonObject response = jsonParser.parse(pageModuleList.get(0).getExtend()).getAsJsonObject();
        if(ListUtils.isEmpty(pageModuleList.get(0).getPmContentList())){
            return;
        }
        Gson gson = new Gson();
        hotList = gson.fromJson(response.get("link").getAsJsonArray().toString(), new TypeToken<List<SearchHotRestBean>>(){}.getType());
        showHotTags(hotList);

    }

    //隐藏常买入口
    public void getHint() {
        if(constraintCommon!=null){
            constraintCommon.setVisibility(GONE);
        }
    }

    /**
     * Returns the bound view, or null when it is not bound; both branches give the field's value.
     */
    public TextView getTvRight(){
        if(tvRight!=null){
            return tvRight;
        }
        return null;
    }
}
