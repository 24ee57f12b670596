/*
 * Binds the cart fragment's views. The constructor looks up each view by id in the source view,
 * casts it to the field's type and assigns it to the fragment's field. unbind sets those fields
 * back to null once; a second call throws.
 */
package app.zalletix.zpage.cartnew;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  @UiThread
  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_cart_title, "field 'llTitle'", LinearLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_cart_edit, "field 'tvEdit'", CheckedTextView.class);
    target.tv_cart_location = Utils.findRequiredViewAsType(source, R.id.tv_cart_location, "field 'tv_cart_location'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete_all, "field 'llDelete'", LinearLayout.class);
    target.cb_check_all = Utils.findRequiredViewAsType(source, R.id.cb_check_all, "field 'cb_check_all'", CheckBox.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btDelete'", Button.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    // This id is resolved from app.eldatix.wanjiahui.R, as in the fragment's matching BindView
    // annotation.
    target.smartRefresh = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.smartRefreshLayout, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.llNetWork = Utils.findRequiredViewAsType(source, R.id.llNetError, "field 'llNetWork'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.fl_carttip = Utils.findRequiredViewAsType(source, R.id.fl_carttip, "field 'fl_carttip'", FrameLayout.class);
    target.iv_stick = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_stick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // Bindings can be cleared only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null. Its null-checked paths, such as
    // updateAddress and finishRefresh, then do nothing, while unchecked ones would throw
    // NullPointerException.
    target.llTitle = null;
    target.btn_back = null;
    target.tvEdit = null;
    target.tv_cart_location = null;
    target.mTvNotice = null;
    target.llDelete = null;
    target.cb_check_all = null;
    target.btDelete = null;
    target.mRecycler = null;
    target.smartRefresh = null;
    target.rlContent = null;
    target.llNetWork = null;
    target.tvRefresh = null;
    target.fl_carttip = null;
    target.iv_stick = null;
  }
}
