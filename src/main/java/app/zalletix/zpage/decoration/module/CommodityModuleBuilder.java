/*
 * Builds the commodity sections of a decoration page and feeds them product data. loadDecorations
 * reads the id list from the first detail, adds an optional title, then picks a layout from the
 * module style: staggered, three-column, linear, single, big-picture, mixed, or sticky anchor tabs
 * with a bottom list. Each non-sticky content adapter gets a tag from a counter and is kept in
 * adaptersByTag. Its data comes either from DecorationCacheManager, keyed by store, current page
 * title and tag, or from DecorationDataRepository, whose callback routes each result back to an
 * adapter by tag. When anchored, the builder also serves as the refresh layout's load-more
 * listener, paging through pageIndex and totalPages.
 */
package app.zalletix.zpage.decoration.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.DecorationLoader;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationEntity.DecorationModule;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationStickTitleEntity;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.CommodityTitleAdapter;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.decoration.adapter.SeeMoreAdapter;
import app.zalletix.zpage.decoration.adapter.StickyAnchorAdapter;
import app.zalletix.zpage.decoration.adapter.StickyBottomAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommodityModuleBuilder implements DecorationLoader, OnLoadMoreListener {
    private String logTag = getClass().getSimpleName();
    /**
     * Both spacings are static, so they are computed once when the class loads and are shared with
     * the static applyLayoutStyle.
     */
    private static int sidePadding = DecorationPageHelper.getSpaceDp15();//边距
    private static int itemSpacing = DecorationPageHelper.getSpaceDp10();//item之间的间距
    private Gson gson = new Gson();
    private DecorationDataRepository loader;
    /**
     * The page index starts at 1. It is reset to 1 on each general assembly and moves in
     * onLoadMore.
     */
    private int pageIndex = 1;
    private int totalPages = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the ids of the last anchored module so onLoadMore can request further pages for it.
     */
    private List<String> lastLinkValues;
    private boolean anchored = false;
    private boolean useCache = false;
    /**
     * Counts registered content adapters, so the first tag is 1. The tag is both the cache key and
     * the routing key for responses.
     */
    private int moduleTag = 0;
    /**
     * Stays 0, which matches no tag, until an anchored module is built; after that, only responses
     * for this tag update totalPages or finish the refresh layout.
     */
    private int anchorTag;
    /**
     * Overwritten by each loadDecorations call; onLoadMore uses the last value.
     */
    private int linkType = 0;
    private HashMap<Integer,DecorationCommodityAdapter> adaptersByTag = new HashMap<>();
    private FragmentManager fragmentManager;
    private int pageSize = DecorationDataRepository.defaultPageSize;
    private int pageType = 0;
    private Context context;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public CommodityModuleBuilder(Context context) {
        this.context = context;
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setAnchored(boolean anchored) {
        this.anchored = anchored;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /**
     * Must be called after the setters, since the refresh layout, fragment manager, anchored flag,
     * cache flag and page type are all read here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationModule moduleDecoration, DecorationExtendEntity globalExtendEntity) {
        int style = moduleDecoration.getStyle();
        boolean showAnchor = globalExtendEntity.isShowAnchor();
        boolean showShoppingCart = globalExtendEntity.isShowShoppingCart();
        List<DecorationEntity.DecorationDetail> decorationDetails = moduleDecoration.getDetails();
        // With no details, nothing is added, not even the title.
        if(ListUtils.isEmpty(decorationDetails))return;

        DecorationEntity.DecorationDetail firstDetails = decorationDetails.get(0);
        String linkValue = firstDetails.getValue();
        linkType = firstDetails.getLinkType();
        // For link type 32 the id list comes from getLinkValue rather than getValue.
        if (linkType == 32) {
            linkValue = firstDetails.getLinkValue();
        }
        // Split on commas, e.g. "11,12" becomes ["11","12"]; an empty value gives null, so the
        // content styles below add no list.
        List<String> linkValues = splitValues(linkValue);
        //---------------------------------------------------------------------------添加标题
        addCommodityTitle(adapters, moduleDecoration, linkValue, globalExtendEntity, linkType);

        pageSize = DecorationDataRepository.defaultPageSize;
        // The page type is written onto the module before the module is handed to any adapter.
        moduleDecoration.setPageType(pageType);
        //---------------------------------------------------------------------------根据类型定制不同的组件
        DecorationCommodityAdapter mAdapter = null;
        switch (style) {
            case 1:
                // Every detail value is parsed as JSON into a tab title, and the group type is
                // taken from that detail's link type.
                if (showAnchor) {
                    List<DecorationStickTitleEntity> stickTitleEntities = new ArrayList<>();
                    for (DecorationEntity.DecorationDetail detail : decorationDetails) {
                        String value = detail.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            DecorationStickTitleEntity data = gson.fromJson(value, DecorationStickTitleEntity.class);
                            data.setGroupType(detail.getLinkType());
                            if (data != null) stickTitleEntities.add(data);
                        }
                    }
                    //------------------------------------------------ 锚点
                    StickyLayoutHelper mLayoutHelperAnchor = new StickyLayoutHelper();
                    StickyAnchorAdapter stickyAnchorAdapter = new StickyAnchorAdapter(mLayoutHelperAnchor, stickTitleEntities, globalExtendEntity);
                    adapters.add(stickyAnchorAdapter);
                    //------------------------------------------------- 商品列表
                    if (fragmentManager != null) {
                        SingleLayoutHelper mLayoutHelperList = new SingleLayoutHelper();
                        StickyBottomAdapter stickyBottomAdapter = new StickyBottomAdapter(mLayoutHelperList, stickyAnchorAdapter, showShoppingCart, fragmentManager, moduleTag, useCache, moduleDecoration, globalExtendEntity, style, globalExtendEntity.getBackgroundColor(),pageType);
                        adapters.add(stickyBottomAdapter);
                    }
                } else if (!ListUtils.isEmpty(linkValues)) {
                    //---------------------------------------------------------------------------瀑布流
                    StaggeredGridLayoutHelper mLayoutHelper = new StaggeredGridLayoutHelper();
                    // Passes 2 as the lane count and the parsed background colour;
                    // Color.parseColor throws if the colour string cannot be parsed.
                    applyLayoutStyle(mLayoutHelper, 2, Color.parseColor(globalExtendEntity.getBackgroundColor()));
                    mAdapter = createCommodityAdapter(style, mLayoutHelper, showShoppingCart, linkValue, linkType);
                    mAdapter.setFullList(anchored);
                }
                break;
            case 2:
                //---------------------------------------------------------------------------三列
                if (!ListUtils.isEmpty(linkValues)) {
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
                    gridLayoutHelper.setBgColor(Color.parseColor(globalExtendEntity.getBackgroundColor()));
                    gridLayoutHelper.setPadding(sidePadding, 0, sidePadding, 0);
                    gridLayoutHelper.setVGap(itemSpacing);
                    gridLayoutHelper.setHGap(itemSpacing);
                    // With auto-expand off, a last row with fewer than three items keeps one-third
                    // widths instead of stretching.
                    gridLayoutHelper.setAutoExpand(false);
                    mAdapter = createCommodityAdapter(style, gridLayoutHelper, showShoppingCart, linkValue, linkType);
                    mAdapter.setFullList(anchored);
                }
                break;
            case 3:
                //---------------------------------------------------------------------------单列
                if (!ListUtils.isEmpty(linkValues)) {
                    LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                    linearLayoutHelper.setBgColor(Color.parseColor(globalExtendEntity.getBackgroundColor()));
                    linearLayoutHelper.setPaddingLeft(sidePadding);
                    linearLayoutHelper.setPaddingRight(sidePadding);
                    // The divider height acts as the vertical gap between rows.
                    linearLayoutHelper.setDividerHeight(itemSpacing);
                    mAdapter = createCommodityAdapter(style, linearLayoutHelper, showShoppingCart, linkValue, linkType);
                    mAdapter.setFullList(anchored);
                }
                break;
            // Style 4 has no full-list flag, no see-more row and no load-more, as the later checks
            // show.
            case 4:
                //---------------------------------------------------------------------------列表
                if (!ListUtils.isEmpty(linkValues)) {
                    SingleLayoutHelper mLayoutHelper = new SingleLayoutHelper();
                    mLayoutHelper.setBgColor(Color.parseColor(globalExtendEntity.getBackgroundColor()));
                    mLayoutHelper.setPaddingLeft(sidePadding);
                    mLayoutHelper.setPaddingRight(sidePadding);
                    mAdapter = createCommodityAdapter(style, mLayoutHelper, showShoppingCart, linkValue, linkType);
                }
                break;
            case 5:
                //---------------------------------------------------------------------------单列大图
                StringBuilder builder = new StringBuilder();
                HashMap<String, BigPicEntity> bigPicEntityHashMap = null;
                if (!ListUtils.isEmpty(decorationDetails)) {
                    if (linkValues != null) linkValues.clear();
                    if (linkValues == null) linkValues = new ArrayList<>();
                    bigPicEntityHashMap = new HashMap<>();
                    for (DecorationEntity.DecorationDetail detail : decorationDetails) {
                        String value = detail.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            BigPicEntity data = gson.fromJson(value, BigPicEntity.class);
                            if (data != null) {
                                bigPicEntityHashMap.put(data.getCommodityNo(), data);
                                linkValues.add(data.getCommodityId());
                                builder.append(data.getCommodityId()).append(",");
                            }
                        }
                    }
                }
                if (!ListUtils.isEmpty(linkValues)) {
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
                    gridLayoutHelper.setBgColor(Color.parseColor(globalExtendEntity.getBackgroundColor()));
                    gridLayoutHelper.setPaddingTop(itemSpacing);
                    gridLayoutHelper.setPaddingLeft(sidePadding);
                    gridLayoutHelper.setPaddingRight(sidePadding);

                    // The builder ends with a comma, which is cut off: ids 7 and 9 give "7,9," and
                    // then "7,9".
                    linkValue = builder.toString();
                    if (linkValue.contains(",")) {
                        linkValue = linkValue.substring(0, linkValue.lastIndexOf(","));
                    }
                    mAdapter = createCommodityAdapter(style, gridLayoutHelper, showShoppingCart, linkValue, linkType);
                    if (bigPicEntityHashMap != null) mAdapter.setBigPicMap(bigPicEntityHashMap);
                    mAdapter.setFullList(anchored);
                }
                break;
            case 6:
            case 8:
                //---------------------------------------------------------------------------锚点分类
                List<DecorationStickTitleEntity> stickyTitles = new ArrayList<>();
                AtomicBoolean existEmpty = new AtomicBoolean(false);
                // No scheduler is set, so the stream runs on the calling thread and stickyTitles
                // is filled before the next line. A parse error is logged and ends the stream, so
                // later details are skipped.
                Observable.fromIterable(decorationDetails)
                        .filter(detail -> !TextUtils.isEmpty(detail.getValue()))
                        .map(DecorationEntity.DecorationDetail::getValue)
                        .subscribe((String value) -> {
                            DecorationStickTitleEntity data = gson.fromJson(value, DecorationStickTitleEntity.class);
                            if (data != null) {
                                stickyTitles.add(data);
                                // Records whether any tab lacks an anchor picture; for style 8
                                // this switches the style used below.
                                if(TextUtils.isEmpty(data.getAnchorPicUrl())){
                                    existEmpty.set(true);
                                }
                            }
                        }, throwable -> Log.e(logTag, "anchor titles parse error", throwable));
                //------------------------------------------------ 锚点
                StickyLayoutHelper mLayoutHelperAnchor = new StickyLayoutHelper();
                StickyAnchorAdapter stickyAnchorAdapter = new StickyAnchorAdapter(mLayoutHelperAnchor, stickyTitles, globalExtendEntity);
                // For style 8 with a missing picture, both adapters take the value of
                // StickyAnchorAdapter.selectedPosition as their style instead of 8.
                if(style == 8 && existEmpty.get()){
                    stickyAnchorAdapter.setStyle(StickyAnchorAdapter.selectedPosition);
                }else{
                    stickyAnchorAdapter.setStyle(style);
                }
                adapters.add(stickyAnchorAdapter);
                //------------------------------------------------- 商品列表
                if (fragmentManager != null) {
                    SingleLayoutHelper mLayoutHelperList = new SingleLayoutHelper();
                    // The bottom list style is 3 for module style 8 and 5 for module style 6.
                    int listStyle = style == 8 ? 3 : 5;
                    StickyBottomAdapter stickyBottomAdapter = new StickyBottomAdapter(mLayoutHelperList, stickyAnchorAdapter, showShoppingCart, fragmentManager, moduleTag, useCache, moduleDecoration, globalExtendEntity, listStyle, globalExtendEntity.getBackgroundColor(),pageType);
                    if(style == 8 && existEmpty.get()){
                        stickyBottomAdapter.setStyle(StickyAnchorAdapter.selectedPosition);
                    }else{
                        stickyBottomAdapter.setStyle(style);
                    }
                    adapters.add(stickyBottomAdapter);
                }
                break;
            case 7:
                //---------------------------------------------------------------------------混合组件
                HashMap<String, DecorationEntity.DecorationDetail> commodityImportMap = new HashMap<>();
                for (DecorationEntity.DecorationDetail detail : decorationDetails) {
                    // Keyed by link value, so when two details share a link value the later one
                    // wins.
                    commodityImportMap.put(detail.getLinkValue(), detail);
                }
                linkValues = extractLinkValues(decorationDetails);
                SingleLayoutHelper fullList = new SingleLayoutHelper();
                fullList.setBgColor(globalExtendEntity.getBackgroundColorInt());
                // The adapter gets the list's bracketed text, e.g. ["a","b"] becomes "[a, b]", and
                // the link type taken from the first detail.
                mAdapter = createCommodityAdapter(style, fullList, showShoppingCart, linkValues.toString(), linkType);
                mAdapter.setDetailMap(commodityImportMap);
                mAdapter.setFullList(anchored);
                break;
            default:
                break;
        }

        // General assembly runs for every style except 6, 8, and 1 with anchors on; those sticky
        // styles rely only on the adapters they already added.
        if((!showAnchor || style != 1)
                && style != 6
                && style != 8
        ){
            //---------------------------------------------------------------------------通用组装
            pageIndex = 1;
            if (mAdapter != null) {
                mAdapter.setModule(moduleDecoration);
                mAdapter.setExtendEntity(globalExtendEntity);
                moduleTag+=1;
                if (anchored) anchorTag = moduleTag;
                // The adapter is registered before any load starts, so the callback can find it by
                // tag.
                adaptersByTag.put(moduleTag, mAdapter);
                adapters.add(mAdapter);
                //只有这些才有查看更多
                if(style == 1
                        || style == 2
                        || style == 3
                        || style == 5
                ){
                    addSeeMore(adapters,mAdapter,moduleDecoration,globalExtendEntity);
                }

                if (useCache) {
                    Log.e(logTag, "使用方式是缓存");
                    //根据标志获取缓存数据源
                    CategoryCommoditiesResult cache = getCachedCommodities(moduleTag);
                    if (cache != null) {
                        Log.e(logTag, "本地有缓存数据，开始处理");
                        if (isCurrentTag(moduleTag)) {
                            totalPages = cache.getPages();
                        }
                        mAdapter.setCommodities(cache.getList());
                    } else {
                        Log.e(logTag, "本地无缓存数据，开始加载数据");
                        loadCommodities(linkType, linkValues, moduleTag,pageSize);
                    }
                } else {
                    loadCommodities(linkType, linkValues, moduleTag,pageSize);
                }
            }
            if (refreshLayout != null) {
                // Load-more is turned on only for anchored, non-list styles. It is set even when
                // no content adapter was built.
                if (anchored && style != 4) {
                    lastLinkValues = linkValues;
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setOnLoadMoreListener(this);
                }
            }
        }
    }

    /**
     * Returns null for an empty list. Otherwise it returns one entry per detail, including null
     * link values.
     */
    private List<String> extractLinkValues(List<DecorationEntity.DecorationDetail> decorationDetails) {
        List<String> linkValues = null;
        if(decorationDetails != null && decorationDetails.size() > 0){
            linkValues = new ArrayList<>();
            for (int i = 0; i < decorationDetails.size(); i++) {
                String value = decorationDetails.get(i).getLinkValue();
                linkValues.add(value);
            }
        }
        return linkValues;
    }

    /**
     * The title text comes from the module's icon field. The title is added before the content
     * adapter, so it shows above it, and only when that text is non-empty.
     */
    private void addCommodityTitle(List<DelegateAdapter.Adapter> adapters, DecorationModule moduleDecoration,
                                          String linkValue, DecorationExtendEntity globalExtendEntity, int linkType) {
        String title = moduleDecoration.getIcon();
        if (!TextUtils.isEmpty(title)) {
            SingleLayoutHelper mTitleManager = new SingleLayoutHelper();
            mTitleManager.setBgColor(Color.parseColor(globalExtendEntity.getBackgroundColor()));
            mTitleManager.setPaddingLeft(DecorationPageHelper.getSpaceDp15());
            mTitleManager.setPaddingRight(DecorationPageHelper.getSpaceDp15());
            CommodityTitleAdapter commodityTitleAdapter = new CommodityTitleAdapter(mTitleManager, title, moduleDecoration.getStyle(), linkValue, linkType);
            commodityTitleAdapter.setModule(moduleDecoration);
            adapters.add(commodityTitleAdapter);
        }
    }

    /**
     * Any exception, such as an unparseable background colour, is printed and leaves the module
     * without a see-more row. The content adapter keeps a reference to the row so it can refresh
     * it when the first page arrives.
     */
    private void addSeeMore(List<DelegateAdapter.Adapter> adapters, DecorationCommodityAdapter mAdapter, DecorationModule moduleDecoration, DecorationExtendEntity globalExtendEntity  ) {
        try {
            if(!anchored){
                SingleLayoutHelper footerManager = new SingleLayoutHelper();
                footerManager.setBgColor(Color.parseColor(globalExtendEntity.getBackgroundColor()));
                SeeMoreAdapter moreAdapter = new SeeMoreAdapter(moduleDecoration, footerManager);
                mAdapter.setSeeMoreAdapter(moreAdapter);
                adapters.add(moreAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DecorationCommodityAdapter createCommodityAdapter(int style, LayoutHelper mLayoutHelper, boolean showCar, String linkValue, int linkType) {
        return new DecorationCommodityAdapter(style, mLayoutHelper, showCar, linkValue, linkType);
    }

    /**
     * String.split drops trailing empty parts, so "a,b," gives ["a","b"], but "a,,b" keeps an
     * empty middle entry.
     */
    @SuppressLint("CheckResult")
    public static List<String> splitValues(String linkValue) {
        List<String> linkValues = null;
        if (!TextUtils.isEmpty(linkValue)) {
            linkValues = new ArrayList<>();
            linkValues.addAll(Arrays.asList(linkValue.split(",")));
        }
        return linkValues;
    }

    /**
     * The parameter named itemHeight is used as the lane count, and markHeight is used as the
     * background colour. Bottom padding also uses sidePadding, and only a horizontal gap is set.
     */
    public static void applyLayoutStyle(StaggeredGridLayoutHelper mLayoutHelper, int itemHeight, int markHeight) {
        mLayoutHelper.setBgColor(markHeight);
        mLayoutHelper.setPadding(sidePadding, 0, sidePadding, sidePadding);
        mLayoutHelper.setHGap(itemSpacing);
        mLayoutHelper.setLane(itemHeight);
    }

    /**
     * The current page title from DecorationPageHelper serves as the page id in the cache key.
     */
    public static CategoryCommoditiesResult getCachedCommodities(int startBtnTag) {
        return DecorationCacheManager.getInstance().getCommodities(AppConfig2.getStoreId(), DecorationPageHelper.getCurrentTitle(), startBtnTag);
    }

    public static void cacheCommodities(int startBtnTag, CategoryCommoditiesResult list) {
        DecorationCacheManager.getInstance().saveCommodities(AppConfig2.getStoreId(), DecorationPageHelper.getCurrentTitle(), startBtnTag, list);
    }

    /**
     * The callback reads pageIndex when the response arrives, not when the request was sent. The
     * first page replaces the list, refreshes the see-more row and is cached under the requested
     * tag. Later pages are appended and not cached.
     */
    private void loadCommodities(int linkType, List<String> linkValue, int tag,int pageSize) {
        if (loader == null) loader = new DecorationDataRepository();
        loader.loadCommodityMapByType(linkType, linkValue, pageIndex, pageSize, tag, new ResultCallback() {
            @Override
            public void onNext(Object response) {
                HashMap<Integer, CategoryCommoditiesResult> result = (HashMap<Integer, CategoryCommoditiesResult>) response;
                super.onNext(result);
                if (result != null) {
                    // Only the first key of the response map is read, as the tag of the adapter to
                    // fill.
                    int currentTag = result.keySet().iterator().next();
                    Log.e(logTag,"tag请求标签："+currentTag);
                    CategoryCommoditiesResult data = result.get(currentTag);
                    DecorationCommodityAdapter adapter = adaptersByTag.get(currentTag);
                    if (adapter != null) {
                        if (data != null) {
                            if (isCurrentTag(currentTag)) {
                                totalPages = data.getPages();
                            }
                            if (pageIndex > 1) {
                                adapter.addCommodities(data.getList());
                            } else {
                                adapter.setCommodities(data.getList());
                                adapter.refreshSeeMore();
                                cacheCommodities(tag, data);
                            }
                            //更新当前列表的购物车数量
                            ShopNumManager.getInstance().onCommoditiesLoaded(data.getList());
                        }
                    }
                    // Only the anchored tag drives the refresh layout. With a page size of 20, a
                    // page of 12 items marks no more data, while a full page of 20 just ends the
                    // spinner.
                    if (isCurrentTag(currentTag)) {
                        if (data != null) {
                            List<CategoryCommoditiesResult.ListBean> list = data.getList();
                            if (list != null) {
                                if (list.size() < pageSize)
                                    finishNoMoreData();
                                else
                                    finishLoadMore();
                            } else {
                                finishLoadMore();
                            }
                        } else {
                            finishLoadMore();
                        }
                    }
                } else {
                    // A null result ends the load-more for any tag.
                    finishLoadMore();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Ends the load-more so the footer does not keep spinning after a failed request.
                finishLoadMore();
            }
        },pageType);
    }

    private boolean isCurrentTag(int tag) {
        return anchorTag == tag;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments first and rolls back when past the last page: with totalPages 3 and pageIndex
        // 3, the index goes to 4, fails the check and returns to 3. The request uses the latest
        // moduleTag together with the last anchored ids and link type.
        pageIndex++;
        if (pageIndex <= totalPages) {
            loadCommodities(linkType, lastLinkValues, moduleTag,pageSize);
        } else {
            pageIndex--;
            if (this.refreshLayout != null) {
                this.refreshLayout.finishLoadMore(500);
            }
        }
    }

    /**
     * Both finish helpers do nothing when no refresh layout was set.
     */
    private void finishNoMoreData() {
        if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void finishLoadMore() {
        if (refreshLayout != null) refreshLayout.finishLoadMore();
    }

}
