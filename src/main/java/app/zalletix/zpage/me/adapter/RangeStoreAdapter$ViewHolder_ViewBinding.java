/*
 * Connects a RangeStoreAdapter.ViewHolder to its item layout. The constructor looks up four views
 * by id in the source view and stores them in the holder's fields. unbind later sets those fields
 * back to null.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.round.RCImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RangeStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RangeStoreAdapter.ViewHolder target;

  @UiThread
  public RangeStoreAdapter$ViewHolder_ViewBinding(RangeStoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout change shows up as soon as a holder is bound.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", RCImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RangeStoreAdapter.ViewHolder target = this.target;
    // Because target is cleared before the holder's fields, a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvAddress = null;
  }
}
