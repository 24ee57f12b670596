/*
 * Looks up the search field, store list, title text and refresh layout of a StoreSelectActivity in
 * its root view, assigns them to the activity's fields, and clears those fields again on unbind.
 */
package app.zalletix.zpage.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreSelectActivity_ViewBinding implements Unbinder {
  private StoreSelectActivity target;

  @UiThread
  public StoreSelectActivity_ViewBinding(StoreSelectActivity target, View source) {
    // Kept so that unbind can find the fields to clear; a null value marks the binding as already
    // released.
    this.target = target;

    target.searchStore = Utils.findRequiredViewAsType(source, R.id.searchStore, "field 'searchStore'", EditText.class);
    target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeRecyclerView, "field 'storeRecyclerView'", RecyclerView.class);
    // tvTitle's id comes from a different R class than the other three views, and the lookup
    // throws if the layout lacks that id or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.storeSmartRefresh = Utils.findRequiredViewAsType(source, R.id.storeSmartRefresh, "field 'storeSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target makes any later unbind call throw above.
    this.target = null;

    target.searchStore = null;
    target.storeRecyclerView = null;
    target.tvTitle = null;
    target.storeSmartRefresh = null;
  }
}
