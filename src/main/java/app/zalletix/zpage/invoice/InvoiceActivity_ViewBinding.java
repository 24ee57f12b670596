/*
 * Connects InvoiceActivity to its layout: the constructor finds a title text, a right-hand text
 * button, a tab indicator and a page pager under the given root view and stores them on the
 * activity's fields, and unbind clears those fields again. The activity can use these fields only
 * after the constructor has run and until unbind.
 */
package app.zalletix.zpage.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or names a view of another type, and the
    // quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_rightBtn = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_rightBtn, "field 'tv_rightBtn'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_rightBtn = null;
    target.indicator = null;
    target.viewpager = null;
  }
}
