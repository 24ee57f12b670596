/*
 * Wires the store home fragment to its layout: it assigns twenty-one typed view fields and routes
 * nine clickable views to the fragment's OnClick. Five of the clickable views (the remind bar, the
 * address suggestion, search, the store row and the QR icon) also become fields. The other four
 * (switch address, pick address, modify address and location) exist only as click sources inside
 * the binding. Every lookup is required, so a layout without one of these ids, or with a different
 * widget type, throws while binding. unbind clears the fragment's fields first and then the
 * listeners, and a second call throws.
 */
package app.zalletix.zpage.store.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the fields of StoreHomeFragment to the views of its layout; every view is required,
 * so a missing id or a wrong type fails at once.
 */
public class StoreHomeFragment_ViewBinding implements Unbinder {
  private StoreHomeFragment target;

  /**
   * The view fields below are held only so that unbind can remove their click listeners; none of
   * them is read anywhere else in this class.
   */
  private View viewRlRemind;

  private View viewAddressSuggest;

  private View viewLlSearch;

  private View viewStoreLayout;

  private View viewIvQr;

  private View viewTvSwitchAddress;

  private View viewTvAddressPick;

  private View viewModifyAddress;

  private View viewTvMainFragmentLocation;

  @UiThread
  public StoreHomeFragment_ViewBinding(final StoreHomeFragment target, View source) {
    this.target = target;

    View view;
    // The string names both the field and the method, so a failed lookup's exception message says
    // which binding broke.
    view = Utils.findRequiredView(source, R.id.rlRemind, "field 'rlRemind' and method 'OnClick'");
    // The cast throws if rlRemind is not a RelativeLayout, which keeps a layout change from
    // turning into a ClassCastException at some later use.
    target.rlRemind = Utils.castView(view, R.id.rlRemind, "field 'rlRemind'", RelativeLayout.class);
    viewRlRemind = view;
    // All nine listeners go to one OnClick, so the fragment must branch on the id of p0; the
    // debouncing wrapper keeps a fast double tap from running it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", RelativeLayout.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.llEmptyDecorate = Utils.findRequiredViewAsType(source, R.id.llEmptyDecorate, "field 'llEmptyDecorate'", LinearLayout.class);
    target.decorateHint = Utils.findRequiredViewAsType(source, R.id.decorate_hint, "field 'decorateHint'", TextView.class);
    target.decorateIcon = Utils.findRequiredViewAsType(source, R.id.decorate_icon, "field 'decorateIcon'", ImageView.class);
    // addressSuggest is typed as a ConstraintLayout here; changing the root tag of that view in
    // the layout breaks this cast at bind time.
    view = Utils.findRequiredView(source, R.id.addressSuggest, "field 'addressSuggest' and method 'OnClick'");
    target.addressSuggest = Utils.castView(view, R.id.addressSuggest, "field 'addressSuggest'", ConstraintLayout.class);
    viewAddressSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // ll_search is both a field and a click target, and the same instance is stored in
    // viewLlSearch for unbind.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'OnClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    // view_pager_store is the custom ViewPagerSlide type, so the layout has to declare that class
    // and not a stock ViewPager.
    target.view_pager_store = Utils.findRequiredViewAsType(source, R.id.view_pager_store, "field 'view_pager_store'", ViewPagerSlide.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.mStatus, "field 'mStatus'", StatusBarView.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.mLayoutBack, "field 'mLayoutBack'", ConstraintLayout.class);
    target.mPlaceholderView = Utils.findRequiredViewAsType(source, R.id.mPlaceholderView, "field 'mPlaceholderView'", PlaceholderView.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.mSend, "field 'mSend'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.storeLayout, "field 'storeLayout' and method 'OnClick'");
    target.storeLayout = Utils.castView(view, R.id.storeLayout, "field 'storeLayout'", ConstraintLayout.class);
    viewStoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    // iv_qr is a LottieAnimationView, so the fragment can animate it as well as receive its
    // clicks.
    view = Utils.findRequiredView(source, R.id.iv_qr, "field 'iv_qr' and method 'OnClick'");
    target.iv_qr = Utils.castView(view, R.id.iv_qr, "field 'iv_qr'", LottieAnimationView.class);
    viewIvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This and the next three address and location views have no field on the fragment; only their
    // clicks reach it.
    view = Utils.findRequiredView(source, R.id.tv_switch_address, "method 'OnClick'");
    viewTvSwitchAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_pick, "method 'OnClick'");
    viewTvAddressPick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyAddress, "method 'OnClick'");
    viewModifyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_fragment_location, "method 'OnClick'");
    viewTvMainFragmentLocation = view;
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
    StoreHomeFragment target = this.target;
    // The target is read and cleared before anything else, so a repeated unbind throws without
    // changing any state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment's view fields are null; code that runs after the view is
    // destroyed must check them before use.
    target.rlRemind = null;
    target.tvRemind = null;
    target.tvHot = null;
    target.location = null;
    target.tvCityName = null;
    target.llEmptyDecorate = null;
    target.decorateHint = null;
    target.decorateIcon = null;
    target.addressSuggest = null;
    target.ll_empty = null;
    target.ll_search = null;
    target.magic_indicator = null;
    target.view_pager_store = null;
    target.banner = null;
    target.mStatus = null;
    target.mLayoutBack = null;
    target.mPlaceholderView = null;
    target.mSend = null;
    target.storeLayout = null;
    target.storeName = null;
    target.iv_qr = null;

    // Clearing each listener releases the anonymous class that holds the fragment, so retained
    // views no longer pin it.
    viewRlRemind.setOnClickListener(null);
    viewRlRemind = null;
    viewAddressSuggest.setOnClickListener(null);
    viewAddressSuggest = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewStoreLayout.setOnClickListener(null);
    viewStoreLayout = null;
    viewIvQr.setOnClickListener(null);
    viewIvQr = null;
    viewTvSwitchAddress.setOnClickListener(null);
    viewTvSwitchAddress = null;
    viewTvAddressPick.setOnClickListener(null);
    viewTvAddressPick = null;
    viewModifyAddress.setOnClickListener(null);
    viewModifyAddress = null;
    viewTvMainFragmentLocation.setOnClickListener(null);
    viewTvMainFragmentLocation = null;
  }
}
