/*
 * Wires the withdrawal result screen's views into WithDrawResultActivity and releases them again.
 * The constructor binds a title, an icon, two text labels, a button row and two buttons; a missing
 * or mistyped view stops binding with IllegalStateException. unbind nulls the same seven fields
 * and throws if called twice.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class WithDrawResultActivity_ViewBinding implements Unbinder {
  private WithDrawResultActivity target;

  @UiThread
  public WithDrawResultActivity_ViewBinding(WithDrawResultActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The icon id comes from the app.eldatix.wanjiahui R class, while the other ids use
    // app.zalletix.R or io.rong.imkit.R. The layout must contain a view with that id.
    target.ivIcon = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ll_btns = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
    target.btnTohome = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_tohome, "field 'btnTohome'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_back, "field 'btnBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local so its fields can still be cleared after this.target is set to
    // null.
    WithDrawResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.tvDesc = null;
    target.ll_btns = null;
    target.btnTohome = null;
    target.btnBack = null;
  }
}
