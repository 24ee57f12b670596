/*
 * Binds the six views of the promotion row holder that SelaAdapter creates for every view type
 * other than 7, storing each typed view on the holder and nulling them again in unbind. Several
 * field names differ from their ids: tag comes from tv_active_name and description from
 * tv_description. The id, not the field name, decides which view is found.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProDetailsSelaPopWindow$SelaAdapter$FullReductionViewHolder_ViewBinding implements Unbinder {
  private ProDetailsSelaPopWindow.SelaAdapter.FullReductionViewHolder target;

  @UiThread
  public ProDetailsSelaPopWindow$SelaAdapter$FullReductionViewHolder_ViewBinding(
      ProDetailsSelaPopWindow.SelaAdapter.FullReductionViewHolder target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_active_name, "field 'tag'", TextView.class);
    // name and coupon resolve from the app.eldatix.wanjiahui R class, so the layout must define
    // them there.
    target.name = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_name, "field 'name'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.coupon, "field 'coupon'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    // rl_item is the whole-row view that receives the promotion click listener during binding.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailsSelaPopWindow.SelaAdapter.FullReductionViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.name = null;
    target.coupon = null;
    target.tv_details = null;
    target.description = null;
    target.rl_item = null;
  }
}
