/*
 * Looks up a refund-reason row's name text, check box and clickable container in the item view and
 * stores them in a RefundReasonAdapter.RefundViewHoer. unbind clears the three fields.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RefundReasonAdapter$RefundViewHoer_ViewBinding implements Unbinder {
  private RefundReasonAdapter.RefundViewHoer target;

  @UiThread
  public RefundReasonAdapter$RefundViewHoer_ViewBinding(RefundReasonAdapter.RefundViewHoer target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is of another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, app.zalletix.R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.rlReason = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rlReason, "field 'rlReason'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundReasonAdapter.RefundViewHoer target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.checkBox = null;
    target.rlReason = null;
  }
}
