/*
 * Binds ten views of VipOrderDetailActivity: an image plus the contact, title, status, copy, name,
 * number, time, way and order-number texts. Nothing here sets a click handler, tvCopy included.
 * unbind nulls every field and can run only once.
 */
package app.zalletix.zpage.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VipOrderDetailActivity_ViewBinding implements Unbinder {
  private VipOrderDetailActivity target;

  @UiThread
  public VipOrderDetailActivity_ViewBinding(final VipOrderDetailActivity target, View source) {
    this.target = target;

    // Each id equals its field name in this binding; for example, R.id.ivImg fills ivImg.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipOrderDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the view references; after unbind, any read of these fields gives null.
    target.ivImg = null;
    target.tv_call = null;
    target.title = null;
    target.tvStatus = null;
    target.tvCopy = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvWay = null;
    target.tvOrderNo = null;
  }
}
