/*
 * Connects the mall row holder to its layout. The constructor finds the tab indicator, the view
 * pager and the empty-state layout by id and stores them in the holder. A missing or mistyped view
 * fails at construction, and unbind nulls the fields.
 */
package app.zalletix.zpage.integral.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IntegralMallAdapter$IntegralMallViewHolder_ViewBinding implements Unbinder {
  private IntegralMallAdapter.IntegralMallViewHolder target;

  @UiThread
  public IntegralMallAdapter$IntegralMallViewHolder_ViewBinding(
      IntegralMallAdapter.IntegralMallViewHolder target, View source) {
    this.target = target;

    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallAdapter.IntegralMallViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing makes any later unbind throw rather than run again.
    this.target = null;

    target.anchor = null;
    target.viewpager = null;
    target.emptyLayout = null;
  }
}
