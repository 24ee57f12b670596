/*
 * Renders a decorated page into a RecyclerView through vlayout's DelegateAdapter: each module of a
 * DecorationEntity is dispatched by its type to a DecorationLoader builder, which appends its
 * sub-adapters to one shared list in module order. The combined adapter is attached once, after
 * the last module. initRecyclerView must run first, because it creates the layout manager that
 * every DelegateAdapter is built on; the refresh layout, anchor title view, fragment manager and
 * completion callback are optional setters read during rendering. Static helpers supply
 * dimensions, inflation, Glide image loading and process-wide spacing and title values that every
 * instance shares.
 */
package app.zalletix.zpage.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.DecorationLoader;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.view.customeview.LoadingPlaceholderDrawable;
import app.zalletix.zpage.decoration.module.AdvertModuleBuilder;
import app.zalletix.zpage.decoration.module.CommodityModuleBuilder;
import app.zalletix.zpage.decoration.module.CountDownTimerBuilder;
import app.zalletix.zpage.decoration.module.CouponModuleBuilder;
import app.zalletix.zpage.decoration.module.DivideModuleBuilder;
import app.zalletix.zpage.decoration.module.EatModuleBuilder;
import app.zalletix.zpage.decoration.module.FightTogetherBuilder;
import app.zalletix.zpage.decoration.module.GradientAdvertBuilder;
import app.zalletix.zpage.decoration.module.ProdetailStepsBuilder;
import app.zalletix.zpage.decoration.module.NavigationScrollBuilder;
import app.zalletix.zpage.decoration.module.ProdetailPicVideoBuilder;
import app.zalletix.zpage.decoration.module.PreSaleBuilder;
import app.zalletix.zpage.decoration.module.ProdetailCommodityBuilder;
import app.zalletix.zpage.decoration.module.ProdetailArticleBuilder;
import app.zalletix.zpage.decoration.module.ProdetailTitleBuilder;
import app.zalletix.zpage.decoration.module.SpikeDecorationDelegate;
import app.zalletix.zpage.decoration.adapter.CountDownTimerAdapter;
import app.zalletix.zpage.decoration.adapter.DecorationErrorAdapter;
import app.zalletix.zpage.decoration.adapter.ProdetailPicAndVideoAdapter;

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

/**
 * @function 装修实用帮助类
 */
public class DecorationPageHelper {
    /**
     * Static and shared by every instance; it starts empty and changes only through
     * setCurrentTitle, never through rendering.
     */
    private static String currentTitle = "";

    //<editor-fold desc="参数">


    //单页里每几列
    public static final SparseArray<Integer> spanCountByType = new SparseArray<Integer>() {
        {
            // Keys 1 to 6 give column counts 3, 4, 5, 3, 4, 5, so types 1 and 4 both mean three
            // columns. Any other key makes get return null, which throws if it is unboxed to int.
            put(1, 3);
            put(2, 4);
            put(3, 5);
            put(4, 3);
            put(5, 4);
            put(6, 5);
        }
    };

    //每列间距
    public static final SparseArray<Integer> spaceByColumnCount = new SparseArray<Integer>() {
        {
            // The keys match the column counts in spanCountByType, so the two maps can be chained
            // for types 1 to 6. The pixel values are read once, when the class is first loaded.
            put(3, DecorationPageHelper.getDimenPixels(R.dimen.dp_100));//3列
            put(4, DecorationPageHelper.getDimenPixels(R.dimen.dp_75));//4列
            put(5, DecorationPageHelper.getDimenPixels(R.dimen.dp_50));//5列
        }
    };

    //页与页的间隙
    private static int pageSpacing;
    //模块与模块的间隙
    private static int itemSpacing;
    //段落间隔
    private static int sectionSpacing;
    //锚点使用TitleView
    private AnchorTitleView anchorTitleView;
    //当前view
    private RecyclerView recyclerView;
    //ItemView布局管理者
    private VirtualLayoutManager layoutManager;
    //代理Adapter
    private DelegateAdapter delegateAdapter;
    //item数据
    private List<DelegateAdapter.Adapter> adapters;

