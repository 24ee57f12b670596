/*
 * Connects an EatMoreActivity to its layout. The constructor stores the recycler view, the refresh
 * layout and the title in the activity, and binds the back button to onClick. unbind sets those
 * fields back to null and removes the listener, and it may run only once.
 */
package app.zalletix.more.eat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.ParentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EatMoreActivity_ViewBinding implements Unbinder {
  private EatMoreActivity target;

  private View ibt_backView;

  @UiThread
  public EatMoreActivity_ViewBinding(final EatMoreActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the view at this id is not a ParentRecyclerView, and the same check
    // applies to the SmartRefreshLayout below.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ParentRecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Only the back view gets a listener, so it is the only view this binding keeps.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibt_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EatMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind call throw.
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.tv_title = null;
    ibt_backView.setOnClickListener(null);
    ibt_backView = null;
  }
}
