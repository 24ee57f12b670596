/*
 * Builds a scrollable page from a list of modules by turning each module into vlayout adapters
 * inside a DelegateAdapter on a RecyclerView. The caller binds the RecyclerView first, plus the
 * refresh layout, anchor title view and fragment manager where needed, then calls startDecoration.
 * Each module's type picks a helper, which is created once per type and cached; every helper
 * appends to one shared adapter list, which is installed after the last module.
 * dealErrorDecoration shows a single error adapter instead. Static members hold layout values
 * shared by every instance, plus dimension, inflation and Glide image-loading utilities.
 */
package app.zalletix.zpage.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.zpage.decoration.adapter.DecorationErrorAdapter;
import app.zalletix.zpage.decoration.help.AdvertHelper;
import app.zalletix.zpage.decoration.help.CommodityHelper;
import app.zalletix.zpage.decoration.help.CountDownTimerHelper;
import app.zalletix.zpage.decoration.help.CouponHelper;
import app.zalletix.zpage.decoration.help.DivideHelper;
import app.zalletix.zpage.decoration.help.EatHelper;
import app.zalletix.zpage.decoration.help.FightTogetherHelper;
import app.zalletix.zpage.decoration.help.GradientHelper;
import app.zalletix.zpage.decoration.help.HtmlHelper;
import app.zalletix.zpage.decoration.help.NavigationHelper;
import app.zalletix.zpage.decoration.help.PicAndVideoHelper;
import app.zalletix.zpage.decoration.help.ProdetailCommodityHelper;
import app.zalletix.zpage.decoration.help.ProdetailRecommendHelper;
import app.zalletix.zpage.decoration.help.ProdetailTitleHelper;
import app.zalletix.zpage.decoration.help.SpikeHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

public class Decoration {

    public static final int FROM_DECORATION = 0;
    public static final int FROM_PRODETAIL = 1;

    /**
     * The recycled view pool is sized for view types 0 to type-1, keeping up to typeMax views of
     * each.
     */
    private static final int type = 10;
    private static final int typeMax = 20;
    /**
     * These static values belong to the class, not to an instance, so a setter called from one
     * page changes the value read by every other Decoration.
     */
    private static int topMargin = 0;//顶部距离，默认为0
    private static int calculateMainHeight = 0;//根据适配规则计算的主材质高度
    private static int calculateSecondHeight = 0;//根据适配规则计算次主材质高度
    private static String currentDealPageId = "";//当前处理的装修页面id

    /**
     * 依次顺序为：（横向）3 4 5  （竖向）3 4 5，数值代表列数
     */
    public static final SparseArray<Integer> navigationColumnCount = new SparseArray<Integer>() {
        {
            put(1, 3);
            put(2, 4);
            put(3, 5);
            put(4, 3);
            put(5, 4);
            put(6, 5);
        }
    };

    /**
     * 列数 3 4 5 对应的item高度
     */
    public static final SparseArray<Integer> itemHeight = new SparseArray<Integer>() {
        {
            // These heights are resolved when the class is first initialised, so App.getContext()
            // must already return a usable context at that moment.
            put(3, getDistance(R.dimen.dp_100));
            put(4, getDistance(R.dimen.dp_75));
            put(5, getDistance(R.dimen.dp_50));
        }
    };

    private VirtualLayoutManager virtualLayoutManager;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private Gson gson = new Gson();
    private Context context;
    private List<DelegateAdapter.Adapter> adapters;
    private BaseObserver<Boolean> finishObserver;
    private DelegateAdapter delegateAdapter;
    /**
     * Keyed by module type, so all modules of the same type in one pass share one helper instance;
     * a fresh array is made on each startDecoration.
     */
    private SparseArray<BaseDecorationHelper> helperSparseArray;
    private DecorationEntity decorationEntity;
    private AnchorTitleView anchorTitleView;
    private FragmentManager fragmentManager;
    private DecorationEntity.DecorationDetail mHomeSupsenDetail;
    /**
     * Set on each startDecoration and passed to CommodityHelper.setCache so it knows whether the
     * page came from cached data.
     */
    private boolean isCache = false;

    /**
     * Must run before startDecoration, because the DelegateAdapter is built from
     * virtualLayoutManager and installed on this recyclerView.
     */
    public void bindRecycleView(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
        virtualLayoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // For example, view types 0 through 9 can each keep up to 20 recycled views before extra
        // ones are dropped.
        for (int i = 0; i < type; i++) {
            recycledViewPool.setMaxRecycledViews(i, typeMax);
        }
        recyclerView.setRecycledViewPool(recycledViewPool);
    }

    public void bindSmartRefresh(SmartRefreshLayout smartRefreshLayout) {
        this.refreshLayout = smartRefreshLayout;
    }

