/*
 * Connects InvoiceFragment to its inflated view: the constructor finds a pull-to-refresh
 * container, a list, an empty-state layout and a reload row under source and assigns them to the
 * fragment, and unbind sets them back to null. The fragment's fields hold views only between
 * construction of this binding and its unbind.
 */
package app.zalletix.zpage.invoice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceFragment_ViewBinding implements Unbinder {
  private InvoiceFragment target;

  @UiThread
  public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw while the binding is built,
    // so the layout must contain all four views.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, app.zalletix.R.id.empty, "field 'empty'", ConstraintLayout.class);
    target.reLoad = Utils.findRequiredViewAsType(source, app.zalletix.R.id.reLoad, "field 'reLoad'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails at the null check above.
    this.target = null;

    target.smartRefresh = null;
    target.recyclerView = null;
    target.empty = null;
    target.reLoad = null;
  }
}
