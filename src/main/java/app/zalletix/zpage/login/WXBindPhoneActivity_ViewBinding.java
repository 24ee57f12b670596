/*
 * Looks up the back button, the phone input and the next button of a phone-binding screen and
 * stores them in the activity's fields. No listeners are attached here. A missing id or wrong type
 * throws during construction. unbind clears the three fields once and throws if repeated.
 */
package app.zalletix.zpage.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.SeparatorPhoneEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WXBindPhoneActivity_ViewBinding implements Unbinder {
  private WXBindPhoneActivity target;

  @UiThread
  public WXBindPhoneActivity_ViewBinding(WXBindPhoneActivity target, View source) {
    this.target = target;

    target.ibt_back = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ibt_back'", ImageButton.class);
    // The phone field's id is taken from the app.eldatix.wanjiahui resource class, not
    // app.zalletix.R like the other two.
    target.etPhone = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.et_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled here, any later unbind fails the null check above instead of
    // clearing twice.
    this.target = null;

    target.ibt_back = null;
    target.etPhone = null;
    target.btNext = null;
  }
}
