/*
 * Turns one commodity decoration module into vlayout adapters and fills the commodity ones with
 * data, page by page. startDecoration reads the module's details according to its style. It builds
 * an optional title row, then either a sticky anchor bar with a bottom holder, or a commodity
 * adapter with an optional "more" footer. Each commodity adapter is stored under an incrementing
 * tagId and gets its first page from the cache or from CommodityRequest, whose result comes back
 * keyed by that tag. pageIndex, total, lastTagId and PageCommodityIds are shared by every module
 * built on one instance, and onLoadMore pages only the module recorded in lastTagId.
 */
package app.zalletix.zpage.decoration.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationStickTitleEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.CommodityMiddleAdapter;
import app.zalletix.zpage.decoration.adapter.CommodityTitleAdapter;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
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

/**
 * CommodityHelper
 * 商品类型的帮助类（有比较多的细节需要注意）
 *
 * 1：本类最好一个页面可以一个，因为可能涉及上拉加载的问题
 */

public class CommodityHelper implements BaseDecorationHelper, OnLoadMoreListener {

    private String TAG = getClass().getSimpleName();
    private Context context;

    /**
     * Padding and gap sizes are read once when the class loads, and are shared by every instance
     * and by the static initStaggerSetting.
     */
    private static int dp15 = Decoration.getDp15();
    private static int dp10 = Decoration.getDp10();

    /**
     * Parses detail values that hold JSON, which are anchor titles for the anchor styles and
     * BigPicEntity for style 5.
     */
    private Gson gson = new Gson();

    //当前页的位置
    private int pageIndex = 1;
    //总页数
    private int total = 1;

    //是否开启加载更多，由于是上拉加载更多，所有该属性供下拉刷新那边使用
    private boolean isEnableLoadMore = false;

    //是否使用缓存
    private boolean isCache = false;

    //关联API请求的标志
    private int tagId = 0;
    //缓存下容器和适配器的关系集合，供加载更多的时候使用
    private HashMap<Integer, DecorationCommodityAdapter> commodityAdapterHashMap = new HashMap<>();

    //默认页面大小信息
    private int defaultSize = CommodityRequest.pageSize;

    private FragmentManager fragmentManager;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Created on the first loadData call and reused for every later request.
     */
    private CommodityRequest commodityRequest;

    //最后一个模块的tagId,用于确定什么时候更新总页数
    private int lastTagId = 0;
    //缓存下最后一次页面请求的商品id列表
    private List<String> PageCommodityIds;

    /**
     * Stamped on each module, handed to StickyBottomAdapter and sent with every request; it stays
     * 0 unless bindPageType is called before startDecoration.
     */
    private int pageType = 0;

    public void bindPageType(int pageType) {
        this.pageType = pageType;
    }

    public CommodityHelper(Context context) {
        this.context = context;
    }

