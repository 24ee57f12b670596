/*
 * Binds the view fields of Header_ReachLayout to the views of its inflated layout and clears them
 * again. ButterKnife.bind, called from Header_ReachLayout's constructors, creates it with the view
 * tree, and unbind releases the references. unbind may run only once.
 */
package app.zalletix.zpage.order.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.OrderDetailsTopPickSelfLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Header_ReachLayout_ViewBinding implements Unbinder {
  private Header_ReachLayout target;

  @UiThread
  public Header_ReachLayout_ViewBinding(Header_ReachLayout target, View source) {
    this.target = target;

    target.layoutDetailsStatusZt = Utils
        .findRequiredViewAsType(source, R.id.layout_details_status_zt, "field 'layoutDetailsStatusZt'", OrderDetailsTopPickSelfLayout.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", TextView.class);
    target.iv_nav = Utils.findRequiredViewAsType(source, R.id.iv_nav, "field 'iv_nav'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAdress = Utils.findRequiredViewAsType(source, R.id.tv_store_adress, "field 'tvStoreAdress'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.ll_multipackage = Utils.findRequiredViewAsType(source, R.id.ll_multipackage, "field 'll_multipackage'", LinearLayout.class);
    target.tv_multipackage = Utils.findRequiredViewAsType(source, R.id.tv_multipackage, "field 'tv_multipackage'", TextView.class);
    target.tv_reach_time = Utils.findRequiredViewAsType(source, R.id.tv_reach_time, "field 'tv_reach_time'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_reach_title = Utils.findRequiredViewAsType(source, R.id.tv_reach_title, "field 'tv_reach_title'", TextView.class);
    target.tv_write_all = Utils.findRequiredViewAsType(source, R.id.tv_write_all, "field 'tv_write_all'", TextView.class);
    target.tvLookMoreWriteOffStore = Utils
        .findRequiredViewAsType(source, R.id.tvLookMoreWriteOffStore, "field 'tvLookMoreWriteOffStore'", TextView.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Header_ReachLayout target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the bound fields stay null until a new binding is created.
    target.layoutDetailsStatusZt = null;
    target.ivCall = null;
    target.iv_nav = null;
    target.tvStoreName = null;
    target.tvStoreAdress = null;
    target.tvStore = null;
    target.ll_multipackage = null;
    target.tv_multipackage = null;
    target.tv_reach_time = null;
    target.tv_notice = null;
    target.tv_reach_title = null;
    target.tv_write_all = null;
    target.tvLookMoreWriteOffStore = null;
    target.tv_temp = null;
  }
}
