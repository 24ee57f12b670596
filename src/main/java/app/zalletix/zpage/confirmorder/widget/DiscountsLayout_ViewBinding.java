/*
 * Looks up two TextViews by id under a source view, stores them in a DiscountsLayout's fields, and
 * lets unbind drop those references again. Binding happens in the constructor, and unbind may run
 * only once.
 */
package app.zalletix.zpage.confirmorder.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscountsLayout_ViewBinding implements Unbinder {
  private DiscountsLayout target;

  @UiThread
  public DiscountsLayout_ViewBinding(DiscountsLayout target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountsLayout target = this.target;
    // Because target is set to null on the first call, a second unbind call fails here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvPrice = null;
  }
}
