/*
 * Shows an often-buy list followed by a titled for-you section, stacked in one RecyclerView
 * through vlayout's DelegateAdapter. onViewCreated binds the views, wires the refresh layout and
 * adapter, then initBuyData asks the presenter for two loads. The presenter reports back through
 * dealCommonShop, which rebuilds the section order, and onCartForUSuccess, which only feeds the
 * for-you adapter and the load-more state. Data is requested again on resume, when the fragment is
 * unhidden, on pull-to-refresh and from the retry button. The error and network callbacks swap the
 * list for the error panel and back.
 */
package app.zalletix.zpage.cart_kotlin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.util.RefreshUtils;
import app.zalletix.zpage.cart_kotlin.contract.CartContract;
import app.zalletix.zpage.cart_kotlin.adapter.CartForUTitleAdapter;
import app.zalletix.zpage.cart_kotlin.adapter.CartForYouAdapter;
import app.zalletix.zpage.cart_kotlin.adapter.EmptyAdapter;
import app.zalletix.zpage.cart_kotlin.adapter.OftenBuyAdapter;
import app.zalletix.zpage.cart_kotlin.presenter.CartOFenBuyPresenter;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public final class OftenBuyFragment extends BaseFragment implements CartContract.CartShopView, OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * Shared Factory through which callers obtain new fragments with newInstance().
     */
    public static final OftenBuyFragment.Factory Companion = new OftenBuyFragment.Factory();
    /**
     * Each lazy runs its factory on the first getValue and then returns that same instance, so
     * every dealCommonShop rebuild reuses the same adapter objects and their items.
     */
    private final Lazy adapters$delegate = LazyKt.lazy(AdaptersFactory.INSTANCE);
    private final Lazy cartForUTitleAdapter$delegate = LazyKt.lazy(CartForUTitleAdapterFactory.INSTANCE);
    private final Lazy cartForYouAdapter$delegate = LazyKt.lazy(CartForYouAdapterFactory.INSTANCE);
    private final Lazy oftenBuyAdapter$delegate = LazyKt.lazy(OftenBuyAdapterFactory.INSTANCE);
    private final Lazy emptyAdapter$delegate = LazyKt.lazy(EmptyAdapterFactory.INSTANCE);
    /**
     * The first getMPresenter call fixes the value for good: if the fragment has no activity at
     * that moment, null is cached and initBuyData then never sends requests.
     */
    private final Lazy mPresenter$delegate = LazyKt.lazy(new PresenterFactory());
    /**
     * Sent as the page size of every commodity search; onCartForUSuccess also compares result
     * counts against the literal 30.
     */
    private int pageSize = 30;
    /**
     * Chooses between replacing and appending for-you items; from its starting value of 1 a result
     * replaces the list.
     */
    private int pageIndex = 1;
    private int totalPage = 1;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerview;
    private LinearLayout llNetError;
    private TextView tvRefresh;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager virtualLayoutManager;

   private final ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>> getAdapters() {
      return (ArrayList) adapters$delegate.getValue();
   }

   private final CartForUTitleAdapter getCartForUTitleAdapter() {
      return (CartForUTitleAdapter) cartForUTitleAdapter$delegate.getValue();
   }

   private final CartForYouAdapter getCartForYouAdapter() {
      return (CartForYouAdapter) cartForYouAdapter$delegate.getValue();
   }

   private final CartOFenBuyPresenter getMPresenter() {
      return (CartOFenBuyPresenter) mPresenter$delegate.getValue();
   }

   private final OftenBuyAdapter getOftenBuyAdapter() {
      return (OftenBuyAdapter) oftenBuyAdapter$delegate.getValue();
   }

   private final EmptyAdapter getEmptyAdapter() {
      return (EmptyAdapter) emptyAdapter$delegate.getValue();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates the often-buy layout through BaseFragment's helper rather than calling the
      // inflater directly.
      return super.onCreateView(inflater, container, R.layout.fragment_cart_ofen_buy, false, true);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.mSmartRefresh = (SmartRefreshLayout) view.findViewById(app.eldatix.wanjiahui.R.id.smartRefreshLayout);
      this.mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
      this.llNetError = (LinearLayout) view.findViewById(R.id.llNetError);
      this.tvRefresh = (TextView) view.findViewById(R.id.tvRefresh);
      // Builds the layout manager and DelegateAdapter before requesting data, so a presenter
      // callback finds them set; callbacks still null-check both.
      this.initBuyView();
      this.initBuyData();
   }

   private final void initBuyView() {
      DecorationAnimHeader header = new DecorationAnimHeader(this.getContext());
      header.setBg(this.getResources().getColor(R.color.background_color));
      SmartRefreshLayout refreshLayout = this.mSmartRefresh;
      if (refreshLayout != null) {
         refreshLayout.setRefreshHeader((RefreshHeader) header);
         DecorationFooter footer = new DecorationFooter(refreshLayout.getContext());
         footer.setEnable(true);
         refreshLayout.setRefreshFooter((RefreshFooter) footer);
         // Load-more is enabled, but onLoadMore only ends the footer animation and requests no
         // further page.
         refreshLayout.setEnableLoadMore(true);
         refreshLayout.setEnableRefresh(true);
         // The fragment implements both listener interfaces, so one instance handles pulls and
         // load-more gestures.
         refreshLayout.setOnRefreshListener((OnRefreshListener) this);
         refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
      }

      Context context = this.getContext();
      if (context != null) {
         // DelegateAdapter needs the VirtualLayoutManager it lays out with, and both go to the
         // RecyclerView. Without a context neither is created, and dealCommonShop then skips
         // setAdapters.
         this.virtualLayoutManager = new VirtualLayoutManager(context);
         this.delegateAdapter = new DelegateAdapter(this.virtualLayoutManager);
         RecyclerView recyclerView = this.mRecyclerview;
         if (recyclerView != null) {
            recyclerView.setLayoutManager(this.virtualLayoutManager);
         }

         recyclerView = this.mRecyclerview;
         if (recyclerView != null) {
            recyclerView.setAdapter(this.delegateAdapter);
         }
      }

   }

   private final void initBuyData() {
      CartOFenBuyPresenter presenter = this.getMPresenter();
      if (presenter != null) {
         // Two independent requests per call: a paged commodity search for the current store using
         // pageIndex and pageSize, and loadCommonShops with the fixed arguments 1 and 50.
         presenter.searchCommodities(AppConfig2.getStoreId(), this.pageIndex, this.pageSize);
         presenter.loadCommonShops(1, 50);
      }

   }

   /**
    * Left empty, so presenter calls to show or hide a loading dialog have no effect here.
    */
   @Override
   public void showLoadingDialog() {
   }

   @Override
   public void hintLoadingDialog() {
   }

   /**
    * Updates the footer state, then fills the for-you adapter and shows its title only when items
    * arrived; a null result only ends load-more.
    */
   @Override
   public void onCartForUSuccess(CategoryCommoditiesResult categoryCommoditiesResult) {
      CartForYouAdapter cartForYouAdapter = this.getCartForYouAdapter();
      if (cartForYouAdapter != null) {
         if (categoryCommoditiesResult != null) {
            List<CategoryCommoditiesResult.ListBean> list = categoryCommoditiesResult.getList();
            // Assumes getList() is non-null. Example: 12 items (fewer than 30) mark the footer as
            // having no more data, while exactly 30 items or an empty list end load-more normally.
            if (!list.isEmpty() && categoryCommoditiesResult.getList().size() < 30) {
               this.totalPage = categoryCommoditiesResult.getPageSize();
               this.finishLoadMoreWithNoMoreData();
            } else {
               this.finishLoadMore();
            }
         } else {
            this.finishLoadMore();
         }

         // pageIndex above 1 appends to the existing items; at 1 the list is replaced, so repeated
         // reloads do not pile up duplicates.
         if (this.pageIndex > 1) {
            cartForYouAdapter.appendItems(categoryCommoditiesResult != null ? categoryCommoditiesResult.getList() : null);
         } else {
            cartForYouAdapter.setItems(categoryCommoditiesResult != null ? categoryCommoditiesResult.getList() : null);
         }

         if (categoryCommoditiesResult != null) {
            List<CategoryCommoditiesResult.ListBean> items = categoryCommoditiesResult.getList();
            // A null result skips this block and leaves the title's previous visibility unchanged.
            if (!items.isEmpty()) {
               this.getCartForUTitleAdapter().setShowForU(true);
            } else {
               this.getCartForUTitleAdapter().setShowForU(false);
            }
         }
      }

   }

   /**
    * Ends the refresh animation, hides the error panel and rebuilds the sections in a fixed order:
    * often-buy items or the empty placeholder, then the for-you title, then the for-you list.
    */
   @Override
   public void dealCommonShop(CategoryCommoditiesResult categoryCommoditiesResult) {
      RefreshUtils.finishRefresh(this.mSmartRefresh);
      if (this.mSmartRefresh != null) {
         this.mSmartRefresh.setVisibility(View.VISIBLE);
      }

      if (this.llNetError != null) {
         this.llNetError.setVisibility(View.GONE);
      }

      // Clearing first keeps repeated calls from resume, unhide or refresh from stacking the same
      // adapters again.
      this.getAdapters().clear();
      List<CategoryCommoditiesResult.ListBean> list = categoryCommoditiesResult != null ? categoryCommoditiesResult.getList() : null;
      // A null result, a null list and an empty list all fall through to the EmptyAdapter
      // placeholder.
      if (list != null && !list.isEmpty()) {
         this.getOftenBuyAdapter().setItems(list);
         this.getAdapters().add(this.getOftenBuyAdapter());
      } else {
         this.getAdapters().add(this.getEmptyAdapter());
      }

      this.getAdapters().add(this.getCartForUTitleAdapter());
      this.getAdapters().add(this.getCartForYouAdapter());
      if (this.delegateAdapter != null) {
         // setAdapters replaces DelegateAdapter's sub-adapter list; notifyDataSetChanged then
         // redraws every section from the new order.
         this.delegateAdapter.setAdapters((List) this.getAdapters());
      }

      if (this.delegateAdapter != null) {
         this.delegateAdapter.notifyDataSetChanged();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Reloads both sections every time the fragment resumes, so returning to it shows fresh
      // data.
      this.initBuyData();
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      // onHiddenChanged fires on show/hide transactions rather than resume, so data is reloaded
      // here when the fragment becomes visible again.
      if (!hidden) {
         this.initBuyData();
      }

   }

   @Override
   public void onRefresh(RefreshLayout refreshLayout) {
      // A pull reruns both requests; the spinner stops in dealCommonShop or onError.
      this.initBuyData();
   }

   @Override
   public void onLoadMore(RefreshLayout refreshLayout) {
      SmartRefreshLayout smartRefresh = this.mSmartRefresh;
      if (smartRefresh != null) {
         // Only stops the load-more animation after a 500 ms delay; no further page is requested.
         smartRefresh.finishLoadMore(500);
      }

   }

   private final void finishLoadMoreWithNoMoreData() {
      // Finds the layout again through getView(), so this must run while the fragment still has a
      // view; if the id is absent, null is returned and nothing happens.
      SmartRefreshLayout layout = (SmartRefreshLayout) this.getView().findViewById(R.id.smartRefresh);
      if (layout != null) {
         layout.finishLoadMoreWithNoMoreData();
      }

   }

   private final void finishLoadMore() {
      SmartRefreshLayout layout = (SmartRefreshLayout) this.getView().findViewById(R.id.smartRefresh);
      if (layout != null) {
         layout.finishLoadMore();
      }

   }

   @Override
   public void onError(String msg) {
      // Stops the refresh spinner and loading state, then swaps the list for the error panel. Each
      // error installs a new retry listener that replaces the previous one and reruns both
      // requests.
      RefreshUtils.finishRefresh(this.mSmartRefresh);
      this.hintLoading();
      SmartRefreshLayout smartRefresh = this.mSmartRefresh;
      if (smartRefresh != null) {
         smartRefresh.setVisibility(View.GONE);
      }

      LinearLayout netError = this.llNetError;
      if (netError != null) {
         netError.setVisibility(View.VISIBLE);
      }

      TextView refresh = this.tvRefresh;
      if (refresh != null) {
         refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               OftenBuyFragment.this.initBuyData();
            }
         });
      }

   }

   @Override
   public void onNetBreakUp() {
      // Shows the same error panel as onError, but leaves the refresh spinner and loading state
      // untouched.
      super.onNetBreakUp();
      SmartRefreshLayout smartRefresh = this.mSmartRefresh;
      if (smartRefresh != null) {
         smartRefresh.setVisibility(View.GONE);
      }

      LinearLayout netError = this.llNetError;
      if (netError != null) {
         netError.setVisibility(View.VISIBLE);
      }

      TextView refresh = this.tvRefresh;
      if (refresh != null) {
         refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               OftenBuyFragment.this.initBuyData();
            }
         });
      }

   }

   @Override
   public void onNetReConnected() {
      // Only restores visibility; no data is reloaded until the next resume, unhide, pull or
      // retry.
      super.onNetReConnected();
      SmartRefreshLayout smartRefresh = this.mSmartRefresh;
      if (smartRefresh != null) {
         smartRefresh.setVisibility(View.VISIBLE);
      }

      LinearLayout netError = this.llNetError;
      if (netError != null) {
         netError.setVisibility(View.GONE);
      }

   }

   @Override
   public void onRefresh() {
   }

   // Creates the presenter lazily; yields null while the fragment has no activity
   private final class PresenterFactory extends Lambda<CartOFenBuyPresenter> implements Function0<CartOFenBuyPresenter> {
      @Override
      public final CartOFenBuyPresenter invoke() {
         CartOFenBuyPresenter presenter;
         FragmentActivity activity = OftenBuyFragment.this.getActivity();
         if (activity != null) {
            // Passes this fragment as the contract view, so the presenter's results come back to
            // dealCommonShop, onCartForUSuccess and onError.
            CartContract.CartShopView cartView = OftenBuyFragment.this;
            presenter = new CartOFenBuyPresenter(cartView, activity);
         } else {
            presenter = null;
         }

         return presenter;
      }

      PresenterFactory() {
         super(0);
      }
   }

   /**
    * newInstance creates a fragment with no arguments; all of its state is set up later in
    * onViewCreated.
    */
   public static final class Factory {
      public final OftenBuyFragment newInstance() {
         return new OftenBuyFragment();
      }

      private Factory() {
      }
   }
}
