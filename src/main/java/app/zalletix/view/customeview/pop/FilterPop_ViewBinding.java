/*
 * Binds a FilterPop's grid, reset and filter texts, dismiss area, name text and expand icon to
 * views under source. Only reset and filter get click handling, both routed to the pop-up's
 * onClick. unbind nulls all six fields and detaches those two listeners through kept references,
 * and a second call throws.
 */
package app.zalletix.view.customeview.pop;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FilterPop_ViewBinding implements Unbinder {
  private FilterPop target;

  /**
   * Held only so unbind can clear the listener after the target's fields are nulled.
   */
  private View tv_resetView;

  private View tv_filtrateView;

  @UiThread
  public FilterPop_ViewBinding(final FilterPop target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type, so the layout must provide every
    // id here.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tv_resetView = view;
    // The debouncing listener drops a click that comes too soon after another and passes the
    // clicked view, so onClick can tell reset from filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filtrate, "field 'tvFiltrate' and method 'onClick'");
    target.tvFiltrate = Utils.castView(view, R.id.tv_filtrate, "field 'tvFiltrate'", TextView.class);
    tv_filtrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_dismiss, tv_name1 and ivExtends are bound as fields only; no click handling is set
    // here, so any taps on them are wired by FilterPop itself.
    target.view_dismiss = Utils.findRequiredViewAsType(source, R.id.view_dismiss, "field 'view_dismiss'", View.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.ivExtends = Utils.findRequiredViewAsType(source, R.id.iv_extends, "field 'ivExtends'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.tvReset = null;
    target.tvFiltrate = null;
    target.view_dismiss = null;
    target.tv_name1 = null;
    target.ivExtends = null;
    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // pop-up.
    tv_resetView.setOnClickListener(null);
    tv_resetView = null;
    tv_filtrateView.setOnClickListener(null);
    tv_filtrateView = null;
  }
}
