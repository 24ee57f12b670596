/*
 * Attaches a RealNamePop's views to its fields and routes their clicks, then detaches them on
 * request. The constructor looks up each view under source by ID and casts it into the matching
 * field. It gives disBt and bottomLayout a debouncing click listener that calls target.onClick,
 * and unbind clears the fields and listeners in one pass. A lookup that finds no view, or a view
 * of another type, throws from Utils, so the layout must contain all four IDs.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RealNamePop_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the bindings as already
   * cleared.
   */
  private RealNamePop target;

  /**
   * Kept so unbind can remove the listener it attached, since target.disBt is nulled before the
   * listeners are detached.
   */
  private View disBtView;

  private View bottomLayoutView;

  @UiThread
  public RealNamePop_ViewBinding(final RealNamePop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.disBt, "field 'disBt' and method 'onClick'");
    target.disBt = Utils.castView(view, R.id.disBt, "field 'disBt'", ImageView.class);
    disBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recyclerView ID is read from the com.luck.picture.lib R class rather than the app's own
    // R.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, app.zalletix.R.id.bottomLayout, "field 'bottomLayout' and method 'onClick'");
    target.bottomLayout = Utils.castView(view, app.zalletix.R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dialogParent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.dialogParent, "field 'dialogParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNamePop target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.disBt = null;
      target.recyclerView = null;
      target.bottomLayout = null;
      target.dialogParent = null;

      disBtView.setOnClickListener(null);
      disBtView = null;
      bottomLayoutView.setOnClickListener(null);
      bottomLayoutView = null;
    }
  }
}
