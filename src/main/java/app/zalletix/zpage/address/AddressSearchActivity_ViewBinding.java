/*
 * Wires the views of an AddressSearchActivity layout into that activity's fields and routes their
 * events back to it. The constructor looks up each view by id and casts it to the field's type.
 * Each clickable view gets a debouncing listener that calls the activity's single OnClick, and the
 * address input also gets a text watcher that forwards to OnTextChanged. Every view that carries a
 * listener is also kept here, so unbind, called once at teardown, can null the activity's fields
 * and detach each listener.
 */
package app.zalletix.zpage.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.customeview.PlaceholderView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

public class AddressSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first thing in unbind, so a null value marks the bindings as already released and
   * makes a second unbind throw.
   */
  private AddressSearchActivity target;

  /**
   * Each of the following View fields holds a view that was given a listener. They are kept only
   * so unbind can detach that listener and are never handed to the activity.
   */
  private View ivBackView;

  private View tvAddView;

  private View tvCurrentAddressView;

  private View tvReloadView;

  private View etAddressInputView;

  /**
   * The exact watcher instance added to the input, stored because removeTextChangedListener must
   * be given the same object to take it off.
   */
  private TextWatcher etAddressInputTextWatcher;

  private View ivAddressClearView;

  private View ivBtnUpArrowView;

  private View tvCloseView;

  private View tvLoginView;

  private View llLocationView;

  private View btAddView;

  private View llInputView;

  private View tvReloadNearView;

  /**
   * Must run on the main thread. If source lacks a required id, or a view has the wrong class, the
   * ButterKnife lookup throws IllegalStateException naming the field from the quoted description,
   * so the layout and the activity's fields must agree.
   */
  @UiThread
  public AddressSearchActivity_ViewBinding(AddressSearchActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is looked up as a plain
    // View, then cast for the field, then given its listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_address_search_activity_col, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not run OnClick twice. Every clickable view here calls
    // the same OnClick, which must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Like placeholderView and tv_close further down, this id is taken from a different R class
    // than the app's own, so the inflated layout must contain that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'OnClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.llAddressList = Utils.findRequiredViewAsType(source, R.id.ll_address_search_activity_listShow, "field 'llAddressList'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_address_search_activity_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_search_activity_address, "field 'tvCurrentAddress' and method 'OnClick'");
    target.tvCurrentAddress = Utils.castView(view, R.id.tv_address_search_activity_address, "field 'tvCurrentAddress'", TextView.class);
    tvCurrentAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_search_activity_reload, "field 'tvReload' and method 'OnClick'");
    target.tvReload = Utils.castView(view, R.id.tv_address_search_activity_reload, "field 'tvReload'", TextView.class);
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // This view gets two bindings, a click listener and a text watcher, which is why the lookup
    // description names both OnClick and OnTextChanged.
    view = Utils.findRequiredView(source, R.id.et_address_search_activity_input, "field 'etAddressInput', method 'OnClick', and method 'OnTextChanged'");
    target.etAddressInput = Utils.castView(view, R.id.et_address_search_activity_input, "field 'etAddressInput'", EditText.class);
    etAddressInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Only afterTextChanged forwards to the activity, passing the Editable after every edit,
    // including edits made in code. The other two callbacks are left empty.
    etAddressInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.OnTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etAddressInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_address_search_activity_clear, "field 'ivAddressClear' and method 'OnClick'");
    target.ivAddressClear = Utils.castView(view, R.id.iv_address_search_activity_clear, "field 'ivAddressClear'", ImageView.class);
    ivAddressClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The views from here through mMapView only fill fields. They get no listeners, so this class
    // keeps no copy of them.
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_address_search_activity_noLogin, "field 'llNoLogin'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_address_search_activity_login, "field 'llLogin'", LinearLayout.class);
    target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_search_activity_list, "field 'rvAddressList'", RecyclerView.class);
    target.rvAddressThree = Utils.findRequiredViewAsType(source, R.id.rv_address_search_activity_list_three, "field 'rvAddressThree'", RecyclerView.class);
    target.llSearchList = Utils.findRequiredViewAsType(source, R.id.ll_address_search_activity_searchList, "field 'llSearchList'", LinearLayout.class);
    target.rl_address_location_activity_search = Utils.findRequiredViewAsType(source, R.id.rl_address_location_activity_search, "field 'rl_address_location_activity_search'", RelativeLayout.class);
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_address_search_activity_searchList, "field 'rvSearchList'", RecyclerView.class);
    target.rl_address_location_activity = Utils.findRequiredViewAsType(source, R.id.rl_address_location_activity, "field 'rl_address_location_activity'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_address_location_activity_map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_up_arrow, "field 'iv_btn_up_arrow' and method 'OnClick'");
    target.iv_btn_up_arrow = Utils.castView(view, R.id.iv_btn_up_arrow, "field 'iv_btn_up_arrow'", ImageView.class);
    ivBtnUpArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Field-only as well, like locationLoading and ivLocation below.
    target.rv_address_nearby_activity_list = Utils.findRequiredViewAsType(source, R.id.rv_address_nearby_activity_list, "field 'rv_address_nearby_activity_list'", RecyclerView.class);
    // These ids come from app.eldatix.wanjiahui.R, not app.zalletix.R, so the layout must define
    // them under that package.
    target.placeholderView = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.placeholderView, "field 'placeholderView'", PlaceholderView.class);
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.tv_close, "field 'tv_close' and method 'OnClick'");
    target.tv_close = Utils.castView(view, app.eldatix.wanjiahui.R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.locationLoading = Utils.findRequiredViewAsType(source, R.id.locationLoading, "field 'locationLoading'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    // These five views are bound only for clicks and are not stored on the target, so they do not
    // appear in the field nulling in unbind().
    view = Utils.findRequiredView(source, R.id.tv_address_search_activity_login, "method 'OnClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_search_activity_location, "method 'OnClick'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_address_search_activity_add, "method 'OnClick'");
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_search_activity_input, "method 'OnClick'");
    llInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_search_activity_reload_near, "method 'OnClick'");
    tvReloadNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSearchActivity target = this.target;
    // target is cleared before anything else so that a repeated call stops at this check and
    // throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding on to the view tree after unbinding. Any
    // activity code that reads these fields afterwards will see null.
    target.scrollView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tv_add = null;
    target.llAddressList = null;
    target.tvCity = null;
    target.tvCurrentAddress = null;
    target.tvReload = null;
    target.etAddressInput = null;
    target.ivAddressClear = null;
    target.llNoLogin = null;
    target.llLogin = null;
    target.rvAddressList = null;
    target.rvAddressThree = null;
    target.llSearchList = null;
    target.rl_address_location_activity_search = null;
    target.rvSearchList = null;
    target.rl_address_location_activity = null;
    target.mMapView = null;
    target.iv_btn_up_arrow = null;
    target.rv_address_nearby_activity_list = null;
    target.placeholderView = null;
    target.tv_close = null;
    target.locationLoading = null;
    target.ivLocation = null;

    // Detaching each listener drops the view's reference to a listener that captures the activity,
    // and the stored copy is dropped afterwards.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvCurrentAddressView.setOnClickListener(null);
    tvCurrentAddressView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
    // The input is stored as a plain View, so it is cast back to TextView to remove the watcher.
    // That removal only works with the same instance that was added in the constructor.
    etAddressInputView.setOnClickListener(null);
    ((TextView) etAddressInputView).removeTextChangedListener(etAddressInputTextWatcher);
    etAddressInputTextWatcher = null;
    etAddressInputView = null;
    ivAddressClearView.setOnClickListener(null);
    ivAddressClearView = null;
    ivBtnUpArrowView.setOnClickListener(null);
    ivBtnUpArrowView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
    llInputView.setOnClickListener(null);
    llInputView = null;
    tvReloadNearView.setOnClickListener(null);
    tvReloadNearView = null;
  }
}
