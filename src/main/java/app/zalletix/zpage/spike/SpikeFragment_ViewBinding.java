/*
 * Binds the spike fragment's recycler view and refresh layout, found under the
 * decorationRecyclerView and decorationSmartRefresh ids, and clears both on unbind. Binding fails
 * if either view is missing or has the wrong type. unbind throws on a second call because the
 * target is already null.
 */
package app.zalletix.zpage.spike;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.ParentRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpikeFragment_ViewBinding implements Unbinder {
  private SpikeFragment target;

  @UiThread
  public SpikeFragment_ViewBinding(SpikeFragment target, View source) {
    this.target = target;

    // The id name differs from the field name, so the fragment's layout must contain the
    // decoration views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.decorationRecyclerView, "field 'recyclerView'", ParentRecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.decorationSmartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
