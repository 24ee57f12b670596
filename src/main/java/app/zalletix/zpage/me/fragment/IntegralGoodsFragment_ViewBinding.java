package app.zalletix.zpage.me.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires an IntegralGoodsFragment to its layout. The constructor finds a SmartRefreshLayout and a
 * RecyclerView by id in the source view and stores them in the fragment's fields. unbind clears
 * its own target and then nulls both fields, so a second call throws.
 */
public class IntegralGoodsFragment_ViewBinding implements Unbinder {
  private IntegralGoodsFragment target;

  @UiThread
  public IntegralGoodsFragment_ViewBinding(IntegralGoodsFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Either lookup throws if its id is missing from the layout or names a view of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