    /**
     * Without a refresh layout, load more is never switched on and the finish calls do nothing.
     */
    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
    }

    /**
     * Read during startDecoration, so it must be set first: it decides setFullList, whether the
     * "more" footer is added, and whether a module becomes the paging one.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
    }

    /**
     * Without a FragmentManager the anchor styles add only the anchor bar and no
     * StickyBottomAdapter.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * When true, startDecoration looks up the module's tag in CacheHelper before sending any
     * request.
     */
    public void setCache(boolean cache) {
        isCache = cache;
    }

    /**
     * Appends adapters for one module in display order: the title, then the anchor or commodity
     * adapter, then its footer. The anchor cases, which are style 1 with the anchor shown and
     * style 6, leave loading to StickyBottomAdapter and skip the tag, request and load-more steps.
     */
    @SuppressLint("CheckResult")
    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity decorationExtendEntity) {
        final int style = decorationModule.getStyle();
        boolean isShowAnchor = decorationExtendEntity.isShowAnchor();
        boolean isShowCartBtn = decorationExtendEntity.isShowShoppingCart();
        final List<DecorationEntity.DecorationDetail> decorationDetailList = decorationModule.getDetails();
        // With no details nothing is added for the module, not even the title.
        if (!ListUtils.isEmpty(decorationDetailList)) {
            // The first detail value is split on commas, so "11,12,13" gives [11, 12, 13]; styles
            // 2, 3, 4 and non-anchor 1 request these ids, style 5 rebuilds the list and style 7
            // replaces it.
            final String idValue = decorationDetailList.get(0).getValue();
            List<String> commodityIds = getCommodityIds(idValue);

            DecorationCommodityAdapter decorationCommodityAdapter = null;

            //加入抬头信息
            addCommodityTitle(adapters, decorationModule, idValue, decorationExtendEntity);

            // Every module requests pages of CommodityRequest.pageSize items, and onLoadMore
            // reuses the same size.
            defaultSize = CommodityRequest.pageSize;

            //绑定专区的类型，供后续使用
            decorationModule.setPageType(pageType);

            // Style picks the layout: 1 is anchors or two staggered columns, 2 a three-column
            // grid, 3 a list, 4 a single item, 5 big pictures in one column, 6 anchors, 7 single
            // commodities matched to their details.
            switch (style) {
                case 1:
                    if (isShowAnchor) {
                        final List<DecorationStickTitleEntity> decorationStickTitleEntitieList = new ArrayList<>();
                        // Each detail value is JSON for one anchor title, and values that parse to
                        // null are dropped. There is no scheduler, so subscribe runs through the
                        // list before the adapter below is built.
                        Observable.fromIterable(decorationDetailList)
                                .map(decorationDetail -> decorationDetail.getValue())
                                .subscribe(value -> {
                                    DecorationStickTitleEntity model = gson.fromJson(value, DecorationStickTitleEntity.class);
                                    if (model != null) {
                                        decorationStickTitleEntitieList.add(model);
                                    }
                                });
                        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
                        StickyAnchorAdapter stickyAnchorAdapter = new StickyAnchorAdapter(stickyLayoutHelper, decorationStickTitleEntitieList, decorationExtendEntity);
                        adapters.add(stickyAnchorAdapter);
                        if (fragmentManager != null) {
                            //预留下底部的位置
                            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                            // The bottom holder gets the current tagId before any increment,
                            // together with the anchor adapter it works with.
                            StickyBottomAdapter stickyBottomAdapter = new StickyBottomAdapter(singleLayoutHelper, stickyAnchorAdapter, isShowCartBtn, fragmentManager, tagId, isCache, decorationModule, decorationExtendEntity, style, decorationExtendEntity.getBackgroundColor(), pageType);
                            adapters.add(stickyBottomAdapter);
                        }
                        break;
                    } else {
                        //不开始锚点模块，变成双列模块
                        if (!ListUtils.isEmpty(commodityIds)) {
                            StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper();
                            // Color.parseColor throws IllegalArgumentException on a color string
                            // it cannot read, which stops this call before any commodity adapter
                            // is added.
                            initStaggerSetting(staggeredGridLayoutHelper, 2, Color.parseColor(decorationExtendEntity.getBackgroundColor()));
                            decorationCommodityAdapter = createAdapter(style, staggeredGridLayoutHelper, isShowCartBtn, idValue);
                            decorationCommodityAdapter.setFullList(isEnableLoadMore);
                        }
                    }
                    break;

                case 2:
                    if (!ListUtils.isEmpty(commodityIds)) {
                        // Three columns with a dp10 gap both ways; autoExpand off keeps a short
                        // last row at column width instead of stretching its items.
                        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
                        gridLayoutHelper.setBgColor(Color.parseColor(decorationExtendEntity.getBackgroundColor()));
                        gridLayoutHelper.setPadding(dp15, 0, dp15, 0);
                        gridLayoutHelper.setGap(dp10);
                        gridLayoutHelper.setHGap(dp10);
                        gridLayoutHelper.setAutoExpand(false);
                        decorationCommodityAdapter = createAdapter(style, gridLayoutHelper, isShowCartBtn, idValue);
                        decorationCommodityAdapter.setFullList(isEnableLoadMore);
                    }
                    break;

                case 3:
                    if (!ListUtils.isEmpty(commodityIds)) {
                        // One commodity per row, with dp10 dividers between rows.
                        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
                        linearLayoutHelper.setBgColor(Color.parseColor(decorationExtendEntity.getBackgroundColor()));
                        linearLayoutHelper.setPaddingLeft(dp15);
                        linearLayoutHelper.setPaddingRight(dp15);
                        linearLayoutHelper.setDividerHeight(dp10);
                        decorationCommodityAdapter = createAdapter(style, linearLayoutHelper, isShowCartBtn, idValue);
                        decorationCommodityAdapter.setFullList(isEnableLoadMore);
                    }
                    break;

                case 4:
                    if (!ListUtils.isEmpty(commodityIds)) {
                        // Style 4 never calls setFullList, and below it is kept out of lastTagId
                        // and out of the load-more binding.
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        singleLayoutHelper.setBgColor(Color.parseColor(decorationExtendEntity.getBackgroundColor()));
                        singleLayoutHelper.setPaddingLeft(dp15);
                        singleLayoutHelper.setPaddingRight(dp15);
                        decorationCommodityAdapter = createAdapter(style, singleLayoutHelper, isShowCartBtn, idValue);
                    }
                    break;

                case 5:
                    // Style 5 discards the comma list from the first value. Each detail holds
                    // BigPicEntity JSON, ids are rebuilt from those entries, and the map is keyed
                    // by commodity number.
                    HashMap<String, BigPicEntity> bigPicEntityHashMap = null;
                    StringBuilder builder = new StringBuilder();
                    if (!ListUtils.isEmpty(decorationDetailList)) {
                        if (commodityIds != null) {
                            commodityIds.clear();
                        }
                        if (commodityIds == null) {
                            commodityIds = new ArrayList<>();
                        }
                        bigPicEntityHashMap = new HashMap<>();
                        for (DecorationEntity.DecorationDetail decorationDetail : decorationDetailList) {
                            if (!TextUtils.isEmpty(decorationDetail.getValue())) {
                                BigPicEntity bigPicEntity = gson.fromJson(decorationDetail.getValue(), BigPicEntity.class);
                                if (bigPicEntity != null) {
                                    bigPicEntityHashMap.put(bigPicEntity.getCommodityNo(), bigPicEntity);
                                    commodityIds.add(bigPicEntity.getCommodityId());
                                    builder.append(bigPicEntity.getCommodityId()).append(",");
                                }
                            }
                        }
                    }
                    if (!ListUtils.isEmpty(commodityIds)) {
                        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
                        gridLayoutHelper.setBgColor(Color.parseColor(decorationExtendEntity.getBackgroundColor()));
                        gridLayoutHelper.setVGap(dp10);
                        gridLayoutHelper.setPaddingLeft(dp15);
                        gridLayoutHelper.setPaddingRight(dp15);
                        // Trims the trailing comma, so ids 7 and 9 build "7,9," and become "7,9";
                        // details with a blank value or JSON that parses to null add nothing.
                        String realValue = builder.toString();
                        if (realValue.contains(",")) {
                            realValue = realValue.substring(0, realValue.lastIndexOf(","));
                        }
                        decorationCommodityAdapter = createAdapter(style, gridLayoutHelper, isShowCartBtn, realValue);
                        if (bigPicEntityHashMap != null) {
                            decorationCommodityAdapter.setBigPicMap(bigPicEntityHashMap);
                        }
                        decorationCommodityAdapter.setFullList(isEnableLoadMore);
                    }
                    break;

                case 6:
                    // Style 6 is always an anchor layout whatever isShowAnchor says, and its
                    // bottom holder is passed style 5.
                    final List<DecorationStickTitleEntity> decorationStickTitleEntitieList = new ArrayList<>();
                    Observable.fromIterable(decorationDetailList)
                            .map(decorationDetail -> decorationDetail.getValue())
                            .subscribe(value -> {
                                DecorationStickTitleEntity model = gson.fromJson(value, DecorationStickTitleEntity.class);
                                if (model != null) {
                                    decorationStickTitleEntitieList.add(model);
                                }
                            });
                    StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
                    StickyAnchorAdapter stickyAnchorAdapter = new StickyAnchorAdapter(stickyLayoutHelper, decorationStickTitleEntitieList, decorationExtendEntity);
                    adapters.add(stickyAnchorAdapter);
                    if (fragmentManager != null) {
                        //预留下底部的位置
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        StickyBottomAdapter stickyBottomAdapter = new StickyBottomAdapter(singleLayoutHelper, stickyAnchorAdapter, isShowCartBtn, fragmentManager, tagId, isCache, decorationModule, decorationExtendEntity, 5, decorationExtendEntity.getBackgroundColor(), pageType);
                        adapters.add(stickyBottomAdapter);
                    }
                    break;

                //单个商品
                case 7: {
                    // Keys each detail by its link value for the adapter's detail map; when two
                    // details share a link value, the later one wins.
                    HashMap<String, DecorationEntity.DecorationDetail> productValueMap = new HashMap<>();
                    for (DecorationEntity.DecorationDetail decorationDetail : decorationDetailList) {
                        productValueMap.put(decorationDetail.getLinkValue(), decorationDetail);
                    }
                    //单个商品要请求详情
                    commodityIds = getCommodityIds(decorationDetailList);
                    // commodityIds is not null here because the details list was already checked
                    // to be non-empty.
                    SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
                    layoutHelper.setBgColor(decorationExtendEntity.getBackgroundColorInt());
                    // The id pool is the list's toString form, for example "[7, 9]", not the comma
                    // string the other styles pass.
                    decorationCommodityAdapter = createAdapter(style, layoutHelper, isShowCartBtn, commodityIds.toString());
                    decorationCommodityAdapter.setDetailMap(productValueMap);
                    decorationCommodityAdapter.setFullList(isEnableLoadMore);
                }
                break;
            }
            // Passes for every style except the anchor cases; an unknown style passes too but has
            // no adapter, so only the load-more binding can run for it.
            if ((!isShowAnchor || style != 1) && style != 6) {

                // pageIndex is shared, so building any commodity module resets paging for the
                // whole helper to page 1.
                pageIndex = 1;

                if (decorationCommodityAdapter != null) {
                    decorationCommodityAdapter.setModule(decorationModule);
                    decorationCommodityAdapter.setExtendEntity(decorationExtendEntity);
                    // Tags start at 1 and rise by one per commodity adapter, so a tag is the
                    // module's position in build order.
                    tagId++;

                    if (isEnableLoadMore && style != 4) {
                        // Only a module built while load-more is enabled, and not a single-item
                        // style 4 one, becomes lastTagId. If several are, the last one wins, and
                        // only its page count updates total and its next pages are loaded.
                        lastTagId = tagId;
                    }

                    // Registered before the request, so the response, which is keyed by tag, finds
                    // this adapter.
                    commodityAdapterHashMap.put(tagId, decorationCommodityAdapter);

                    adapters.add(decorationCommodityAdapter);
                    // Styles 4 and 7 never get a "more" footer.
                    if (style == 1 ||
                            style == 2 ||
                            style == 3 ||
                            style == 5) {
                        addCommodityBottom(adapters, decorationCommodityAdapter, decorationModule, decorationExtendEntity);
                    }
                    if (isCache) {
                        //走缓存，则先判断数据缓存中如果有，就处理，没有就发送请求，tagId作为分页的标记
                        Log.e(TAG, "\u4f7f\u7528\u65b9\u5f0f\u662f\u7f13\u5b58");
                        // The cache key is the store id, the current page id and this tag, so a
                        // cached page is only reused for the module in the same position on the
                        // same page.
                        final CategoryCommoditiesResult categoryCommoditiesResult = getCache(tagId);
                        if (categoryCommoditiesResult != null) {
                            //数据处理
                            Log.e(TAG, "\u672c\u5730\u6709\u7f13\u5b58\u6570\u636e\uff0c\u5f00\u59cb\u5904\u7406");
                            if (isLast(tagId)) {
                                total = categoryCommoditiesResult.getPages();
                            }
                            // A cache hit fills the adapter at once and sends no request, so the
                            // showBottomMore and NumHelper steps in loadData do not run for it.
                            decorationCommodityAdapter.setCommodities(categoryCommoditiesResult.getList());
                        } else {
                            Log.e(TAG, "\u672c\u5730\u65e0\u7f13\u5b58\u6570\u636e\uff0c\u5f00\u59cb\u52a0\u8f7d\u6570\u636e");
                            //缓存没有信息，重新请求
                            loadData(commodityIds, tagId, defaultSize);
                        }
                    } else {
                        //不走缓存，每次都默认加载
                        loadData(commodityIds, tagId, defaultSize);
                    }
                }

                //开启分页加载更多，如果当前适配器是最后一个，绑定加载更多特性
                if (smartRefreshLayout != null && isEnableLoadMore) {
                    // Every style except 4 that gets here, even one with no adapter, overwrites
                    // PageCommodityIds and registers this helper again as the listener. The next
                    // pages therefore use the ids of the last such module built.
                    if (style != 4) {
                        //最后一次页面请求的商品id列表
                        PageCommodityIds = commodityIds;
                        smartRefreshLayout.setEnableLoadMore(true);
                        smartRefreshLayout.setOnLoadMoreListener(this);
                    }
                }

            }
        }
    }

    /**
     * Collects each detail's link value in order, and returns null rather than an empty list when
     * there are no details.
     */
    private List<String> getCommodityIds(@NonNull List<DecorationEntity.DecorationDetail> decorationDetailList) {
        List<String> result = null;
        if (decorationDetailList != null && decorationDetailList.size() > 0) {
            result = new ArrayList<>();
            for (int index = 0; index < decorationDetailList.size(); index++) {
                result.add(decorationDetailList.get(index).getLinkValue());
            }
        }
        return result;
    }

    /**
     * Adds a title row only when the module has an icon; commodityId is the raw first detail
     * value, passed on as it is.
     */
    private void addCommodityTitle(@NonNull List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, String commodityId, DecorationExtendEntity decorationExtendEntity) {
        final String icon = decorationModule.getIcon();
        if (!TextUtils.isEmpty(icon)) {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setBgColor(Color.parseColor(decorationExtendEntity.getBackgroundColor()));
            singleLayoutHelper.setPaddingLeft(Decoration.getDp15());
            singleLayoutHelper.setPaddingRight(Decoration.getDp15());
            final CommodityTitleAdapter adapter = new CommodityTitleAdapter(singleLayoutHelper, icon, decorationModule.getStyle(), commodityId, 0);
            adapter.setModule(decorationModule);
            adapters.add(adapter);
        }
    }

    /**
     * Adds the "more" footer only when paging is off and binds it to the commodity adapter, whose
     * showBottomMore is called after its first page loads in loadData. Any exception, such as
     * parseColor rejecting the color, is printed and only the footer is skipped.
     */
    private void addCommodityBottom(@NonNull List<DelegateAdapter.Adapter> adapters, @NonNull DecorationCommodityAdapter decorationCommodityAdapter, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity decorationExtendEntity) {
        try {
            if (!isEnableLoadMore) {
                //开启了分页，不需要 查看更多
                SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                singleLayoutHelper.setBgColor(Color.parseColor(decorationExtendEntity.getBackgroundColor()));
                final CommodityMiddleAdapter commodityMiddleAdapter = new CommodityMiddleAdapter(decorationModule, singleLayoutHelper);
                decorationCommodityAdapter.bindBottomMore(commodityMiddleAdapter);
                adapters.add(commodityMiddleAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Style and id pool pass through unchanged, and every commodity adapter gets 0 as its last
     * argument.
     */
    private DecorationCommodityAdapter createAdapter(int style, LayoutHelper layoutHelper, boolean isShowCartBtn, String commodityIdPool) {
        return new DecorationCommodityAdapter(style, layoutHelper, isShowCartBtn, commodityIdPool, 0);
    }


    /**
     * 获取商品id的列表
     *
     * @param commodityIds 以逗号分隔的商品id字符串
     */
    @SuppressLint("CheckResult")
    public static List<String> getCommodityIds(String commodityIds) {
        // Splits on commas without trimming, so "1, 2" gives [1, " 2"], and String.split drops
        // trailing empty parts, so "1,2," gives [1, 2]. Null or empty input gives null. The result
        // is a new ArrayList, so style 5 can clear it and add to it.
        List<String> result = null;
        if (!TextUtils.isEmpty(commodityIds)) {
            result = new ArrayList<>();
            result.addAll(Arrays.asList(commodityIds.split(",")));
        }
        return result;
    }

    /**
     * 双列布局适配器设置
     */
    public static void initStaggerSetting(StaggeredGridLayoutHelper layoutHelper, int lane, int bgColor) {
        layoutHelper.setBgColor(bgColor);
        // Padding is given as left, top, right, bottom: dp15 on the sides and bottom, and none at
        // the top.
        layoutHelper.setPadding(dp15, 0, dp15, dp15);
        layoutHelper.setGap(dp10);
        layoutHelper.setLane(lane);
    }

    /**
     * 双列布局适配器设置
     */
    public static void initStaggerSetting(StaggeredGridLayoutHelper layoutHelper, int lane) {
        // Uses DivideHelper.COLOR_GRAY as the background.
        initStaggerSetting(layoutHelper, lane, DivideHelper.COLOR_GRAY);
    }

    /**
     * 获取缓存数据
     *
     * @param tagId 标记当前是第几个模块的ID
     */
    public static CategoryCommoditiesResult getCache(int tagId) {
        // startDecoration treats a null result as a miss and sends a request instead.
        return CacheHelper.getInstance().getCommodityByTag(Constants.getStoreId(), Decoration.getCurrentDealPageId(), tagId);
    }

    /**
     * 保存缓存数据
     */
    public static void saveCache(int tagId, CategoryCommoditiesResult categoryCommoditiesResult) {
        // Uses the same key as getCache, so a first page saved here is what getCache returns for
        // that tag on the same store and page.
        CacheHelper.getInstance().saveCommodity(Constants.getStoreId(), Decoration.getCurrentDealPageId(), tagId, categoryCommoditiesResult);
    }

    /**
     * Requests the page numbered by pageIndex at call time. The response reads pageIndex again
     * when it arrives to choose between replacing the list and appending to it.
     */
    private void loadData(List<String> commodityIds, final int tagId, final int pageSize) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getCommodityDetailById(commodityIds, pageIndex, pageSize, tagId, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> resultHashMap) {
                super.onNext(resultHashMap);

                if (resultHashMap != null) {
                    // Only the first key of the result map is read, and it selects both the result
                    // and the adapter.
                    final int tag = resultHashMap.keySet().iterator().next();
                    Log.e(TAG, "tag\u8bf7\u6c42\u6807\u7b7e\uff1a" + tag);
                    final CategoryCommoditiesResult categoryCommoditiesResult = resultHashMap.get(tag);
                    // A tag with no registered adapter still reaches the finish step below.
                    final DecorationCommodityAdapter commodityAdapter = commodityAdapterHashMap.get(tag);
                    if (commodityAdapter != null) {
                        if (categoryCommoditiesResult != null) {
                            if (isLast(tag)) {
                                total = categoryCommoditiesResult.getPages();
                            }
                            // Page 1 replaces the list, shows the footer and is cached; later
                            // pages are appended and not cached.
                            if (pageIndex > 1) {
                                commodityAdapter.addCommodities(categoryCommoditiesResult.getList());
                            } else {
                                commodityAdapter.setCommodities(categoryCommoditiesResult.getList());
                                commodityAdapter.showBottomMore();
                                //结果存入缓存
                                saveCache(tagId, categoryCommoditiesResult);
                            }

                            //赋值商品加购数
                            NumHelper.getInstance().bindPurchase(categoryCommoditiesResult.getList());
                        }
                    }
                    //结束刷新
                    if (isLast(tag)) {
                        // Responses for tags other than lastTagId leave the load indicator as it
                        // is.
                        if (categoryCommoditiesResult != null) {
                            final List<CategoryCommoditiesResult.ListBean> listBeans = categoryCommoditiesResult.getList();
                            // A short page means the end: with a pageSize of 20, a page of 12
                            // calls finishLoadMoreWithNoMoreData, while a full page of 20 only
                            // finishes this load. A null list also only finishes the load.
                            if (listBeans != null && listBeans.size() < pageSize) {
                                finishLoadMoreWithNoMoreData();
                            } else {
                                finishLoadMore();
                            }
                        } else {
                            finishLoadMore();
                        }
                    }
                } else {
                    // A null map still ends the load, so the indicator is not left running.
                    finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                finishLoadMore();
            }
        }, pageType);
    }

    /**
     * While lastTagId is still 0, no tag matches, because tags start at 1.
     */
    private boolean isLast(int tag) {
        return lastTagId == tag;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        // Example: with total 3 and pageIndex 3, the increment gives 4, which is past total, so it
        // is undone and the load ends after 500 ms without a request.
        if (pageIndex <= total) {
            // Requests with lastTagId, the paging module's tag, so the page goes to its adapter.
            loadData(PageCommodityIds, lastTagId, defaultSize);
        } else {
            pageIndex--;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore(500);
            }
        }
    }

    /**
     * Like finishLoadMore, this does nothing when no refresh layout was set.
     */
    private void finishLoadMoreWithNoMoreData() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void finishLoadMore() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
        }
    }
}
