/*
 * Shows a store's category tree beside a paged, sortable goods list, in one of two layouts picked
 * from a stored style preference: style 2 uses a horizontal first-level strip over a second-level
 * expandable list, and the other style uses an expandable first-level list with a third-level tab
 * row and grid. initData asks ClassifyPresenter for the categories, and getStoreCategoryList fills
 * the adapters and expands a default group. The adapter callbacks (onLoadFirstClassGoods,
 * onLoadSecondClassGoods, showThirdClass), the sort buttons and the refresh layout then set the
 * shared fields mCategoryCode, mCategoryType, mPageNum, the clear/refresh flags and
 * mSortBy/mSortWay before requesting goods. Each page comes back through getAppCategoryCommodities
 * into dealDataListResult, which appends to or replaces the list, or shows the empty view. A
 * category banner is loaded separately, and onAdPicSuccess or dismissAppBar shows or hides it.
 */
package app.zalletix.zpage.store.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.BannerImageLoader;
import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.App;
import app.zalletix.common.BackToTopController;
import app.zalletix.common.StoreConfig;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.common.util.RandomTextHelper;
import app.zalletix.listener.RefreshListener;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.entity.resulte.StoreSecondaryClassificationBean;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;
import app.zalletix.model.event.classify.ClassifyEvent;
import app.zalletix.presenter.store.CategoryCommoditiesParams;
import app.zalletix.presenter.store.StorePrimaryParams;
import app.zalletix.util.Navigator;
import app.zalletix.view.controls.round.RCRelativeLayout;
import app.zalletix.zpage.address.AddressSearchActivity;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationHeader;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.zalletix.zpage.store.adapter.ExpandableClassifyAdapter;
import app.zalletix.zpage.store.adapter.PrimaryClassifyAdapter;
import app.zalletix.zpage.store.adapter.SecondClassifyAdapter;
import app.zalletix.zpage.store.adapter.StoreClassifyShopAdapter;
import app.zalletix.zpage.store.adapter.StoreFirstClassifyAdapter;
import app.zalletix.zpage.store.adapter.StoreThirdClassifyAdapter;
import app.zalletix.zpage.store.contact.ClassifyContract;
import app.zalletix.zpage.store.contact.ClassifyPresenter;
import app.zalletix.zpage.store.event.RefreshLoadingEvent;
import app.zalletix.zpage.message.event.SupermarketEvent;
import app.zalletix.zpage.store.helper.StoreFilterHelper;
import app.zalletix.zpage.store.view.SmoothScrollLayoutManager;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;
import app.draleria.bussinessutils.rxbus.ThreadMode;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.net.remote.GsonProvider;
import com.belrotia.point.BuriedPointManager;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class StoreClassifyFragment extends BaseFragment implements RefreshListener, ExpandableClassifyAdapter.OnClassSelectedListener,
    ClassifyContract.ClassifyView, OnRefreshLoadMoreListener {

  /**
   * These values are both the position argument of OnScreeningChanged and what mSortBy holds;
   * getDataList sorts by price only for SORT_BY_PRICE and by sales descending for any other value.
   */
  private static final int SORT_BY_DEFAULT = 0;
  private static final int SORT_BY_PRICE = 1;
  private static final int SORT_BY_SALES_NUM = 2;

  /**
   * The sort ways matter only with price sorting; SORT_BY_PRICE with SORT_WAY_DEFAULT adds neither
   * an ascending nor a descending field to the request.
   */
  private static final int SORT_WAY_DEFAULT = 0;
  private static final int SORT_WAY_ASC = 1;
  private static final int SORT_WAY_DESC = 2;

  private static final String TAG = "StoreClassifyFragment";

  @BindView(R.id.expand_list_view)
  ExpandableListView expandListView;
  @BindView(R.id.third_class_egv)
  RecyclerView thirdClassEgv;
  @BindView(R.id.bottom_rl)
  RelativeLayout rlThird;
  @BindView(R.id.tv_price)
  TextView tv_price;
  @BindView(R.id.tv_sales)
  TextView tv_sales;
  @BindView(R.id.ll_reset)
  LinearLayout ll_reset;
  @BindView(R.id.ll_empty)
  LinearLayout ll_empty;
  @BindView(R.id.mll_loading)
  LinearLayout llLoading;
  @BindView(R.id.mll_netWork)
  LinearLayout llNetWork;
  @BindView(R.id.mbt_reset)
  TextView tvRefresh;
  @BindView(R.id.rl_content)
  RelativeLayout rlContent;
  @BindView(R.id.title_rcr)
  RCRelativeLayout bannerLayout;
  @BindView(R.id.rb_screening_controls_comprehensive)
  CheckedTextView rbComprehensive;
  @BindView(R.id.third_recycler_child)
  RecyclerView mTAbRecyclerView;
  @BindView(R.id.rl_tab)
  RelativeLayout rl_tab;
  @BindView(R.id.tv_shop_empty)
  LinearLayout mEmptyView;
  @BindView(R.id.tv_empty)
  TextView tv_empty;
  @BindView(R.id.third_recycler_view)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.ll_classify_fragment)
  FrameLayout fl_fragment;
  @BindView(R.id.banner)
  Banner banner;
  @BindView(R.id.tv_hot)
  TextView tvHot;
  @BindView(R.id.rl_sale)
  RelativeLayout rl_sale;
  @BindView(R.id.ll_shadow)
  View viewShadow;
  @BindView(R.id.img_shop_empty)
  ImageView iv_empty;
  @BindView(R.id.tv_placeholder_refresh_network)
  TextView tv_placeholder_refresh_network;
  @BindView(R.id.iv_go_top)
  ImageView iv_go_top;
  @BindView(R.id.rvShopList)
  RecyclerView rvShopList;
  @BindView(R.id.constraint)
  ConstraintLayout constraint;
  @BindView(R.id.ibt_back)
  ImageButton ibt_back;
  @BindView(R.id.classify_top_line)
  View mTopLine;
  @BindView(R.id.primary_first)
  RecyclerView mFirstLevelRecycleView;
  @BindView(R.id.rl_expandable)
  FrameLayout mFlExpandableContent;
  @BindView(R.id.viewLineRlSale)
  View viewLineRlSale;
  @BindView(R.id.view_banner_bottom_line)
  View mViewBannerBottomLine;

  private SecondClassifyAdapter secondAdapter;
  private PrimaryClassifyAdapter primaryAdapter;
  private StoreThirdClassifyAdapter thirdAdapter;

  /**
   * Replaced by the presenter's list in getStoreCategoryList; the first-level click handler
   * indexes it by adapter position, so it must stay the same list that was given to the adapter.
   */
  private List<StorePrimaryClassificationBean> primaryList = new ArrayList<>();
  private List<StoreSecondaryClassificationBean> secondList = new ArrayList<>();
  /**
   * The last page returned; it stays null until the first goods result arrives, after which it is
   * never null, and onLoadMore compares its size with pageSize.
   */
  private List<CategoryCommoditiesResult.ListBean> pages;


  /**
   * 1-based page index; reset to 1 for every new category, sort or refresh, and raised only in
   * onLoadMore.
   */
  private int mPageNum = 1;
  /**
   * When true, dealDataListResult drops the current goods before showing the result and shows the
   * empty view if nothing came back; load-more sets it false so pages append.
   */
  private boolean isClearShopData = false;
  /**
   * Passed to fillThirdClassify; showThirdClass sets it false, and first- and second-level picks
   * set it back to true.
   */
  private boolean isSelect = true;
  /**
   * True for pull-to-refresh and load-more, where the refresh header or footer already shows
   * progress, so getDataList skips the skeleton.
   */
  private boolean isRefreshLoad = false;
  /**
   * Set by showBack, which must run before initView for the back button to appear; it also stops
   * getStoreCategoryList from requesting the banner.
   */
  private boolean isActivity = false;
  private ClassifyPresenter classifyPresenter;
  private boolean isTop = false;
  private int pageSize = DecorationDataRepository.defaultPageSize;
  /**
   * Index of the last chosen third-level tab; positionAll(positionAll) reapplies it after a sort
   * change or refresh.
   */
  private int positionAll;
  /**
   * Code and type of the parent of the current second-level pick, used to reload the banner when
   * the "全部" third-level entry is chosen.
   */
  private String mCategoryCode, mFirsCategoryCode, mFirsCategoryType;
  private String mCategoryType;
  private SkeletonScreen skeletonScreen;
  private StoreClassifyShopAdapter shopAdapter;
  private BackToTopController recycleViewTopHelper;
  /**
   * Running vertical scroll of the shop list since the last hideGoToTopView, compared with the
   * controller's trigger distance.
   */
  private int mScrollDy;
  /**
   * Starts at sales so the first request sorts by salesNum descending, matching the sales tab that
   * initView styles as selected.
   */
  private int mSortBy = SORT_BY_SALES_NUM;
  private int mSortWay = SORT_WAY_DEFAULT;


  private boolean isSecondModel = false;
  private StoreFirstClassifyAdapter firstLevelAdapter;
  private ExpandableClassifyAdapter expandableAdapter;

  @Override
  public void onStart() {
    super.onStart();
    // From here the @Subscribe onEvent handlers receive RxBus events; unregistering happens in
    // onDestroyView.
    RxBus.getDefault().register(this);
  }

  @Override
  public void onNetBreakUp() {
    super.onNetBreakUp();
    hintLoading();
    llLoading.setVisibility(View.GONE);
    rlContent.setVisibility(View.GONE);
    llNetWork.setVisibility(View.VISIBLE);
    constraint.setVisibility(View.GONE);
    tvRefresh.setOnClickListener(v -> initData());
  }

  @Override
  public void onNetReConnected() {
    super.onNetReConnected();
    llLoading.setVisibility(View.GONE);
    llNetWork.setVisibility(View.GONE);
    rlContent.setVisibility(View.VISIBLE);
    constraint.setVisibility(View.VISIBLE);
    initData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, R.layout.fragment_store_new_classify, false, true);
  }

  @Override
  public void initView() {
    super.initView();
    // Must be read before the calls below, since each of them branches on isSecondModel.
    isSecondModel = UserPrefs.getInstance().getStoreClassifyStyle() == 2;

    initBackView();
    initViewByStyle();
    // initExpandableRecycleView must run after this branch because it attaches whichever of
    // secondAdapter or primaryAdapter was just created.
    if (isSecondModel) {
      initFirstLevel();
      initStyle2ExpandableRecycleViewAdapter();
    } else {
      initStyle1ExpandableRecycleViewAdapter();
      initThirdHorRecycleView();
      initThirdGridRecycleView();
    }
    initExpandableRecycleView();

    initShopListView();
    initRefreshLayoutView();

    // The sales tag is the price button's toggle state: true means the next price tap sorts
    // ascending.
    tv_sales.setTag(true);
    StoreFilterHelper.getInstance().styleSelectedSecond(getContext(), tv_price, tv_sales);
    // The skeleton stays until dealDataListResult or showEmptyView hides it.
    showSkeletonAnim();

    classifyPresenter = new ClassifyPresenter(this);
    initListener();
  }

  private void initViewByStyle() {
    mTopLine.setVisibility(isSecondModel ? View.VISIBLE : View.GONE);
    mFirstLevelRecycleView.setVisibility(isSecondModel ? View.VISIBLE : View.GONE);
    viewLineRlSale.setVisibility(isSecondModel ? View.VISIBLE : View.GONE);
    //banner上的分割线与切换tab标签的区分
    mViewBannerBottomLine.setVisibility(!isSecondModel ? View.VISIBLE : View.GONE);
    rl_tab.setVisibility(!isSecondModel ? View.VISIBLE : View.GONE);
    rbComprehensive.setVisibility(!isSecondModel ? View.VISIBLE : View.GONE);
  }

  private void initFirstLevel() {
    // The smooth scroller spends 300/densityDpi milliseconds per pixel, so at 480 dpi a 400 px
    // scroll takes about 250 ms.
    mFirstLevelRecycleView.setLayoutManager(
        new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
          LinearSmoothScroller linearSmoothScroller =
              new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                  return 300f / displayMetrics.densityDpi;
                }
              };
          linearSmoothScroller.setTargetPosition(position);
          startSmoothScroll(linearSmoothScroller);
        }
      }
    );
    BaseDecoration mDecoration = new BaseDecoration(1, (int) getResources().getDimension(R.dimen.dp_23));
    mFirstLevelRecycleView.addItemDecoration(mDecoration);
    initFirstLevelAdapter();
    mFirstLevelRecycleView.setAdapter(firstLevelAdapter);
  }

  /**
   * The adapter is created once; reattaching the click listener replaces any earlier one.
   */
  private void initFirstLevelAdapter() {
    if (firstLevelAdapter == null) {
      firstLevelAdapter = new StoreFirstClassifyAdapter(null);
    }
    firstLevelAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
      // The clicked index matches primaryList because getStoreCategoryList passes that same list
      // to setNewData.
      StorePrimaryClassificationBean bean = primaryList.get(i);
      List<StoreSecondaryClassificationBean> child = bean.getChildCategory();
      // A first-level entry without children loads its own goods directly. The
      // second-level list is not rebuilt.
      if (ListUtils.isEmpty(child)) {
        isClearShopData = true;
        mCategoryCode = bean.getCategoryCode();
        mCategoryType = bean.getCategoryType();
        isRefreshLoad = false;
        isSelect = true;
        mPageNum = 1;
        getDataList(mPageNum);
      } else {
        // Reattaching the adapter makes the ExpandableListView rebuild its groups from the new
        // second-level children.
        secondAdapter.replaceSecondaryData(child, bean);
        expandListView.setAdapter(secondAdapter);
        // With more than one child, group 1 is expanded first, then expandDefaultGroup(0) expands
        // group 0, and the expand listener collapses group 1; with three children only group 0
        // stays open.
        if (child.size()>1) {
          expandListView.expandGroup(1, false);
          expandListView.setSelectedGroup(1);
          secondAdapter.notifyDataSetChanged();
        }
        expandDefaultGroup(0);
      }
      mFirstLevelRecycleView.smoothScrollToPosition(i);
      firstLevelAdapter.setSelectedPosition(i);
      firstLevelAdapter.notifyDataSetChanged();
      trackEvent(bean.getCategoryCode(), bean.getName());
    });
  }

  private void initStyle2ExpandableRecycleViewAdapter() {
    secondAdapter = new SecondClassifyAdapter(getContext(), secondList);
    secondAdapter.setOnClassSelectedListener(this);
  }

  private void initStyle1ExpandableRecycleViewAdapter() {
    primaryAdapter = new PrimaryClassifyAdapter(mContext, primaryList);
    primaryAdapter.setOnClassSelectedListener(this);
  }

  /**
   * In style 2 the list is narrowed to dp_89 inside a frame with top and right margins and the
   * background color.
   */
  private void initExpandableRecycleView() {
    if(isSecondModel) {
      FrameLayout.LayoutParams expandableListViewLayoutParams = (FrameLayout.LayoutParams) expandListView.getLayoutParams();
      expandableListViewLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_89);
      expandableListViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      expandListView.setLayoutParams(expandableListViewLayoutParams);

      RelativeLayout.LayoutParams flExpandableListViewLayoutParams = (RelativeLayout.LayoutParams) mFlExpandableContent.getLayoutParams();
      flExpandableListViewLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_89);
      flExpandableListViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      flExpandableListViewLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
      flExpandableListViewLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
      mFlExpandableContent.setBackgroundColor(getResources().getColor(R.color.background_color));
      mFlExpandableContent.setLayoutParams(flExpandableListViewLayoutParams);
    }
    // The same adapter serves as the group and child click listener, so it decides what a tap on
    // either does.
    expandableAdapter = isSecondModel? secondAdapter:primaryAdapter;

    expandListView.setAdapter(expandableAdapter);
    expandListView.setOnGroupClickListener(expandableAdapter);
    expandListView.setOnChildClickListener(expandableAdapter);
    // Keeps at most one group open: with four groups, expanding group 2 collapses 0, 1 and 3.
    expandListView.setOnGroupExpandListener(groupPosition -> {
        //只展开一个分组
        int len = expandListView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < len; i++) {
          if (i != groupPosition) {
            expandListView.collapseGroup(i);
          }
        }
      }
    );
  }

  private void initThirdHorRecycleView() {
    // Uses the same slowed smooth scroller as the first-level strip.
    mTAbRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
      @Override
      public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
          new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
              return 300f / displayMetrics.densityDpi;
            }
          };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
      }
    });
    initThirdAdapter();
    BaseDecoration mDecoration = new BaseDecoration(1, (int) getResources().getDimension(R.dimen.dp_10));
    mTAbRecyclerView.addItemDecoration(mDecoration);
    mTAbRecyclerView.setAdapter(thirdAdapter);
  }

  private void initThirdGridRecycleView() {
    // Three columns, with a fixed 20 px top offset above every cell.
    thirdClassEgv.setLayoutManager(new GridLayoutManager(mContext, 3));
    thirdClassEgv.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                 @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = 20;
      }
    });
    // The tab row and the grid share one thirdAdapter, so a check state set in one shows in both.
    initThirdAdapter();
    thirdClassEgv.setAdapter(thirdAdapter);
  }

  private void initThirdAdapter() {
    if (thirdAdapter == null) {
      thirdAdapter = new StoreThirdClassifyAdapter(null);
    }
    // Forwards the clicked index to showThirdClass together with the matching bean from
    // primaryAdapter's third-level list, or null when that list is empty.
    thirdAdapter.setOnItemClickListener((baseQuickAdapter, view, i) ->
      showThirdClass(i, ListUtils.isEmpty(primaryAdapter.getThirdClassList()) ? null : primaryAdapter.getThirdClassList().get(i)
      )
    );
  }

  /**
   * Sends the "category_id_click" analytics event with the category code and name; used for
   * first-level and third-level picks.
   */
  public static void trackEvent(String id, String categoryName) {
    HashMap<String, Object> map = MapFactory.ofObjectMap();
    map.put("分类对应ID", id);
    map.put("分类对应名称", categoryName);
    BuriedPointManager.getInstance().trackEvent(App.getInstance(), "category_id_click", map);
  }

  private void initShopListView() {
    shopAdapter = new StoreClassifyShopAdapter(null);
    SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(mContext);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    rvShopList.setLayoutManager(layoutManager);
    rvShopList.setAdapter(shopAdapter);

    // The trigger distance is read once here and captured by the scroll listener below.
    recycleViewTopHelper = new BackToTopController(null, null, false);
    int mGoTopDynamicFavor = (int) recycleViewTopHelper.getTriggerDistance().getValue();
    rvShopList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Idle hands the go-top view to the controller; any other scroll state cancels what the
        // controller is doing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // 空闲状态
          recycleViewTopHelper.onScrollIdle(iv_go_top);
        } else {
          recycleViewTopHelper.cancel();
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getLayoutManager() == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
          return;
        }
        // Downward scrolls add and upward scrolls subtract; with a trigger of 1000, scrolling down
        // 1200 shows the button and then up 300 (sum 900) hides it.
        mScrollDy += dy;
        if (mScrollDy >= mGoTopDynamicFavor) {
          if (iv_go_top.getVisibility() != View.VISIBLE) {
            iv_go_top.setVisibility(View.VISIBLE);
          }
        } else {
          if (iv_go_top.getVisibility() != View.GONE) {
            iv_go_top.setVisibility(View.GONE);
          }
        }
        // The third-level adapter is rebound on every scroll callback.
        if (thirdAdapter != null) {
          thirdAdapter.notifyDataSetChanged();
        }
      }
    });

    shopAdapter.setOnItemClickListener((adapter, view, position) -> {
      // The position is checked against the data size before reading, so a tap outside the data
      // does nothing.
      if (position < shopAdapter.getData().size()) {
        CategoryCommoditiesResult.ListBean listBean = shopAdapter.getData().get(position);
        startGoodsDetail(listBean);
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("商品ID", listBean.getCommodityName());
        BuriedPointManager.getInstance().trackEvent(mContext, "cat_commodity_click", map);
      }
    });
    initGoToTopView();
  }

  /**
   * Inside StoreClassifyActivity the button is raised by dp_50.
   */
  private void initGoToTopView() {
    if (getActivity() instanceof StoreClassifyActivity) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_go_top.getLayoutParams();
      layoutParams.bottomMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_50);
      iv_go_top.setLayoutParams(layoutParams);
    }

    // Resets the scroll sum and hides the button before jumping to the top without animation.
    iv_go_top.setOnClickListener(view -> {
      hideGoToTopView();
      rvShopList.scrollToPosition(0);
      BuriedPointManager.getInstance().trackEvent(mContext, "cat_back-to-top_click");
    });
  }

  private void startGoodsDetail(CategoryCommoditiesResult.ListBean listBean) {
    Navigator.startProductDetail(getActivity(), String.valueOf(listBean.getStoreCommodityId()));
    overridePendingTransition();
  }

  /**
   * Does nothing unless showBack was called before initView.
   */
  private void initBackView() {
    if (isActivity) {
      ibt_back.setVisibility(View.VISIBLE);
      ibt_back.setOnClickListener(view -> getActivity().finish());
    }
  }

  private void initListener() {
    // Tapping the shadow closes the filter popup; the CommodityBinder listener registered below is
    // removed in onDestroyView.
    viewShadow.setOnClickListener(v ->
      StoreFilterHelper.getInstance().hidePopup(rlThird, rl_sale, rbComprehensive)
    );
    CommodityBinder.getInstance().registDataChangeListener(this);
  }

  private void initRefreshLayoutView() {
    // This fragment receives both pull-to-refresh and load-more, which drive paging through
    // onRefresh and onLoadMore.
    mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

    mSmartRefreshLayout.setRefreshHeader(new DecorationHeader(getContext()));
    mSmartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(getContext()));
  }

  public void showBack() {
    isActivity = true;
  }

  /**
   * The first call binds a 30-row shimmer placeholder over the shop list; later calls reshow it
   * and hide the empty view. Making the refresh layout visible undoes the GONE set by the empty
   * states.
   */
  private void showSkeletonAnim() {
    mSmartRefreshLayout.setVisibility(View.VISIBLE);
    if (skeletonScreen != null) {
      skeletonScreen.show();
      if (mEmptyView.getVisibility() == View.VISIBLE) {
        mEmptyView.setVisibility(View.GONE);
      }
    } else {
      skeletonScreen = Skeleton.bind(rvShopList)
        .adapter(shopAdapter)
        .shimmer(true)
        .angle(30)
        .color(R.color.white)
        .frozen(true)
        .duration(800)
        .count(30)
        .load(R.layout.item_skeleton_news)
        .show();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      BuriedPointManager.getInstance().pageEnd("category_view");
    } else {
      BuriedPointManager.getInstance().pageStart("category_view");
    }
  }

  @OnClick({R.id.iv_go_top, R.id.tv_price, R.id.tv_sales, R.id.rb_screening_controls_comprehensive, R.id.bt_reset, R.id.bt_shop_classify_empty_home, R.id.tv_placeholder_refresh_network,
            R.id.ll_search
  })
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.bt_shop_classify_empty_home:
        startActivity(new Intent(mContext, AddressSearchActivity.class));
        break;
      case R.id.tv_price:
        //设置背景为选中的样式
        StoreFilterHelper.getInstance().styleSelectedFirst(getContext(), tv_price, tv_sales);
        // The tag alternates the direction: the first tap sorts ascending and sets false, the next
        // sorts descending and sets true, and so on.
        if ((boolean) tv_sales.getTag()) {
          StoreFilterHelper.getInstance().setDrawableRight(getContext(), R.drawable.icon_price_ascending, tv_price);
          tv_sales.setTag(false);
          // The literal 1 is SORT_BY_PRICE.
          OnScreeningChanged(1, SORT_WAY_ASC);//升序
        } else {
          StoreFilterHelper.getInstance().setDrawableRight(getContext(), R.drawable.icon_price_descending, tv_price);
          tv_sales.setTag(true);
          OnScreeningChanged(1, SORT_WAY_DESC);//降序
        }
        BuriedPointManager.getInstance().trackEvent(mContext, "cat_price_click");
        break;
      case R.id.tv_sales:
      // Both the sales tab and the network retry placeholder reset the price styling and reload
      // page 1 by sales descending.
      case R.id.tv_placeholder_refresh_network:
        allPriceSales();
        OnScreeningChanged(SORT_BY_SALES_NUM, SORT_WAY_DEFAULT);
        break;
      case R.id.bt_reset:
        // Reset reloads the whole category list, not just the goods.
        classifyPresenter.loadStoreCategoryList(new StorePrimaryParams(StoreConfig.getStoreId(), StoreConfig.getChannelId()));
        break;
      case R.id.rb_screening_controls_comprehensive:
        StoreFilterHelper.getInstance().toggleExpand(rlThird, rl_sale, rbComprehensive);
        break;
      // Only the analytics event is sent here; scrolling to the top is done by the listener set in
      // initGoToTopView.
      case R.id.iv_go_top:
        //回到顶部
        BuriedPointManager.getInstance().trackEvent(mContext, "cat_back-to-top_click");
        break;
      case R.id.ll_search:
        BuriedPointManager.getInstance().trackEvent(mContext, "cat_search_click");
        Navigator.startSearch(getActivity(), 2, tvHot.getText().toString());
        break;
      default:
        break;
    }
  }

  //选中第三级分类中的指定项
  private void positionAll(int position) {
    if (thirdAdapter == null) {
      return;
    }
    for (int i = 0; i < thirdAdapter.getData().size(); i++) {
      if (i == position) {
        thirdAdapter.getData().get(i).setChecked(true);
        if ("全部".equals(thirdAdapter.getData().get(i).getName())) {
          // Categories of type "1" use channel "0" for the banner, others use the channel id
          // resource; the other loadAdPic calls follow the same rule.
          classifyPresenter.loadAdPic("1".equals(mFirsCategoryType) ? "0"
            : App.getInstance().getString(R.string.easy_channel_id), mFirsCategoryCode);
        } else {
          dismissAppBar(0);
        }
      } else {
        thirdAdapter.getData().get(i).setChecked(false);
      }
    }
  }

  @Override
  public void initData() {
    String storeId;
    String channelId;
    if (!StringUtils.isEmpty(App.getInstance().storeId)) {
      storeId = App.getInstance().storeId;
      channelId = App.getInstance().channelId;
    } else {
      storeId = null;
      channelId = null;
    }
    if (StringUtils.isEmpty((storeId)) && !StringUtils.isEmpty(StoreConfig.getStoreId())) {
      storeId = StoreConfig.getStoreId();
      channelId = StoreConfig.getChannelId();
    }

    if (!StringUtils.isEmpty(storeId) && !StringUtils.isEmpty(channelId)) {
      classifyPresenter.loadStoreCategoryList(new StorePrimaryParams(StoreConfig.getStoreId(), StoreConfig.getChannelId()));
    } else {
      // Without a store, the loading, empty and reset panels are switched by the helper instead of
      // requesting categories.
      StoreFilterHelper.getInstance().switchPanels(llLoading, ll_empty, ll_reset);
    }
    // The hot-search hint shown in the search box is refreshed on each call.
    RandomTextHelper.getInstance().showRandomText(tvHot, UserPrefs.getInstance().getHotSearch());
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!isHidden()) {
      BuriedPointManager.getInstance().pageStart("category_view");
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (!isHidden()) {
      BuriedPointManager.getInstance().pageEnd("category_view");
    }
  }

  private void getDataList(int pageIndex) {
    // Refresh and load-more show their own indicator, so the skeleton appears only for a fresh
    // selection.
    if (!isRefreshLoad) {
      showSkeletonAnim();
    }
    // Page 1 clears the footer's no-more-data state so load-more works again after an earlier
    // short page.
    if (pageIndex == 1) {
      if (mSmartRefreshLayout != null) {
        mSmartRefreshLayout.resetNoMoreData();
      }
    }
    CategoryCommoditiesParams requestParams = new CategoryCommoditiesParams();
    requestParams.setStoreId(StoreConfig.getStoreId());
    requestParams.setCategoryCode(mCategoryCode);
    requestParams.setPageIndex("" + pageIndex);
    requestParams.setPageSize(pageSize);
    requestParams.setCategoryType(mCategoryType);
    // Paging requests keep the price sort the user picked; otherwise they sort by sales descending.
    ArrayList<String> desc = new ArrayList<>();
    // For example, price with SORT_WAY_DESC sends desc [commodityPrice]; price with
    // SORT_WAY_DEFAULT sends no sort field at all.
    if (mSortBy == SORT_BY_PRICE) {
      desc.add("commodityPrice");
      if (mSortWay == SORT_WAY_ASC) {
        requestParams.setAscs(desc);
      } else if (mSortWay == SORT_WAY_DESC) {
        requestParams.setDesc(desc);
      }
    } else {
      desc.add("salesNum");
      requestParams.setDesc(desc);
    }
    classifyPresenter.loadCategoryCommodities(requestParams);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    RxBus.getDefault().unRegister(this);
    RandomTextHelper.getInstance().dispose();
    CommodityBinder.getInstance().removeDataChangeListener(this);
    if (recycleViewTopHelper != null) {
      recycleViewTopHelper.cancel();
    }
  }

  /**
   * 获取需要展示的一级目录
   */
  private int getDefaultExpandGroupPosition() {
    // Returns the index of App's target category in primaryList, or 0 when there is none;
    // getModuleData also returns 0 when nothing matches.
    if (!StringUtils.isEmpty(App.getInstance().targetCategoryId)) {
      return getModuleData(App.getInstance().targetCategoryId);
    }
    return 0;
  }

  /**
   * 默认展开一级分类，展开一条
   */
  private void expandDefaultGroup(int position) {
    // Expands without animation, scrolls the group into view and tells the active adapter which
    // group is selected.
    expandListView.expandGroup(position, false);
    expandListView.setSelectedGroup(position);
    if (isSecondModel) {
      secondAdapter.onGroupSelected(position, false);
    } else {
      primaryAdapter.onGroupSelected(position, false);
    }


  }

  /**
   * 加载一级分类
   */
  @Override
  public void getStoreCategoryList(List<StorePrimaryClassificationBean> primaryClassifyListBeans) {
    // An empty or null list switches to the empty and reset panels and leaves the adapters
    // untouched.
    if (primaryClassifyListBeans == null || primaryClassifyListBeans.size() == 0) {
      StoreFilterHelper.getInstance().switchPanels(llLoading, ll_empty, ll_reset);
      return;
    }
    llLoading.setVisibility(View.GONE);

    // Stored before computing the position, because getModuleData searches primaryList.
    primaryList = primaryClassifyListBeans;
    int position = getDefaultExpandGroupPosition();
    if (isSecondModel) {
      // The helper receives primaryList before it reaches the adapter; the second-level list shows
      // the children of the selected first-level entry and always opens its own group 0.
      StoreFilterHelper.getInstance().addAllCategoryItems(primaryList);
      firstLevelAdapter.setSelectedPosition(position);
      firstLevelAdapter.setNewData(primaryList);
      secondAdapter.replaceSecondaryData(primaryList.get(position).getChildCategory(),primaryList.get(position));
      expandDefaultGroup(0);
      mFirstLevelRecycleView.scrollToPosition(position);
    } else {
      // In style 1 the target first-level group itself is expanded.
      primaryAdapter.replaceData(primaryClassifyListBeans);
      expandDefaultGroup(position);
    }

    // The banner for the selected first-level entry is requested only when the fragment is not
    // running with the back button.
    if (!isActivity && !ListUtils.isEmpty(primaryClassifyListBeans)) {
      StorePrimaryClassificationBean primaryClassificationBean = primaryClassifyListBeans.get(position);
      String categoryType = primaryClassificationBean.getCategoryType();
      classifyPresenter.loadAdPic("1".equals(categoryType) ? "0" : App.getInstance().getString(R.string.easy_channel_id),
        primaryClassificationBean.getCategoryCode()
      );
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshLoadingEvent.RefreshEvent event) {
    // 延迟500毫秒后隐藏加载
    Observable.timer(500, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(aLong -> {
        if (event.isRefresh) {
          hintLoading();
        }
      });
  }


  /**
   * 商品分类
   */
  @Override
  public void getAppCategoryCommodities(CategoryCommoditiesResult result) {
    // A null result is treated as an empty page, so pages is never null after the first callback.
    if (result != null && result.getList() != null) {
      pages = result.getList();
    } else {
      pages = new ArrayList<>();
    }
    dealDataListResult(result);

  }

  private void dealDataListResult(CategoryCommoditiesResult result) {
    if(mSmartRefreshLayout!=null) {
      // Whichever of load-more or refresh is running is finished; otherwise this was a fresh
      // selection and the skeleton is hidden.
      if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
        mSmartRefreshLayout.finishLoadMore();
      } else if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
        mSmartRefreshLayout.finishRefresh();
      } else {
        StoreFilterHelper.getInstance().hideSkeleton(skeletonScreen, fl_fragment, rbComprehensive, rl_sale);
      }
    }else {
      StoreFilterHelper.getInstance().hideSkeleton(skeletonScreen, fl_fragment, rbComprehensive, rl_sale);
    }


    // A page shorter than pageSize marks the end: with pageSize 20, 13 items disables load-more,
    // while exactly 20 leaves it enabled.
    if (result == null || result.getList() == null || result.getList().size() < pageSize) {
      mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    // Clearing before adding makes a new category or refresh replace the old goods, and the go-top
    // button starts over.
    if (isClearShopData) {
      shopAdapter.getData().clear();
      hideGoToTopView();
    }
    if (result != null && !ListUtils.isEmpty(result.getList()) && result.getList().size() != 0) {
      mEmptyView.setVisibility(View.GONE);
      // mPageNum above 1 means load-more, so results are appended; page 1 replaces the list.
      if (mPageNum > 1) {
        shopAdapter.addData(result.getList());
      } else {
        shopAdapter.setNewData(result.getList());
      }

      ShopNumManager.getInstance().onCommoditiesLoaded(result.getList());

      //加载三级分类筛选
      StoreFilterHelper.getInstance().fillThirdClassify(thirdAdapter,primaryAdapter, mCategoryCode, mCategoryType, rbComprehensive,
                                                        isSelect, mTAbRecyclerView, rvShopList
      );
    } else {
      // An empty load-more page leaves the existing list; only a new query shows the "no matching
      // goods" view.
      if (isClearShopData == true) {
        //隐藏列表
        mSmartRefreshLayout.setVisibility(View.GONE);
        //显示空布局
        mEmptyView.setVisibility(View.VISIBLE);
        tv_empty.setText("抱歉，没和符合条件的商品~");
        iv_empty.setImageResource(R.drawable.img_default_commodity);
        tv_placeholder_refresh_network.setVisibility(View.INVISIBLE);
      }
    }
  }



  /**
   * 排序与筛选
   *
   * @param position 排序位置 0:综合排序 1:按价格排序 2:按销量排序
   * @param type     排序方式
   */
  public void OnScreeningChanged(int position, int type) {
    CategoryCommoditiesParams requestParams = StoreFilterHelper.getInstance().buildStoreRequest(mCategoryCode, mCategoryType);
    int defaultPageSize = pageSize;

    switch (position) {
      case SORT_BY_DEFAULT://综合排序
        StoreFilterHelper.getInstance().toggleExpand(rlThird, rl_sale, rbComprehensive);
        break;
      case SORT_BY_PRICE:
        StoreFilterHelper.getInstance().collapseExpand(rlThird, rbComprehensive);
        List<String> priceParams = new ArrayList<>();
        priceParams.add("commodityPrice");

        if (type == SORT_WAY_ASC) {//asc 升序
          requestParams.setAscs(priceParams);
        } else if (type == SORT_WAY_DESC) {//desc 降序

          requestParams.setDesc(priceParams);
        }
        // The page size is set explicitly so the first page matches what onLoadMore and
        // dealDataListResult compare with.
        requestParams.setPageSize(defaultPageSize);
        mPageNum = 1;
        mSortBy = SORT_BY_PRICE;
        mSortWay = type;
        positionAll(positionAll);
        showSkeletonAnim();
        classifyPresenter.loadCategoryCommodities(requestParams);
        break;
      case SORT_BY_SALES_NUM:
        StoreFilterHelper.getInstance().collapseExpand(rlThird, rbComprehensive);
        List<String> params = new ArrayList<>();
        params.add("salesNum");
        requestParams.setDesc(params);
        requestParams.setPageSize(defaultPageSize);
        mPageNum = 1;
        mSortBy = SORT_BY_SALES_NUM;
        positionAll(positionAll);
        showSkeletonAnim();
        classifyPresenter.loadCategoryCommodities(requestParams);
        break;
      default:
        break;
    }
  }

  /**
   * 显示网络异常的空布局
   */
  @Override
  public void showEmptyView() {
    // Shows the network-error state with the retry placeholder, which OnClick routes to a
    // sales-sorted reload.
    StoreFilterHelper.getInstance().hideSkeleton(skeletonScreen, fl_fragment, rbComprehensive, rl_sale);
    tv_empty.setText("网络异常，请切换网络~");
    mSmartRefreshLayout.setVisibility(View.GONE);
    mEmptyView.setVisibility(View.VISIBLE);
    rbComprehensive.setVisibility(View.GONE);
    iv_empty.setImageResource(R.drawable.img_default_network);
    tv_placeholder_refresh_network.setVisibility(View.VISIBLE);

    hideGoToTopView();
  }

  /**
   * Resetting the sum means the button reappears only after scrolling the trigger distance again.
   */
  private void hideGoToTopView() {
    mScrollDy = 0;
    iv_go_top.setVisibility(View.GONE);
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    isClearShopData = false;
    isRefreshLoad = true;
    ++mPageNum;
    //请求下一页
    if (pages.size() == pageSize) {
      getDataList(mPageNum);
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    isClearShopData = true;
    isRefreshLoad = true;
    mPageNum = 1;
    allPriceSales();
    getDataList(mPageNum);
    positionAll(positionAll);
  }

  @Override
  public void onLoadFirstClassGoods(StorePrimaryClassificationBean _primaryClassificationBean, String categoryType) {
    if (ListUtils.isEmpty(_primaryClassificationBean.getChildCategory())) {
      isClearShopData = true;
      mCategoryCode = _primaryClassificationBean.getCategoryCode();
      mCategoryType = categoryType;
      isRefreshLoad = false;
      isSelect = true;
      mPageNum = 1;
      getDataList(mPageNum);
    }
  }

  @Override
  public void onLoadSecondClassGoods(String categoryType, String categoryCode, String firsCategoryCode, boolean parentPosition) {
    isClearShopData = true;
    mCategoryCode = String.valueOf(categoryCode);
    mCategoryType = categoryType;
    mFirsCategoryCode = firsCategoryCode;
    mFirsCategoryType = categoryType;
    isRefreshLoad = false;
    mPageNum = 1;

    if (parentPosition) {
      if (!isSecondModel) {
        StoreFilterHelper.getInstance().fillThirdClassify(thirdAdapter,primaryAdapter, mCategoryCode, mCategoryType,
                                                          rbComprehensive, isSelect, mTAbRecyclerView, rvShopList
        );
      }
      allPriceSales();//先设置样式再请求数据
      classifyPresenter.loadAdPic("1".equals(mCategoryType) ? "0" : App.getInstance().getString(R.string.easy_channel_id), firsCategoryCode);
      getDataList(1);
    }
    isSelect = true;
  }

  private void allPriceSales() {
    StoreFilterHelper.getInstance().styleSelectedSecond(getContext(), tv_price, tv_sales);
    StoreFilterHelper.getInstance().setDrawableRight(getContext(), R.drawable.icon_price_default, tv_price);
    tv_sales.setTag(true);//下一次点击价格时按升序
    mSortBy = SORT_BY_SALES_NUM;
  }

  @Override
  public void showThirdClass(int positionItem, StoreThirdClassificationBean thirdClassificationBean) {
    // A third-level pick always starts a fresh page-1 query with isSelect false, so
    // fillThirdClassify is told this came from a tab.
    isClearShopData = true;
    isSelect = false;
    isRefreshLoad = false;
    mPageNum = 1;
    positionAll = positionItem;
    if (isSecondModel) {
      // Choosing "全部" reloads the banner for the parent category; any other entry hides the
      // banner.
      if(thirdClassificationBean!=null && "全部".equals(thirdClassificationBean.getName())){
        classifyPresenter.loadAdPic("1".equals(mFirsCategoryType) ? "0"
          : App.getInstance().getString(R.string.easy_channel_id), mFirsCategoryCode);
      }else {
        dismissAppBar(0);
      }
      // In style 2 the category comes from secondAdapter's third-level list; if that list is empty
      // the current category is reloaded unchanged.
      if (!ListUtils.isEmpty(secondAdapter.getThirdClassList())) {

        StoreThirdClassificationBean currentThirdClassificationBean = secondAdapter.getThirdClassList().get(positionItem);
        mCategoryCode = currentThirdClassificationBean.getCategoryCode();
        mCategoryType = currentThirdClassificationBean.getCategoryType();
        trackEvent(mCategoryCode, currentThirdClassificationBean.getName());
      }

    } else {
      // In style 1 the tabs are rechecked and scrolled to the pick, the popup is closed, and the
      // category comes from primaryAdapter's list.
      positionAll(positionItem);
      mTAbRecyclerView.smoothScrollToPosition(positionItem);
      thirdAdapter.notifyDataSetChanged();

      StoreFilterHelper.getInstance().hidePopup(rlThird, rl_sale, rbComprehensive);
      if (!ListUtils.isEmpty(primaryAdapter.getThirdClassList())) {

        StoreThirdClassificationBean currentThirdClassificationBean = primaryAdapter.getThirdClassList().get(positionItem);
        mCategoryCode = currentThirdClassificationBean.getCategoryCode();
        mCategoryType = currentThirdClassificationBean.getCategoryType();
        trackEvent(mCategoryCode, currentThirdClassificationBean.getName());
      }
    }
    // The sort is reset to sales before page 1 is requested.
    allPriceSales();
    getDataList(1);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SupermarketEvent.RefreshSupermarketEvent event) {
    // A refresh event reloads the category list, as the retry button does.
    if (event.isRefresh) {
      initData();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ClassifyEvent.JumpEvent event) {
    if (!event.isJump) {
      return;
    }
    getModuleData(event.categoryId);
  }

  /**
   * Linear search comparing the string form of each entry's id; the first match wins, and no match
   * or an empty list gives 0.
   */
  private int getModuleData(String primaryId) {
    int position = 0;
    for (int index = 0; index < primaryList.size(); index++) {
      if (primaryId.equals(String.valueOf(primaryList.get(index).getId()))) {
        position = index;
        break;
      }
    }
    return position;
  }

  @Override
  public void onAdPicSuccess(MerHomeFramePageResult merHomeFramePageResult) {
    // No result or no modules hides the banner; the first module's extend JSON can also hide the
    // header when its showType is "1" and ads are disabled.
    if (merHomeFramePageResult == null) {
      isTop = false;
      dismissAppBar(0);
      return;
    }

    if (ListUtils.isEmpty(merHomeFramePageResult.getPageModuleList())) {
      dismissAppBar(0);
      return;
    }

    String moduleExtend = merHomeFramePageResult.getPageModuleList().get(0).getExtend();
    if (!TextUtils.isEmpty(moduleExtend)) {
      DecorationExtendEntity extendEntity = GsonProvider.getInstance().getGson().fromJson(moduleExtend, DecorationExtendEntity.class);
      if (extendEntity != null
        && !TextUtils.isEmpty(extendEntity.getShowType())
        && extendEntity.getShowType().equals("1")
        && !App.getInstance().adEnabled) {
        constraint.setVisibility(View.GONE);
        return;
      }
    }

    isTop = true;
    List<MerHomeFramePageResult.PageModuleListBean.PmContentListBean> pmContentList = merHomeFramePageResult
      .getPageModuleList()
      .get(0)
      .getPmContentList();

    try {
      if (!ListUtils.isEmpty(pmContentList)) {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) constraint.getLayoutParams();
        // These flags let the banner header scroll away with the list and collapse; dismissAppBar
        // replaces them when hiding.
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        constraint.setLayoutParams(layoutParams);

        banner.setVisibility(View.VISIBLE);
        constraint.setVisibility(View.VISIBLE);

        //设置banner样式
        banner.setBannerStyle(0);
        banner.setDelayTime(3000);
        banner.setImageLoader(new BannerImageLoader());

        List<String> images = new ArrayList<>();
        for (int i = 0; i < pmContentList.size(); i++) {
          images.add(pmContentList.get(i).getValue());
        }
        //设置图片集合
        if (!ListUtils.isEmpty(images)) {
          banner.setImages(images);
        }
        banner.isAutoPlay(true);
        banner.start();

        //设置Banner的监听事件
        banner.setOnBannerListener(position -> {
          BuriedPointManager.getInstance().trackEvent(getContext(), "category_ad_click");
          DecorationEntity.DecorationDetail decorationDetail = new DecorationEntity.DecorationDetail();
          decorationDetail.setLinkType(pmContentList.get(position).getLinkType());
          decorationDetail.setLinkValue(pmContentList.get(position).getLinkValue());
          DecorationJumper.getInstance().jumpByLinkTypeInModule(getContext(), decorationDetail, null);
        });
      }
    } catch (Exception e) {
      // Any failure while setting up the banner hides it instead.
      e.printStackTrace();
      dismissAppBar(0);
    }
  }

  /**
   * Hides the banner and its header and sets the given scroll flags; the callers pass 0, so the
   * hidden header does not scroll.
   */
  private void dismissAppBar(@AppBarLayout.LayoutParams.ScrollFlags int scrollFlags) {
    banner.setVisibility(View.GONE);
    constraint.setVisibility(View.GONE);

    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) constraint.getLayoutParams();
    layoutParams.setScrollFlags(scrollFlags);
    constraint.setLayoutParams(layoutParams);
  }

  @Override
  public void onNeedfresh() {
    // Rebinds the shown goods rows and hides the go-top button.
    if (shopAdapter != null) {
      shopAdapter.notifyDataSetChanged();
    }
    if (iv_go_top != null) {
      iv_go_top.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRefresh() {
    //nothing
  }
}
