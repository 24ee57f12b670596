/*
 * Butter Knife binding for ActiveDiscountActivity. The constructor looks up magic_indicator and
 * vp_active in the given root view and stores them in the activity's fields, and unbind clears
 * those fields.
 */
package app.zalletix.zpage.active.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActiveDiscountActivity_ViewBinding implements Unbinder {
  private ActiveDiscountActivity target;

  @UiThread
  public ActiveDiscountActivity_ViewBinding(ActiveDiscountActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from source or if the view found is of another type.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_active = Utils.findRequiredViewAsType(source, R.id.vp_active, "field 'vp_active'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveDiscountActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.vp_active = null;
  }
}
