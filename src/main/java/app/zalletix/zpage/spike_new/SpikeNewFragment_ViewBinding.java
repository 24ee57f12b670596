/*
 * Binds the new spike fragment's ParentRecyclerView and SmartRefreshLayout and nulls them on
 * unbind. It uses the same decoration ids as the older spike fragment binding, so both fragments
 * rely on layouts that contain those two views. A missing or mistyped view fails at binding, and
 * unbind throws if called again.
 */
package app.zalletix.zpage.spike_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.ParentRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpikeNewFragment_ViewBinding implements Unbinder {
  private SpikeNewFragment target;

  @UiThread
  public SpikeNewFragment_ViewBinding(SpikeNewFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.decorationRecyclerView, "field 'recyclerView'", ParentRecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.decorationSmartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
