/*
 * Looks up the ViewPager with id viewPager in the bottom row, stores it in the holder and releases
 * it on unbind.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StickyBottomAdapter$StickyBottomHolder_ViewBinding implements Unbinder {
  private StickyBottomAdapter.StickyBottomHolder target;

  @UiThread
  public StickyBottomAdapter$StickyBottomHolder_ViewBinding(StickyBottomAdapter.StickyBottomHolder target,
      View source) {
    this.target = target;

    // Fails while binding if the layout lacks this id or the view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source,R.id.viewPager,"field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickyBottomAdapter.StickyBottomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    target.viewPager = null;
  }
}
