/*
 * Binds Layout_User's annotated view fields to views in a source hierarchy for ButterKnife, and
 * clears them again on unbind. The constructor looks up all eight fields by id and type. unbind
 * can run only once, because the stored target is cleared on the first call.
 */
package app.zalletix.zpage.zhuli.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class Layout_User_ViewBinding implements Unbinder {
  private Layout_User target;

  @UiThread
  public Layout_User_ViewBinding(Layout_User target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class, and the
    // quoted field name goes into that error message.
    target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.ci_user = Utils.findRequiredViewAsType(source, R.id.ci_user, "field 'ci_user'", CircleImageView.class);
    target.tv_isnewuser = Utils.findRequiredViewAsType(source, R.id.tv_isnewuser, "field 'tv_isnewuser'", TextView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.rl_center_more = Utils.findRequiredViewAsType(source, R.id.rl_center_more, "field 'rl_center_more'", RelativeLayout.class);
    target.iv_center_1 = Utils.findRequiredViewAsType(source, R.id.iv_center_1, "field 'iv_center_1'", CircleImageView.class);
    target.iv_center_2 = Utils.findRequiredViewAsType(source, R.id.iv_center_2, "field 'iv_center_2'", CircleImageView.class);
    target.iv_center_clicksee = Utils.findRequiredViewAsType(source, R.id.iv_center_clicksee, "field 'iv_center_clicksee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Layout_User target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the references to the views once the binding is cleared.
    target.ll_normal = null;
    target.ci_user = null;
    target.tv_isnewuser = null;
    target.tv_nick = null;
    target.rl_center_more = null;
    target.iv_center_1 = null;
    target.iv_center_2 = null;
    target.iv_center_clicksee = null;
  }
}