    public void bindAnchorTitleView(AnchorTitleView anchorTitleView) {
        this.anchorTitleView = anchorTitleView;
    }

    public void withFragmentManager(FragmentManager fragmentManage) {
        this.fragmentManager = fragmentManage;
    }

    /**
     * Drops the references to views, context and helpers; decorationEntity, delegateAdapter and
     * mHomeSupsenDetail are kept, so getTitle still works, but the bind methods must be called
     * again before another startDecoration.
     */
    public void unBind() {
        adapters = null;
        refreshLayout = null;
        recyclerView = null;
        context = null;
        anchorTitleView = null;
        fragmentManager = null;
        virtualLayoutManager = null;
        helperSparseArray = null;
        finishObserver = null;
    }

    public String getTitle() {
        // Returns an empty string until an entity has been given; dealDecorationByModuleType
        // copies this title into every module.
        return decorationEntity != null ? decorationEntity.getTitle() : "";
    }

    public void startDecoration(DecorationEntity decorationEntity, int from) {
        startDecoration(decorationEntity, false, from);
    }

    public void startDecoration(DecorationEntity decorationEntity) {
        startDecoration(decorationEntity, false, FROM_DECORATION);
    }

    /**
     * With a null entity, only the fields isCache and decorationEntity change and the displayed
     * adapter stays as it was. With a null or empty module list, no adapter is installed and
     * finishObserver is not called.
     */
    private void startDecoration(DecorationEntity decorationEntity, boolean isCache, int from) {
        this.isCache = isCache;
        this.decorationEntity = decorationEntity;
        if (decorationEntity != null) {
            adapters = new LinkedList<>();
            helperSparseArray = new SparseArray<>();
            delegateAdapter = new DelegateAdapter(virtualLayoutManager);
            List<DecorationEntity.DecorationModule> decorationModules = decorationEntity.getModuleDatas();
            if (decorationModules != null) {

                //商品详情视频置顶
                if (from == FROM_PRODETAIL) {
                    int index1 = 0;
                    DecorationEntity.DecorationModule decorationModuleIndex1 = null;
                    for (int i = 0; i < decorationModules.size(); i++) {
                        DecorationEntity.DecorationModule moduleModule = decorationModules.get(i);
                        if (moduleModule.getModuleType() == 1) {
                            index1 = i;
                            decorationModuleIndex1 = moduleModule;
                            break;
                        }
                    }
                    if (decorationModuleIndex1 != null) {
                        decorationModules.remove(index1);
                        decorationModules.add(0, decorationModuleIndex1);
                    }
                }

                for (int i = 0; i < decorationModules.size(); i++) {
                    DecorationEntity.DecorationModule decorationModule = decorationModules.get(i);
                    // The last flag is true only for the final module, which lets a commodity
                    // helper enable load-more and anchor titles finish their setup.
                    dealDecorationByModuleType(decorationModule.getModuleType(), decorationModule, i == decorationModules.size() - 1, from);
                    // The adapters are installed only after every helper has appended its
                    // adapters. finishObserver.onComplete is called only on this branch, once per
                    // call.
                    if (i == decorationModules.size() - 1) {
                        delegateAdapter.setAdapters(adapters);
                        recyclerView.setAdapter(delegateAdapter);
                        if (finishObserver != null) {
                            finishObserver.onComplete();
                        }
                    }
                }
            }
        }
    }

    public void startDecorationByCache(DecorationEntity decorationEntity) {
        startDecorationByCache(decorationEntity, FROM_DECORATION);
    }

    public void startDecorationByCache(DecorationEntity decorationEntity, int from) {
        startDecoration(decorationEntity, true, from);
    }

    public void setFinishObserver(BaseObserver<Boolean> finishObserver) {
        this.finishObserver = finishObserver;
    }

    /**
     * Replaces whatever the RecyclerView shows with one error adapter sized by width and height;
     * the shared adapters list and helpers are left unchanged. Nothing happens when no
     * RecyclerView is bound.
     */
    public void dealErrorDecoration(int width, int height, String errorTip) {
        if (recyclerView != null) {
            DecorationErrorAdapter decorationErrorAdapter = new DecorationErrorAdapter(errorTip, width, height);
            delegateAdapter = new DelegateAdapter(virtualLayoutManager);
            delegateAdapter.addAdapter(decorationErrorAdapter);
            recyclerView.setAdapter(delegateAdapter);
        }
    }

    public void dealErrorDecoration(int width, int height) {
        dealErrorDecoration(width, height, "抱歉，数据出现问题啦，下拉刷新试试");
    }

