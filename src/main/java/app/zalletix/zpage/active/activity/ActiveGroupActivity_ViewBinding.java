/*
 * Butter Knife binding for ActiveGroupActivity. The constructor fetches magic_indicator and
 * vp_active from the source view into the activity's fields, and unbind releases them again.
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

public class ActiveGroupActivity_ViewBinding implements Unbinder {
  private ActiveGroupActivity target;

  @UiThread
  public ActiveGroupActivity_ViewBinding(ActiveGroupActivity target, View source) {
    this.target = target;

    // Throws if either view is absent from source or does not match the expected class.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_active = Utils.findRequiredViewAsType(source, R.id.vp_active, "field 'vp_active'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveGroupActivity target = this.target;
    // Only one unbind is allowed: the first one nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.vp_active = null;
  }
}