    //</editor-fold>

    //装修详情
    private DecorationEntity decoration;
    //解析json数据
    private Gson gson = new Gson();
    //内容区域
    private Context context;
    //true:说明是加载更多；false说明是首次
    private boolean append = false;
    //存放装修的缓存
    private SparseArray<DecorationLoader> holderCache;
    //通知外部在绘制完成后，可以进行后续的操作
    private ResultCallback<Boolean> completeCallback;
    //下拉刷新视图
    private SmartRefreshLayout refreshLayout;
    //fragment 用户管理切换fragment直接管理
    private FragmentManager fragmentManager;
    //模块类型30的首个详情
    private DecorationEntity.DecorationDetail selectedDetail;

    //<editor-fold desc="设置初始化参数">

    //初始化RecyclerView及其布局管理器和复用池
    public void initRecyclerView(RecyclerView view, Context ctx) {
        // The view and context stored here are used later: renderPage calls setAdapter on this
        // view, and renderModule passes the context to the builders. A render without this call
        // has no layout manager for the DelegateAdapter.
        recyclerView = view;
        context = ctx;
        //创建VirtualLayoutManager对象
        layoutManager = new VirtualLayoutManager(context);
        //将layoutManager设置给RecyclerView
        recyclerView.setLayoutManager(layoutManager);

        // 设置RecycledViewPool
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

        // View types 0 to 9 may each keep up to 20 recycled views; higher view types keep the
        // pool's default limit.
        for (int i = 0; i < 10; i++) {
            viewPool.setMaxRecycledViews(i, 20);
        }
        recyclerView.setRecycledViewPool(viewPool);

    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setAnchorTitleView(AnchorTitleView anchorTitleView) {
        this.anchorTitleView = anchorTitleView;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Videos are paused and countdowns stopped before the adapter list is dropped, because the list
     * is the only route to those adapters here. After this call a new initRecyclerView is needed
     * before rendering again.
     */
    public void release() {
        refreshLayout = null;
        recyclerView = null;
        context = null;
        anchorTitleView = null;
        fragmentManager = null;
        layoutManager = null;
        // adapters stays null until some render receives a non-null decoration, and then there is
        // nothing to stop. decoration and selectedDetail are not cleared, so getDecorationTitle
        // and getSelectedDetail still answer after release.
        if (adapters != null) {
            for (int i = 0; i < adapters.size(); i++) {
                DelegateAdapter.Adapter adapter = adapters.get(i);
                if (adapter instanceof ProdetailPicAndVideoAdapter) {
                    ((ProdetailPicAndVideoAdapter) adapter).pauseAllVideos();
                } else if (adapter instanceof CountDownTimerAdapter) {
                    ((CountDownTimerAdapter) adapter).cancelTimers();
                }
            }
            adapters = null;
        }

        // With the cache gone, getCategoryList returns null until the next render.
        holderCache = null;
        completeCallback = null;
    }

    //</editor-fold>

    //<editor-fold desc="获取装修标题">

    //获取当前装修标题
    public String getDecorationTitle() {
        // renderModule copies this value onto every module, so modules get an empty title when no
        // decoration is set.
        return decoration != null ? decoration.getTitle() : "";
    }

    //</editor-fold>

    //<editor-fold desc="绘制装修-首次加载和加载更多">

    public void render(DecorationEntity decoration, int pageType) {
        // pageType 1 selects the product-detail builders and moves the first type-1 module to the
        // top. pageType 0 configures the commodity and eat builders. Any other value does neither.
        renderPage(decoration, false, pageType);
    }

    /**
     * Same as render with pageType 0.
     */
    public void render(DecorationEntity decoration) {
        renderPage(decoration, false, 0);
    }


    private void renderPage(DecorationEntity decoration, boolean appendPage, int pageType) {
        // Both fields are stored before the null check, so a null decoration clears the title but
        // leaves the previously attached adapters on screen.
        append = appendPage;
        this.decoration = decoration;
        //存储每个Adapter对象
        if (decoration == null) return;
        // Every call, renderAppend included, builds a fresh list, cache and DelegateAdapter, so
        // earlier sections are replaced, not extended. The append flag only reaches
        // CommodityModuleBuilder.setUseCache.
        adapters = new LinkedList<>();
        //每次渲染时重新创建
        holderCache = new SparseArray<>();
        delegateAdapter = new DelegateAdapter(layoutManager);
        //拼接模块数据
        List<DecorationEntity.DecorationModule> moduleDatas = decoration.getModuleDatas();
        if (moduleDatas != null) {
            //把类型为1的模块放在第一个
            if (pageType == 1) {
                // Only the first type-1 module moves, and the list returned by getModuleDatas is
                // changed in place. For example, types [4, 1, 21, 1] become [1, 4, 21, 1].
                DecorationEntity.DecorationModule module = null;
                int index = 0;
                for (int i = 0; i < moduleDatas.size(); i++) {
                    DecorationEntity.DecorationModule item = moduleDatas.get(i);
                    if (item.getModuleType() == 1) {
                        module = item;
                        index = i;
                        break;
                    }
                }
                if (module != null) {
                    moduleDatas.remove(index);
                    moduleDatas.add(0, module);
                }
            }
            for (int i = 0; i < moduleDatas.size(); ++i) {
                DecorationEntity.DecorationModule module = moduleDatas.get(i);
                renderModule(module.getModuleType(), module, i == moduleDatas.size() - 1, pageType);
                // The adapters are attached and the callback fires only inside the last iteration,
                // so an empty module list leaves the old adapter showing and never calls
                // onComplete.
                if (i == moduleDatas.size() - 1) {
                    delegateAdapter.setAdapters(adapters);
                    recyclerView.setAdapter(delegateAdapter);
                    if (completeCallback != null) {
                        completeCallback.onComplete();
                    }
                }
            }
        }

    }


    /**
     * Same path as render. The append flag tells CommodityModuleBuilder to use its cache.
     */
    public void renderAppend(DecorationEntity decoration, int pageType) {
        renderPage(decoration, true, pageType);
    }

    //</editor-fold>

    //<editor-fold desc="绘制装修-事件派发">

    public void setCompleteCallback(ResultCallback<Boolean> completeCallback) {
        // Read after the last module, so set it before render to be notified. release clears it.
        this.completeCallback = completeCallback;
    }

    public void showError(int imgRes, int errorRes, String errorTip) {
        // Does nothing after release, since recyclerView is null by then. The adapters list is
        // left alone, so a later release still stops the previous render's videos and timers.
        if (recyclerView != null) {
            DecorationErrorAdapter decorationErrorAdapter = new DecorationErrorAdapter(errorTip, imgRes, errorRes);
            delegateAdapter = new DelegateAdapter(layoutManager);
            delegateAdapter.addAdapter(decorationErrorAdapter);
            recyclerView.setAdapter(delegateAdapter);

        }
    }

    public void showErrorDefault(int imgRes, int errorRes) {
        // Passes a fixed default message to showError.
        showError(imgRes, errorRes, "抱歉，数据出现问题啦，下拉刷新试试");
    }

    //分发模块
    public void renderModule(int moduleType, DecorationEntity.DecorationModule module, boolean isLastZone, int pageType) {
        // Gson returns null for a null or empty extend string, and the check below covers that.
        // Malformed JSON throws out of the whole render.
        DecorationExtendEntity extendEntity = gson.fromJson(module.getExtend(),
                DecorationExtendEntity.class);
        // Title and page type come from the decoration being rendered and are set on the module
        // before its builder reads it.
        module.setTitle(getDecorationTitle());
        if (decoration != null) {
            module.setPageType(decoration.getType());
        }


        if (extendEntity == null) {
            extendEntity = new DecorationExtendEntity();
        }
        // A module with showType "1" is skipped while logged out and adds no adapters. If it is
        // the last module, no builder receives isLastZone true in that render.
        if (!TextUtils.isEmpty(extendEntity.getShowType()) && extendEntity.getShowType().equals("1") && !App.getInstance().isLogin) {
            return;
        }

        // The key is the module type alone. A second module of the same type reuses the first
        // builder, and the pageType-dependent choice made for types 1 and 4 holds for the rest of
        // the render.
        DecorationLoader moduleBuilder = holderCache.get(moduleType);
        //同类型模块复用已创建的构建器
        if (moduleBuilder == null) {
            //给对应的模块进行分发
            switch (moduleType) {
                case 1://首页头部
                    // In detail mode the builder also receives the RecyclerView itself.
                    if (pageType == 1) {
                        moduleBuilder = new ProdetailPicVideoBuilder();
                        ((ProdetailPicVideoBuilder) moduleBuilder).setRecyclerView(recyclerView);
                    } else {
                        moduleBuilder = new AdvertModuleBuilder();
                    }
                    break;
                case 2://间隔辅助线
                    moduleBuilder = new DivideModuleBuilder();
                    break;
                case 3://icon 导航
                    moduleBuilder = new NavigationScrollBuilder();
                    break;
                case 4://推荐商品
                    if (pageType == 1) {
                        moduleBuilder = new ProdetailCommodityBuilder(context, anchorTitleView);
                    } else {
                        moduleBuilder = new CommodityModuleBuilder(context);
                    }
                    break;
                case 5://秒杀专区
                    moduleBuilder = new SpikeDecorationDelegate(context);
                    break;
                case 7://玩法专区
                    moduleBuilder = new FightTogetherBuilder(context);
                    break;
                case 8: // 预售
                    moduleBuilder = new PreSaleBuilder();
                    break;
                case 19: // 富文本标题
                    moduleBuilder = new ProdetailTitleBuilder();
                    break;
                case 20: // 富文本步骤
                    moduleBuilder = new ProdetailStepsBuilder(context, anchorTitleView);
                    break;
                case 21: // 图文详情
                    moduleBuilder = new ProdetailArticleBuilder(context, anchorTitleView);
                    break;
                case 22: // 吃什么
                    moduleBuilder = new EatModuleBuilder(context);
                    break;
                // Types 23, 26 and 33 share a builder class, but each type gets its own instance
                // because the cache is keyed by type.
                case 23:
                case 26:
                case 33:
                    moduleBuilder = new CouponModuleBuilder(context);
                    break;
                case 24:
                    moduleBuilder = new GradientAdvertBuilder();
                    break;
                case 27:
                    moduleBuilder = new CountDownTimerBuilder();
                    break;
                // No builder is made. Each type-30 module that has details overwrites
                // selectedDetail with its first detail, so the last such module wins.
                case 30:
                    List<DecorationEntity.DecorationDetail> details = module.getDetails();
                    if (details != null&&!details.isEmpty()) {
                        selectedDetail = details.get(0);
                    }
                    break;
                // Type 31 is built with the decoration's type, and on pageType 0 it also gets the
                // commodity settings below.
                case 31:
                    moduleBuilder = new CommodityModuleBuilder(context);
                    if(decoration!=null){
                        ((CommodityModuleBuilder) moduleBuilder).setPageType(decoration.getType());
                    }
                    break;
                default:
                    break;
            }
            // A null entry is stored for type 30 and for unknown types, so get returns null again
            // next time and the switch runs for each such module.
            holderCache.put(moduleType, moduleBuilder);
        }
        if (moduleBuilder != null) {
            // These per-call settings are applied again each time a cached builder is reused, so
            // isLastZone reflects the current module.
            if (pageType == 0) {
                if (moduleBuilder instanceof CommodityModuleBuilder) {
                    CommodityModuleBuilder builder = (CommodityModuleBuilder) (moduleBuilder);
                    //设置刷新控件
                    builder.setRefreshLayout(refreshLayout);
                    builder.setAnchored(isLastZone);
                    builder.setFragmentManager(fragmentManager);
                    builder.setUseCache(append);
                } else if (moduleBuilder instanceof EatModuleBuilder) {
                    EatModuleBuilder eatModuleBuilder = (EatModuleBuilder) (moduleBuilder);
                    eatModuleBuilder.setRefreshLayout(refreshLayout);
                    eatModuleBuilder.setShowSeeMore(isLastZone);
                }
            }
            // Builders append to the shared list, so the order of module calls decides the order
            // of sections on screen.
            moduleBuilder.loadDecorations(adapters, module, extendEntity);
        }

    }

    /**
     * Null until a type-30 module with details has been rendered. A later render does not reset
     * it.
     */
    public DecorationEntity.DecorationDetail getSelectedDetail() {
        return selectedDetail;
    }

    /**
     * Call only after a pageType 1 render: the type-4 entry is a ProdetailCommodityBuilder only
     * then. On pageType 0 it is a CommodityModuleBuilder and the cast throws. Returns null when no
     * type-4 module was rendered.
     */
    public List<CategoryCommoditiesResult.ListBean> getCategoryList(){
        if(holderCache!=null){
            ProdetailCommodityBuilder builder = (ProdetailCommodityBuilder) holderCache.get(4);
            if(builder!=null){
                return builder.collectCommodities();
            }
        }
        return null;
    }
    //</editor-fold>

    //<editor-fold desc="添加锚点title">

    public static void updateAnchorTitle(AnchorTitleView anchorTitleView, List<DelegateAdapter.Adapter> adapters, String text, boolean anchorLast) {
        if (anchorTitleView == null || adapters == null) {
            return;
        }
        // The anchor points at the adapter appended last. With 3 adapters the index is 2, and an
        // empty list gives 0.
        int index = adapters.size() - 1;
        anchorTitleView.addItem(text, index < 0 ? 0 : index);
        // Click handling is set up once, after the final anchor has been added.
        if (anchorLast) {
            anchorTitleView.setUpClicks();
        }
    }

    //</editor-fold>

    //<editor-fold desc="获取各种尺寸">

    public static int getSpaceDp5() {
        return getDimenPixels(R.dimen.dp_5);
    }

    public static int getSpaceDp6() {
        return getDimenPixels(R.dimen.dp_6);
    }

    public static int getSpaceDp10() {
        return getDimenPixels(R.dimen.dp_10);
    }

    public static int getSpaceDp15() {
        return getDimenPixels(R.dimen.dp_15);
    }

    /**
     * 获取尺寸资源的像素值
     */
    public static int getDimenPixels(int id) {
        // getDimension returns a float pixel value, and the cast drops the fraction, so 15.75
        // becomes 15.
        return (int) App.getInstance().getResources().getDimension(id);
    }

    public static int getDimension(int id) {
        return getDimenPixels(id);
    }

    /**
     * 按屏幕密度换算（设计值先除以2）
     */
    public static int scaleByDensity(int dps) {
        // The division is integer division and runs before the multiply: 15 gives 7, and at
        // density 3.0 that is 21. Odd inputs lose half a unit.
        float density = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dps / 2 * density);
    }

    /**
     * 获取设备宽度
     */
    public static int getScreenWidth() {
        return App.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取设备高度
     */
    public static int getScreenHeight() {
        return App.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    public static View inflate3(Context context, @LayoutRes int layout) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, the layout_ attributes on the inflated root are not applied.
        return inflater.inflate(layout, null);
    }

    public static View inflate2(Context context, @LayoutRes int layout, ViewGroup parent, boolean attach) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // When attach is true, LayoutInflater returns the parent rather than the new view.
        return inflater.inflate(layout, parent, attach);
    }

    // The adapters call the two inflaters above under these names too.
    public static View inflate(Context context, @LayoutRes int layout) {
        return inflate3(context, layout);
    }

    public static View inflate(Context context, @LayoutRes int layout, ViewGroup parent, boolean attach) {
        return inflate2(context, layout, parent, attach);
    }

    /**
     * Like the overloads above, this only forwards to inflate2 with the same arguments.
     */
    public static View inflateView(Context context, @LayoutRes int layout, ViewGroup parent, boolean attach) {
        return inflate2(context, layout, parent, attach);
    }

    public static View inflateLayout(Context context, @LayoutRes int layout) {
        return inflate(context, layout);
    }

    public static View inflateLayout(Context context, @LayoutRes int layout, ViewGroup parent, boolean attach) {
        return inflate2(context, layout, parent, attach);
    }

    public static View inflateToParent(Context context, @LayoutRes int layout, ViewGroup parent, boolean attach) {
        return inflate2(context, layout, parent, attach);
    }

    public static View createView(Context context, @LayoutRes int layout, ViewGroup parent, boolean attach) {
        return inflate2(context, layout, parent, attach);
    }
    //</editor-fold>

    //<editor-fold desc="布局参数设置">

    public static int getPageSpacing() {
        // Static spacing values are 0 until their setters run, and they are shared by every
        // caller.
        return pageSpacing;
    }

    public static void setPageSpacing(int pageSpacing) {
        DecorationPageHelper.pageSpacing = pageSpacing;
    }

    public static int getItemSpacing() {
        return itemSpacing;
    }

    /** The page's side margin (15dp), as the two-column lists use it beside getItemMargin. */
    public static int getPageMargin() {
        return getSpaceDp15();
    }

    /** The margin between two columns' items (5dp). */
    public static int getItemMargin() {
        return getSpaceDp5();
    }

    public static void setItemSpacing(int itemSpacing) {
        DecorationPageHelper.itemSpacing = itemSpacing;
    }

    public static int getSectionSpacing() {
        return sectionSpacing;
    }

    public static void setSectionSpacing(int sectionSpacing) {
        DecorationPageHelper.sectionSpacing = sectionSpacing;
    }

    //</editor-fold>

    //<editor-fold desc="当前标题">

    public static String getCurrentTitle() {
        return currentTitle;
    }

    public static void setCurrentTitle(String currentTitle) {
        DecorationPageHelper.currentTitle = currentTitle;
    }
    //</editor-fold>

    //<editor-fold desc="创建占位图">


    /**
     * 创建占位图
     */
    public static LoadingPlaceholderDrawable createPlaceholderView(Context context) {
        // Each call returns a new drawable, so callers do not share one placeholder.
        return new LoadingPlaceholderDrawable(context);
    }
    //</editor-fold>

    //<editor-fold desc="Glide图片加载">

    public static void loadImage(Context context, String url, ImageView imageView, int width, int height, RequestOptions option, Drawable placeHolderDrawable) {
        // An empty url returns before Glide is touched, so the ImageView keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The size suffix is added only when both sides are nonzero and the url is not a gif:
        // "a.jpg" with 200 and 100 becomes "a.jpg_200x100".
        if (width != 0 && height != 0) {
            if (!url.contains(".gif")) {
                url = url + "_" + width + "x" + height;
            }
        }

        // The test matches ".gif" anywhere in the url, not only as the extension, and such urls
        // are decoded as animated GIFs.
        if (url.contains(".gif")) {
            RequestBuilder<GifDrawable> builder = Glide.with(context).asGif().load(url);
            if (option != null) {
                builder = builder.apply(option);
            }
            if (placeHolderDrawable != null) {
                builder = builder.placeholder(placeHolderDrawable);
            }
            // Without an ImageView the request is built but never started.
            if (imageView != null) {
                builder.into(imageView);
            }
        } else {
            RequestBuilder<Drawable> builder = Glide.with(context).load(url);
            if (option != null) {
                builder = builder.apply(option);
            }
            if (placeHolderDrawable != null) {
                builder = builder.placeholder(placeHolderDrawable);
            }
            if (imageView != null) {
                builder.into(imageView);
            }
        }
    }


    //</editor-fold>

}