    /**
     * Each module's extend JSON is parsed into a DecorationExtendEntity; a null result is replaced
     * by a default instance, so helpers always receive a non-null extend object.
     */
    public void dealDecorationByModuleType(int type, DecorationEntity.DecorationModule decorationModule, boolean isLastAdapter, int from) {
        DecorationExtendEntity decorationExtendEntity = gson.fromJson(decorationModule.getExtend(), DecorationExtendEntity.class);
        decorationModule.setTitle(getTitle());
        if (decorationExtendEntity == null) {
            decorationExtendEntity = new DecorationExtendEntity();
        }
        // The helper is looked up first, so a second module of the same type reuses the helper
        // made for the first and adds more adapters to the same list.
        BaseDecorationHelper baseDecorationHelper = helperSparseArray.get(type);
        if (baseDecorationHelper == null) {
            // Types 1 and 4 choose their helper by the from value, so one type maps to different
            // helpers on a product-detail page and a decoration page. Types 4 and 31 both make a
            // CommodityHelper on decoration pages, but each type keeps its own instance.
            switch (type) {
                case 1:
                    if (from == FROM_PRODETAIL) {
                        baseDecorationHelper = new PicAndVideoHelper();
                    } else {
                        baseDecorationHelper = new AdvertHelper();
                    }
                    break;
                case 2:
                    baseDecorationHelper = new DivideHelper();
                    break;
                case 3:
                    baseDecorationHelper = new NavigationHelper();
                    break;
                case 31:
                    baseDecorationHelper = new CommodityHelper(context);
                    if (decorationEntity != null)
                        ((CommodityHelper) baseDecorationHelper).bindPageType(decorationEntity.getType());
                    break;
                case 4:
                    if (from == FROM_PRODETAIL) {
                        baseDecorationHelper = new ProdetailCommodityHelper(context, anchorTitleView);
                    } else {
                        baseDecorationHelper = new CommodityHelper(context);
                    }
                    break;
                case 5:
                    baseDecorationHelper = new SpikeHelper(context);
                    break;
                case 24:
                    baseDecorationHelper = new GradientHelper();
                    break;
                case 27:
                    baseDecorationHelper = new CountDownTimerHelper();
                    break;
                case 23:
                case 26:
                    baseDecorationHelper = new CouponHelper(context);
                    break;
                case 22:
                    baseDecorationHelper = new EatHelper(context);
                    break;
                case 7:
                    baseDecorationHelper = new FightTogetherHelper(context);
                    break;
                case 21:
                    baseDecorationHelper = new ProdetailRecommendHelper(context, anchorTitleView);
                    break;
                case 20:
                    baseDecorationHelper = new HtmlHelper(context, anchorTitleView);
                    break;
                case 19:
                    baseDecorationHelper = new ProdetailTitleHelper();
                    break;
                // Type 30 makes no helper; it only keeps the first detail for getHomeSupsenDetail,
                // so this module adds no adapter.
                case 30:
                    List<DecorationEntity.DecorationDetail> decorationDetails = decorationModule.getDetails();
                    if (decorationDetails != null && !decorationDetails.isEmpty()) {
                        mHomeSupsenDetail = decorationDetails.get(0);
                    }
                    break;
            }
            // Types with no case, and type 30, store null here. The next module of that type
            // therefore finds nothing and runs the switch again; for type 30 that takes the first
            // detail of the later module.
            helperSparseArray.put(type, baseDecorationHelper);
        }
        if (baseDecorationHelper != null) {
            // These settings apply only on decoration pages. Because a cached helper is
            // reconfigured on each call, a commodity module gets load-more only when it is the
            // page's last module.
            if (baseDecorationHelper instanceof CommodityHelper && from == FROM_DECORATION) {
                ((CommodityHelper) baseDecorationHelper).setSmartRefreshLayout(refreshLayout);
                ((CommodityHelper) baseDecorationHelper).setEnableLoadMore(isLastAdapter);
                ((CommodityHelper) baseDecorationHelper).setFragmentManager(fragmentManager);
                ((CommodityHelper) baseDecorationHelper).setCache(isCache);
            }
            baseDecorationHelper.startDecoration(adapters, decorationModule, decorationExtendEntity);
        }
    }

    public DecorationEntity.DecorationDetail getHomeSupsenDetail() {
        return mHomeSupsenDetail;
    }

    public List<CategoryCommoditiesResult.ListBean> getAllProdetailCommodityData() {
        if (helperSparseArray != null) {
            // Reads the helper stored under type 4, which the switch creates as a
            // ProdetailCommodityHelper only when the page was built with FROM_PRODETAIL. Returns
            // null before any decoration has run or after unBind.
            ProdetailCommodityHelper prodetailCommodityHelper = (ProdetailCommodityHelper) helperSparseArray.get(4);
            if (prodetailCommodityHelper != null) {
                return prodetailCommodityHelper.getAllCommodityData();
            }
        }
        return null;
    }

    public void notifyStartShop() {
    }

