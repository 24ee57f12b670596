/*
 * Binds eleven views of VipCadDetailActivity into its fields, with no click handlers. They are the
 * title, time, name, purchase, points and stock texts, a details row, the usage texts and the
 * confirm button. unbind nulls them all and throws if run twice.
 */
package app.zalletix.zpage.integral;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VipCadDetailActivity_ViewBinding implements Unbinder {
  private VipCadDetailActivity target;

  @UiThread
  public VipCadDetailActivity_ViewBinding(final VipCadDetailActivity target, View source) {
    this.target = target;

    // Id styles are mixed: tv_title and tv_converttime use underscores, while llDetails,
    // mExchangeUseTitle and btnYes are camelCase ids. Each must match the layout exactly.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_converttime = Utils.findRequiredViewAsType(source, R.id.tv_converttime, "field 'tv_converttime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tvPurchase, "field 'tvPurchase'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tvMyIntegral, "field 'tvMyIntegral'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    target.mExchangeUseTitle = Utils.findRequiredViewAsType(source, R.id.mExchangeUseTitle, "field 'mExchangeUseTitle'", TextView.class);
    target.mTvExchangeUse = Utils.findRequiredViewAsType(source, R.id.mTvExchangeUse, "field 'mTvExchangeUse'", TextView.class);
    // btnYes is bound as Button, so a plain TextView at this id would fail the type check.
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btnYes, "field 'btnYes'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCadDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    // Nulling the fields releases the views; after unbind, any read of these fields gives null.
    target.tv_title = null;
    target.tv_converttime = null;
    target.tvName = null;
    target.tvPurchase = null;
    target.tvIntegral = null;
    target.tvMyIntegral = null;
    target.tvStock = null;
    target.llDetails = null;
    target.mExchangeUseTitle = null;
    target.mTvExchangeUse = null;
    target.btnYes = null;
  }
}
