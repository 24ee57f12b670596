/*
 * Connects ApplyLeaderActivity to its form layout: the constructor finds an image, a title, text
 * inputs for name and id card, texts for store, sex and phone, and an apply button under source
 * and stores them on the activity, and unbind clears them. This binding attaches no click
 * listeners, so taps on these views are not routed anywhere by this binding.
 */
package app.zalletix.zpage.leader;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApplyLeaderActivity_ViewBinding implements Unbinder {
  private ApplyLeaderActivity target;

  @UiThread
  public ApplyLeaderActivity_ViewBinding(ApplyLeaderActivity target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    // Requested as TextView, so the activity's et_phone field must be declared as TextView or a
    // supertype for this assignment to compile.
    target.et_phone = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.et_phone, "field 'et_phone'", TextView.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyLeaderActivity target = this.target;
    // Calling unbind twice throws here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_title = null;
    target.et_name = null;
    target.tv_store = null;
    target.tv_sex = null;
    target.et_phone = null;
    target.et_idcard = null;
    target.btn_apply = null;
  }
}
