/*
 * Connects AddressLocationActivity to its layout: eleven fields are assigned views found by id,
 * six views send clicks to the single OnClick method, and the search input also sends each
 * completed edit to OnTextChanged. The views carrying listeners are stored in private fields so
 * unbind can detach each listener after nulling the activity's fields. Because all six sources
 * share one method, OnClick receives the tapped view and has to tell them apart itself.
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

import androidx.recyclerview.widget.RecyclerView;
import app.zalletix.R;
import com.amap.api.maps2d.MapView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds AddressLocationActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class AddressLocationActivity_ViewBinding implements Unbinder {
  private AddressLocationActivity target;

  /**
   * Views that carry listeners set here, kept only so unbind can remove them; the watcher instance
   * is kept too because removeTextChangedListener only removes the same object that was added.
   */
  private View viewEtAddressSearchActivityInput;
  private TextWatcher viewEtAddressSearchActivityInputTextWatcher;
  private View viewLlAddressSearchActivityLocation;
  private View viewIvAddressSearchActivityClear;
  private View viewIvAddressLocationActivityLocation;
  private View viewIbtBack;
  private View viewLlAddressSearchActivityInput;

  @UiThread
  public AddressLocationActivity_ViewBinding(final AddressLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_address_activity, "field 'mRelativeLayout'", RelativeLayout.class);
    // One lookup serves the field and both handlers; castView then checks that the same view is an
    // EditText and throws if it is not.
    view = Utils.findRequiredView(source, R.id.et_address_search_activity_input, "field 'mSearchContent' and method 'OnClick' and method 'OnTextChanged'");
    target.mSearchContent = Utils.castView(view, R.id.et_address_search_activity_input, "field 'mSearchContent'", EditText.class);
    viewEtAddressSearchActivityInput = view;
    // The debouncing listener ignores a tap until the main thread has run after the last accepted
    // one, so rapid taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Only afterTextChanged forwards, so OnTextChanged gets the whole Editable once per edit,
    // after the change is applied; the other two callbacks do nothing.
    viewEtAddressSearchActivityInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtAddressSearchActivityInputTextWatcher);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView_address_activity, "field 'mRecycleView'", RecyclerView.class);
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recycleView_address_search_activity, "field 'mRecyclerViewSearch'", RecyclerView.class);
    // Same field-plus-handler pattern as the search input: the view is cast to TextView for tvCity
    // and also registered for OnClick.
    view = Utils.findRequiredView(source, R.id.ll_address_search_activity_location, "field 'tvCity' and method 'OnClick'");
    target.tvCity = Utils.castView(view, R.id.ll_address_search_activity_location, "field 'tvCity'", TextView.class);
    viewLlAddressSearchActivityLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views with no handler are bound in one typed lookup and are never stored here, since unbind
    // has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_address_search_activity_clear, "field 'ivAddressClear' and method 'OnClick'");
    target.ivAddressClear = Utils.castView(view, R.id.iv_address_search_activity_clear, "field 'ivAddressClear'", ImageView.class);
    viewIvAddressSearchActivityClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_location_activity_location, "field 'ivLocation' and method 'OnClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_address_location_activity_location, "field 'ivLocation'", ImageView.class);
    viewIvAddressLocationActivityLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_address_location_activity_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_address_location_activity_select_city, "field 'tvSelectCity'", TextView.class);
    // The back button and the input container have no activity field; they are bound for clicks
    // only.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'OnClick'");
    viewIbtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_search_activity_input, "method 'OnClick'");
    viewLlAddressSearchActivityInput = view;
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
    // target is read into a local and the field nulled first, so a second call sees null and
    // throws instead of clearing twice.
    AddressLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, then each listener is removed from its stored view, so after unbind
    // neither the activity nor the views refer to this binding.
    target.mMapView = null;
    target.mRelativeLayout = null;
    target.mSearchContent = null;
    target.mRecycleView = null;
    target.mRecyclerViewSearch = null;
    target.tvCity = null;
    target.tvTitle = null;
    target.ivAddressClear = null;
    target.ivLocation = null;
    target.llEmpty = null;
    target.tvSelectCity = null;

    // The input view carries two listeners, so both the click listener and the watcher are removed
    // before the reference is dropped.
    viewEtAddressSearchActivityInput.setOnClickListener(null);
    ((TextView) viewEtAddressSearchActivityInput).removeTextChangedListener(viewEtAddressSearchActivityInputTextWatcher);
    viewEtAddressSearchActivityInputTextWatcher = null;
    viewEtAddressSearchActivityInput = null;
    viewLlAddressSearchActivityLocation.setOnClickListener(null);
    viewLlAddressSearchActivityLocation = null;
    viewIvAddressSearchActivityClear.setOnClickListener(null);
    viewIvAddressSearchActivityClear = null;
    viewIvAddressLocationActivityLocation.setOnClickListener(null);
    viewIvAddressLocationActivityLocation = null;
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
    viewLlAddressSearchActivityInput.setOnClickListener(null);
    viewLlAddressSearchActivityInput = null;
  }
}
