/*
 * Fills MoneyOffSelfActivity's expandable text, tab indicator and pager from the root view it is
 * given, and clears them on unbind. It sets no listeners, so unbind only nulls the fields. Each
 * lookup fails at once if its id is missing or the view has another type.
 */
package app.zalletix.zpage.shopcart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.view.controls.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements Unbinder, so the owner releases all three views with one unbind call; a second call
 * throws.
 */
public class MoneyOffSelfActivity_ViewBinding implements Unbinder {
  private MoneyOffSelfActivity target;

  @UiThread
  public MoneyOffSelfActivity_ViewBinding(MoneyOffSelfActivity target, View source) {
    this.target = target;

    target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_money_off_self = Utils.findRequiredViewAsType(source, R.id.vp_money_off_self, "field 'vp_money_off_self'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyOffSelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expand_text_view = null;
    target.magic_indicator = null;
    target.vp_money_off_self = null;
  }
}
