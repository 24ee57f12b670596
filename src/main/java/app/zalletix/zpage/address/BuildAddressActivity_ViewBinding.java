/*
 * Connects BuildAddressActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's field. For the eight clickable views it also attaches a debouncing listener
 * that forwards to OnClick. Lookups are required, so a missing view or one of the wrong type stops
 * binding with an error that names the field. The clickable views are kept here so that unbind,
 * which may run only once, can detach their listeners after nulling the activity's fields.
 */
package app.zalletix.zpage.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.view.customeview.SwitchButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class BuildAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private BuildAddressActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; the back, location and
   * save views have no field on the activity.
   */
  private View disTvView;
  private View cardJustView;
  private View cardReverseView;
  private View cardJustDeleteView;
  private View cardReverseDeleteView;
  private View backView;
  private View locationView;
  private View addView;

  /**
   * Has to run on the UI thread, with source being the root view that contains every id looked up
   * here.
   */
  @UiThread
  public BuildAddressActivity_ViewBinding(BuildAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_build_address_activity_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_build_address_activity_phone, "field 'etPhone'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_build_address_activity_city, "field 'tvCity'", TextView.class);
    // mDisTv is both a field and a click target, so it is found as a plain View, cast for the
    // field, and then kept for unbind.
    view = Utils.findRequiredView(source, app.zalletix.R.id.tv_build_address_activity_dis, "field 'mDisTv' and method 'OnClick'");
    target.mDisTv = Utils.castView(view, app.zalletix.R.id.tv_build_address_activity_dis, "field 'mDisTv'", TextView.class);
    disTvView = view;
    // The debouncing listener ignores further clicks until a reset posted to the view runs, so a
    // quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which finds and casts in one call.
    target.etAddress = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_build_address_activity_address, "field 'etAddress'", EditText.class);
    target.rgTag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rg_build_address_activity_tag, "field 'rgTag'", RadioGroup.class);
    target.ckDefault = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ck_build_address_activity_default, "field 'ckDefault'", SwitchButton.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_build_address_activity_c, "field 'mLinearLayout'", LinearLayout.class);
    target.rb_home = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rb_build_address_activity_tag_home, "field 'rb_home'", RadioButton.class);
    target.rb_company = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rb_build_address_activity_tag_company, "field 'rb_company'", RadioButton.class);
    target.rb_school = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rb_build_address_activity_tag_school, "field 'rb_school'", RadioButton.class);
    target.ed_build_address_activity_name = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ed_build_address_activity_name, "field 'ed_build_address_activity_name'", EditText.class);
    target.ed_build_address_activity_card = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ed_build_address_activity_card, "field 'ed_build_address_activity_card'", EditText.class);
    // Each card image and each delete button follows the same steps as mDisTv: find, cast, store,
    // then attach a listener.
    view = Utils.findRequiredView(source, app.zalletix.R.id.iv_build_address_activity_card_just, "field 'iv_build_address_activity_card_just' and method 'OnClick'");
    target.iv_build_address_activity_card_just = Utils.castView(view, app.zalletix.R.id.iv_build_address_activity_card_just, "field 'iv_build_address_activity_card_just'", ImageView.class);
    cardJustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.iv_build_address_activity_card_reverse, "field 'iv_build_address_activity_card_reverse' and method 'OnClick'");
    target.iv_build_address_activity_card_reverse = Utils.castView(view, app.zalletix.R.id.iv_build_address_activity_card_reverse, "field 'iv_build_address_activity_card_reverse'", ImageView.class);
    cardReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.iv_build_address_activity_card_just_delete, "field 'iv_build_address_activity_card_just_delete' and method 'OnClick'");
    target.iv_build_address_activity_card_just_delete = Utils.castView(view, app.zalletix.R.id.iv_build_address_activity_card_just_delete, "field 'iv_build_address_activity_card_just_delete'", ImageView.class);
    cardJustDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.iv_build_address_activity_card_reverse_delete, "field 'iv_build_address_activity_card_reverse_delete' and method 'OnClick'");
    target.iv_build_address_activity_card_reverse_delete = Utils.castView(view, app.zalletix.R.id.iv_build_address_activity_card_reverse_delete, "field 'iv_build_address_activity_card_reverse_delete'", ImageView.class);
    cardReverseDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Back, location and the save button are bound only to OnClick, so the copy kept here is the
    // only reference this class holds to them.
    view = Utils.findRequiredView(source, app.zalletix.R.id.ibt_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.tv_build_address_activity_location, "method 'OnClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.bt_address_list_activity_add, "method 'OnClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Releases the binding; a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuildAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail at the check above.
    this.target = null;

    // Nulling these fields lets the activity drop its view references; non-view state such as the
    // address fields is left as it is.
    target.tvTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.tvCity = null;
    target.mDisTv = null;
    target.etAddress = null;
    target.rgTag = null;
    target.ckDefault = null;
    target.mLinearLayout = null;
    target.rb_home = null;
    target.rb_company = null;
    target.rb_school = null;
    target.ed_build_address_activity_name = null;
    target.ed_build_address_activity_card = null;
    target.iv_build_address_activity_card_just = null;
    target.iv_build_address_activity_card_reverse = null;
    target.iv_build_address_activity_card_just_delete = null;
    target.iv_build_address_activity_card_reverse_delete = null;

    // Each stored view has its listener removed, so no more OnClick calls reach the released
    // activity, and then the reference is dropped.
    disTvView.setOnClickListener(null);
    disTvView = null;
    cardJustView.setOnClickListener(null);
    cardJustView = null;
    cardReverseView.setOnClickListener(null);
    cardReverseView = null;
    cardJustDeleteView.setOnClickListener(null);
    cardJustDeleteView = null;
    cardReverseDeleteView.setOnClickListener(null);
    cardReverseDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
