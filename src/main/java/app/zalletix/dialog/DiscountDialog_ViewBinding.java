/*
 * Connects DiscountDialog to its layout. Four views are stored on the dialog's fields, and taps on
 * confirm and disBt go to the dialog's onClick, which gets the tapped view. The dialog's view
 * fields are filled only between construction and unbind. unbind clears both the fields and the
 * two listeners, and it may be called once.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscountDialog_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind, so a second call throws instead of running twice.
   */
  private DiscountDialog target;

  /**
   * Held so unbind can remove the listener, because the listener keeps a reference to the dialog.
   */
  private View confirmView;

  private View disBtView;

  @UiThread
  public DiscountDialog_ViewBinding(final DiscountDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class, so the dialog
    // never sees a half-bound layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.dialogParent = Utils.findRequiredViewAsType(source, R.id.dialog_parent, "field 'dialogParent'", ConstraintLayout.class);
    target.disBt = Utils.findRequiredViewAsType(source, R.id.disBt, "field 'disBt'", ImageView.class);
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.confirm, "method 'onClick'");
    confirmView = view;
    // One onClick serves both views and tells them apart by the View it receives. The debouncing
    // base drops repeat taps until the main thread has handled its re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.disBt, "method 'onClick'");
    disBtView = view;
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
    DiscountDialog target = this.target;
    // Reading target into a local before nulling the field makes a repeated unbind throw here,
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.confirm = null;
    target.dialogParent = null;
    target.disBt = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    disBtView.setOnClickListener(null);
    disBtView = null;
  }
}
