/*
 * Binds a DecorationSecondActivity's title, share icon, parent container, shop title bar and cart
 * count views by id, and unbind clears the five fields once. Here the plain R import is
 * io.rong.imkit.R, so the other ids are written with full package names from app.zalletix.R and
 * app.eldatix.wanjiahui.R.
 */
package app.zalletix.zpage.decoration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class DecorationSecondActivity_ViewBinding implements Unbinder {
  private DecorationSecondActivity target;

  @UiThread
  public DecorationSecondActivity_ViewBinding(DecorationSecondActivity target, View source) {
    this.target = target;

    // tv_title comes from io.rong.imkit.R, the same id that CouponListActivity's binding uses for
    // its tvTitle field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.shopTitle, "field 'shopTitle'", ConstraintLayout.class);
    // shopping_cart_num is a required lookup, so the activity's layout must include this TextView
    // for the binding to succeed at all.
    target.shopping_cart_num = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivShare = null;
    target.parent = null;
    target.shopTitle = null;
    target.shopping_cart_num = null;
  }
}
