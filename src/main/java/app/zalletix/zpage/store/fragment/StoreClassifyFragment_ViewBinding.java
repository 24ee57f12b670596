/*
 * Connects the categories fragment to its layout: it fills the fragment's view fields, checks that
 * each one has the expected widget type, and sends the clicks of eight views to the fragment's
 * single OnClick handler. Five of those eight views are both stored as a field and listened to.
 * The other three, the reset, empty-home and search views, are held only inside the binding.
 * Several field names do not match their ids, so find a view by the id passed here, not by the
 * field name. unbind reverses everything: it first clears the fragment's fields, then detaches the
 * listeners, and it fails if called twice.
 */
package app.zalletix.zpage.store.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.controls.round.RCRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the fields of StoreClassifyFragment to the views of its layout and sends their clicks to it; every view is required,
 * so a missing id or a wrong type fails at once.
 */
public class StoreClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null value to detect a
   * repeated call.
   */
  private StoreClassifyFragment target;

  /**
   * These references exist only so that unbind can detach the click listeners; the fragment's own
   * fields are cleared separately.
   */
  private View viewtv_price;
  private View viewtv_sales;
  private View viewrb_screening_controls_comprehensive;
  private View viewtv_placeholder_refresh_network;
  private View viewiv_go_top;
  private View viewbt_reset;
  private View viewbt_shop_classify_empty_home;
  private View viewll_search;

  @UiThread
  public StoreClassifyFragment_ViewBinding(final StoreClassifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not the given class, so
    // a changed layout fails at bind time instead of failing later when the field is used.
    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expand_list_view, "field 'expandListView'", ExpandableListView.class);
    target.thirdClassEgv = Utils.findRequiredViewAsType(source, R.id.third_class_egv, "field 'thirdClassEgv'", RecyclerView.class);
    // The field rlThird is bound to the id bottom_rl, not to an id with a matching name.
    target.rlThird = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'rlThird'", RelativeLayout.class);
    // A view used both as a field and for clicks is looked up once: the cast fills the field and
    // the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'OnClick'");
    // castView only checks the type; it fails with the field's description if the view found under
    // tv_price is not a TextView.
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    viewtv_price = view;
    // Every listener calls the same OnClick, so the fragment has to switch on the id of p0 to tell
    // the sort, filter, refresh, go-top, reset, empty-home and search clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tv_sales' and method 'OnClick'");
    target.tv_sales = Utils.castView(view, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    viewtv_sales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_reset = Utils.findRequiredViewAsType(source, R.id.ll_reset, "field 'll_reset'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // The loading, network, refresh and content containers are bound to ids prefixed mll_ and mbt_
    // or to rl_content; tvRefresh, for example, comes from mbt_reset, not from bt_reset.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.mll_loading, "field 'llLoading'", LinearLayout.class);
    target.llNetWork = Utils.findRequiredViewAsType(source, R.id.mll_netWork, "field 'llNetWork'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.mbt_reset, "field 'tvRefresh'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.title_rcr, "field 'bannerLayout'", RCRelativeLayout.class);
    // rbComprehensive is the CheckedTextView whose checked state StoreFilterHelper-style panel
    // code reads and writes; here it only gets its field and click routing.
    view = Utils.findRequiredView(source, R.id.rb_screening_controls_comprehensive, "field 'rbComprehensive' and method 'OnClick'");
    target.rbComprehensive = Utils.castView(view, R.id.rb_screening_controls_comprehensive, "field 'rbComprehensive'", CheckedTextView.class);
    viewrb_screening_controls_comprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTAbRecyclerView = Utils.findRequiredViewAsType(source, R.id.third_recycler_child, "field 'mTAbRecyclerView'", RecyclerView.class);
    target.rl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rl_tab'", RelativeLayout.class);
    // mEmptyView is a LinearLayout found under tv_shop_empty, despite the tv prefix on the id.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_shop_empty, "field 'mEmptyView'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The refresh layout is found under third_recycler_view, so that id names a
    // SmartRefreshLayout, not a RecyclerView.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.third_recycler_view, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.fl_fragment = Utils.findRequiredViewAsType(source, R.id.ll_classify_fragment, "field 'fl_fragment'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.rl_sale = Utils.findRequiredViewAsType(source, R.id.rl_sale, "field 'rl_sale'", RelativeLayout.class);
    // Views needed only for visibility or layout, such as viewShadow, mTopLine and the two line
    // views, are bound as plain View with no type check.
    target.viewShadow = Utils.findRequiredView(source, R.id.ll_shadow, "field 'viewShadow'");
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.img_shop_empty, "field 'iv_empty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_placeholder_refresh_network, "field 'tv_placeholder_refresh_network' and method 'OnClick'");
    target.tv_placeholder_refresh_network = Utils.castView(view, R.id.tv_placeholder_refresh_network, "field 'tv_placeholder_refresh_network'", TextView.class);
    viewtv_placeholder_refresh_network = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_top, "field 'iv_go_top' and method 'OnClick'");
    target.iv_go_top = Utils.castView(view, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
    viewiv_go_top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rvShopList = Utils.findRequiredViewAsType(source, R.id.rvShopList, "field 'rvShopList'", RecyclerView.class);
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.ibt_back = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ibt_back'", ImageButton.class);
    target.mTopLine = Utils.findRequiredView(source, R.id.classify_top_line, "field 'mTopLine'");
    target.mFirstLevelRecycleView = Utils.findRequiredViewAsType(source, R.id.primary_first, "field 'mFirstLevelRecycleView'", RecyclerView.class);
    target.mFlExpandableContent = Utils.findRequiredViewAsType(source, R.id.rl_expandable, "field 'mFlExpandableContent'", FrameLayout.class);
    target.viewLineRlSale = Utils.findRequiredView(source, R.id.viewLineRlSale, "field 'viewLineRlSale'");
    target.mViewBannerBottomLine = Utils.findRequiredView(source, R.id.view_banner_bottom_line, "field 'mViewBannerBottomLine'");
    // bt_reset, bt_shop_classify_empty_home and ll_search have no field on the fragment; the
    // binding's own reference is the only handle that unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.bt_reset, "method 'OnClick'");
    viewbt_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_shop_classify_empty_home, "method 'OnClick'");
    viewbt_shop_classify_empty_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClick'");
    viewll_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreClassifyFragment target = this.target;
    // The check and the clearing of target happen before any field is touched, so a repeated call
    // changes nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment
    // instance lives on, for example on the back stack; touching these fields after unbind throws
    // NullPointerException.
    target.expandListView = null;
    target.thirdClassEgv = null;
    target.rlThird = null;
    target.tv_price = null;
    target.tv_sales = null;
    target.ll_reset = null;
    target.ll_empty = null;
    target.llLoading = null;
    target.llNetWork = null;
    target.tvRefresh = null;
    target.rlContent = null;
    target.bannerLayout = null;
    target.rbComprehensive = null;
    target.mTAbRecyclerView = null;
    target.rl_tab = null;
    target.mEmptyView = null;
    target.tv_empty = null;
    target.mSmartRefreshLayout = null;
    target.fl_fragment = null;
    target.banner = null;
    target.tvHot = null;
    target.rl_sale = null;
    target.viewShadow = null;
    target.iv_empty = null;
    target.tv_placeholder_refresh_network = null;
    target.iv_go_top = null;
    target.rvShopList = null;
    target.constraint = null;
    target.ibt_back = null;
    target.mTopLine = null;
    target.mFirstLevelRecycleView = null;
    target.mFlExpandableContent = null;
    target.viewLineRlSale = null;
    target.mViewBannerBottomLine = null;

    // Detaching each listener breaks the view-to-fragment reference that the anonymous listener
    // holds.
    viewtv_price.setOnClickListener(null);
    viewtv_price = null;
    viewtv_sales.setOnClickListener(null);
    viewtv_sales = null;
    viewrb_screening_controls_comprehensive.setOnClickListener(null);
    viewrb_screening_controls_comprehensive = null;
    viewtv_placeholder_refresh_network.setOnClickListener(null);
    viewtv_placeholder_refresh_network = null;
    viewiv_go_top.setOnClickListener(null);
    viewiv_go_top = null;
    viewbt_reset.setOnClickListener(null);
    viewbt_reset = null;
    viewbt_shop_classify_empty_home.setOnClickListener(null);
    viewbt_shop_classify_empty_home = null;
    viewll_search.setOnClickListener(null);
    viewll_search = null;
  }
}
