/*
 * Binds RangeStoreActivity's title, total text, list and refresh container from the layout, with
 * no click handling, and clears the four fields in unbind.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.R;

public class RangeStoreActivity_ViewBinding implements Unbinder {
  private RangeStoreActivity target;

  /**
   * No listeners are installed, so unlike the clickable bindings, this class needs to hold nothing
   * besides the target for unbind.
   */
  @UiThread
  public RangeStoreActivity_ViewBinding(RangeStoreActivity target, View source) {
    this.target = target;

    // The ids come from three different R classes, io.rong.imkit, app.zalletix and
    // com.luck.picture.lib, plus app.eldatix.wanjiahui. The layout must contain each of them, or
    // binding throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A wrong view type at this id, for example a plain layout instead of a SmartRefreshLayout,
    // fails the type check and throws.
    target.smartRefresh = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RangeStoreActivity target = this.target;
    // A second unbind throws here, because the first one nulled target. unbind must therefore be
    // called exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTotal = null;
    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
