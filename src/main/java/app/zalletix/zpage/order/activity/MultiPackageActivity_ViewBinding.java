/*
 * Connects the multi-package screen's title, two notice texts, SmartRefreshLayout and RecyclerView
 * to MultiPackageActivity's fields, and unbind drops all five. The binding holds the activity only
 * between construction and unbind.
 */
package app.zalletix.zpage.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.recyclerview.widget.RecyclerView;
import app.zalletix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MultiPackageActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class MultiPackageActivity_ViewBinding implements Unbinder {
  private MultiPackageActivity target;

  @UiThread
  public MultiPackageActivity_ViewBinding(final MultiPackageActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_notice_timeout = Utils.findRequiredViewAsType(source, R.id.tv_notice_timeout, "field 'tv_notice_timeout'", TextView.class);
    // The refresh layout is taken as a SmartRefreshLayout; the cast fails if the layout declares a
    // different class under that id.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tvNotice takes tv_notice, while tv_notice_timeout keeps its id as its field name; the two
    // are separate views.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiPackageActivity target = this.target;
    // Fails fast on a second unbind rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_notice_timeout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvNotice = null;
  }
}
