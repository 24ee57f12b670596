/*
 * Binds IntegralOrderListActivity's list, title and SmartRefreshLayout from the source view. There
 * are no click handlers, so unbind only nulls the three fields, and it throws if called again.
 */
package app.zalletix.zpage.integral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralOrderListActivity_ViewBinding implements Unbinder {
  private IntegralOrderListActivity target;

  @UiThread
  public IntegralOrderListActivity_ViewBinding(final IntegralOrderListActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mmTvTitle = Utils.findRequiredViewAsType(source, R.id.mmTvTitle, "field 'mmTvTitle'", TextView.class);
    // Bound as SmartRefreshLayout, so the layout must declare that type or a subclass at this id.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mmTvTitle = null;
    target.smartRefresh = null;
  }
}