    public static void addAnchorTitle(AnchorTitleView anchorTitleView, List<DelegateAdapter.Adapter> adapters, String title, boolean isLastAdapter) {
        if (anchorTitleView != null && adapters != null) {
            // The title is anchored to the index of the adapter most recently added, and an empty
            // list is clamped to 0. anchorTitleView.setUpClicks() is called only once, after the last
            // module adds its title.
            int index = adapters.size() - 1;
            if (index < 0) {
                index = 0;
            }
            anchorTitleView.addItem(title, index);
            if (isLastAdapter) {
                anchorTitleView.setUpClicks();
            }
        }
    }
    public static int getDp5() {
        return getDistance(R.dimen.dp_5);
    }

    public static int getDp10() {
        return getDistance(R.dimen.dp_10);
    }

    public static int getDp15() {
        return getDistance(R.dimen.dp_15);
    }

    /**
     * 获取固定dp数值
     *
     * @param dpId
     * @return
     */
    public static int getDistance(int dpId) {
        // getDimension returns pixels as a float and the cast drops the fraction, so for example
        // 10.5 px becomes 10.
        return (int) App.getContext().getResources().getDimension(dpId);
    }

    /**
     * 将传入的参数高度换算成px值
     *
     * @param partHeight
     * @return
     */
    public static int dealParamsHeight(int partHeight) {
        float scale = App.getContext().getResources().getDisplayMetrics().density;
        // The halving is integer division done before scaling, so an odd value loses half a unit.
        // For example, partHeight 101 at density 3.0 gives 50 * 3.0 = 150 px.
        return (int) (partHeight / 2 * scale);
    }

    public static float getDensity() {
        return App.getContext().getResources().getDisplayMetrics().density;
    }

    public static int screenWidth() {
        return App.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return App.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static View createView(Context context, @LayoutRes int resource) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a null root, the layout parameters declared on the inflated layout's root element
        // are not applied; use the overload with a parent when they matter.
        return layoutInflater.inflate(resource, null);
    }

    public static View createView(Context context, @LayoutRes int resource, ViewGroup root, boolean attachToRoot) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return layoutInflater.inflate(resource, root, attachToRoot);
    }

    public static int getTopMargin() {
        return topMargin;
    }

    public static void setTopMargin(int topMargin) {
        Decoration.topMargin = topMargin;
    }

    public static int getCalculateMainHeight() {
        return calculateMainHeight;
    }

    public static void setCalculateMainHeight(int calculateMainHeight) {
        Decoration.calculateMainHeight = calculateMainHeight;
    }

    public static int getCalculateSecondHeight() {
        return calculateSecondHeight;
    }

    public static void setCalculateSecondHeight(int calculateSecondHeight) {
        Decoration.calculateSecondHeight = calculateSecondHeight;
    }

    public static String getCurrentDealPageId() {
        return currentDealPageId;
    }

    public static void setCurrentDealPageId(String currentDealPageId) {
        Decoration.currentDealPageId = currentDealPageId;
    }

    public static PlaceholderDrawable createPlaceholderDrawable(Context context) {
        return new PlaceholderDrawable(context);
    }

    public static void dealPic(final Context context, String picUrl, final ImageView imageView, int iconWidth, int iconHeight,
                               RequestOptions requestOptions, Drawable placeHolderDrawable) {
        // A null or empty URL loads nothing and leaves the ImageView unchanged.
        if (!TextUtils.isEmpty(picUrl)) {
            // A size suffix is added only when both dimensions are non-zero and the URL is not a
            // GIF. For example, "a.jpg" with 200 and 100 becomes "a.jpg_200x100".
            if (iconWidth != 0 && iconHeight != 0 && !picUrl.contains(".gif")) {
                picUrl += ("_" + iconWidth + "x" + iconHeight);
            }

            // Any URL containing ".gif" anywhere is loaded as an animated GifDrawable; every other
            // URL goes through the plain Drawable branch below.
            if (picUrl.contains(".gif")) {
                RequestBuilder<GifDrawable> requestBuilder = Glide.with(context).asGif().load(picUrl);
                if (requestOptions != null) {
                    requestBuilder = requestBuilder.apply(requestOptions);
                }

                if (placeHolderDrawable != null)
                    requestBuilder = requestBuilder.placeholder(placeHolderDrawable);
                // The request is started only when an ImageView is given; otherwise the builder is
                // discarded and nothing loads.
                if (imageView != null)
                    requestBuilder.into(imageView);
            } else {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(picUrl);
                if (requestOptions != null) {
                    requestBuilder = requestBuilder.apply(requestOptions);
                }

                if (placeHolderDrawable != null)
                    requestBuilder = requestBuilder.placeholder(placeHolderDrawable);
                if (imageView != null)
                    requestBuilder.into(imageView);
            }
        }
    }
}
