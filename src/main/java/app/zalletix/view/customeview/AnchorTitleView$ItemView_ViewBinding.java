/*
 * Binds the title TextView and the indicator view of an AnchorTitleView item to their fields, and
 * fails at bind time if either is absent from the inflated layout; unbind nulls both and throws if
 * called twice.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnchorTitleView$ItemView_ViewBinding implements Unbinder {
  private AnchorTitleView.ItemView target;

  @UiThread
  public AnchorTitleView$ItemView_ViewBinding(AnchorTitleView.ItemView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The indicator is looked up as a plain View, so any view type is accepted there.
    target.indicator = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.indicator, "field 'indicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorTitleView.ItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.indicator = null;
  }
}
