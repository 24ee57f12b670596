/*
 * Attaches the share screen's image, share icon, title, invite container and invite-total views to
 * AppShareActivity's fields, and releases them in unbind(). Lookups happen once, in declaration
 * order, and the first missing id stops construction. No listeners are set, so unbind() only nulls
 * the six fields.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds AppShareActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class AppShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); afterwards unbind() refuses to run again.
   */
  private AppShareActivity target;

  @UiThread
  public AppShareActivity_ViewBinding(final AppShareActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // rl_my_invite_container must be a RelativeLayout and ll_container a LinearLayout; a different
    // view class under either id fails the cast.
    target.rl_my_invite_container = Utils.findRequiredViewAsType(source, R.id.rl_my_invite_container, "field 'rl_my_invite_container'", RelativeLayout.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.tv_total_invite = Utils.findRequiredViewAsType(source, R.id.tv_total_invite, "field 'tv_total_invite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a second unbind() throws rather than acting on a stale
    // target.
    this.target = null;

    target.img = null;
    target.iv_share = null;
    target.tv_title = null;
    target.rl_my_invite_container = null;
    target.ll_container = null;
    target.tv_total_invite = null;
  }
}
