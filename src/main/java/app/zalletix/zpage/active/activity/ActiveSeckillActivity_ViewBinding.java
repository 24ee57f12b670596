/*
 * Butter Knife binding for ActiveSeckillActivity. The constructor pulls magic_indicator and
 * vp_active out of the source view into the activity's fields, and unbind drops those references.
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

public class ActiveSeckillActivity_ViewBinding implements Unbinder {
  private ActiveSeckillActivity target;

  @UiThread
  public ActiveSeckillActivity_ViewBinding(ActiveSeckillActivity target, View source) {
    this.target = target;

    // Throws when an id is absent from source or when the view has an unexpected type.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_active = Utils.findRequiredViewAsType(source, R.id.vp_active, "field 'vp_active'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveSeckillActivity target = this.target;
    // Guards against unbinding twice: after the first call target is null, so the next call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.vp_active = null;
  }
}
