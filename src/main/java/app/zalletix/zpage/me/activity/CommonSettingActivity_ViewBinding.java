/*
 * Fills twelve view fields of the settings screen from one layout: the logout button, the cache
 * size text, the update text, the switch, and the rows for clearing, passwords, version,
 * agreements and about. unbind nulls them all. No click listeners are attached here, so any
 * handling of these rows has to be set up by the activity itself after binding.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.SwitchButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds CommonSettingActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class CommonSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind sets it to null so a repeated call
   * throws instead of clearing twice.
   */
  private CommonSettingActivity target;

  @UiThread
  public CommonSettingActivity_ViewBinding(final CommonSettingActivity target, View source) {
    this.target = target;

    target.btn_logout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", Button.class);
    target.tv_total_cache = Utils.findRequiredViewAsType(source, R.id.tv_total_cache, "field 'tv_total_cache'", TextView.class);
    target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
    // The lookup casts to the custom SwitchButton class, so the layout view with this id must be
    // that type or binding fails.
    target.videoSwitchButton = Utils.findRequiredViewAsType(source, R.id.videoSwitchButton, "field 'videoSwitchButton'", SwitchButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_pwd_login = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'll_pwd_login'", LinearLayout.class);
    target.ll_pwd_pay = Utils.findRequiredViewAsType(source, R.id.ll_pwd_pay, "field 'll_pwd_pay'", LinearLayout.class);
    target.ll_version = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'll_version'", LinearLayout.class);
    target.ll_privitypro = Utils.findRequiredViewAsType(source, R.id.ll_privitypro, "field 'll_privitypro'", LinearLayout.class);
    target.ll_userpro = Utils.findRequiredViewAsType(source, R.id.ll_userpro, "field 'll_userpro'", LinearLayout.class);
    target.tv_toUpdate = Utils.findRequiredViewAsType(source, R.id.tv_toUpdate, "field 'tv_toUpdate'", TextView.class);
    target.ll_aboutus = Utils.findRequiredViewAsType(source, R.id.ll_aboutus, "field 'll_aboutus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected while the activity object is still
    // referenced. Code that touches these fields after unbind will see null.
    target.btn_logout = null;
    target.tv_total_cache = null;
    target.ll_clear = null;
    target.videoSwitchButton = null;
    target.tv_title = null;
    target.ll_pwd_login = null;
    target.ll_pwd_pay = null;
    target.ll_version = null;
    target.ll_privitypro = null;
    target.ll_userpro = null;
    target.tv_toUpdate = null;
    target.ll_aboutus = null;
  }
}
