/*
 * Fills the default anchor holder's indicator field with the MagicIndicator found under id
 * indicator in the row view, and nulls it again on unbind.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StickyAnchorAdapter$StickyAnchorHolder_ViewBinding implements Unbinder {
  private StickyAnchorAdapter.StickyAnchorHolder target;

  @UiThread
  public StickyAnchorAdapter$StickyAnchorHolder_ViewBinding(StickyAnchorAdapter.StickyAnchorHolder target,
      View source) {
    this.target = target;

    // Fails while binding if the id is missing or the view is not a MagicIndicator.
    target.indicator = Utils.findRequiredViewAsType(source,R.id.indicator,"field 'indicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickyAnchorAdapter.StickyAnchorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind hit the check above.
    this.target = null;

    target.indicator = null;
  }
}
