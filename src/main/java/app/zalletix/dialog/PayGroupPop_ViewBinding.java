/*
 * Binds PayGroupPop's container, close image and list view to fields and sends taps on disBt to
 * the dialog's onClick. The constructor fills the fields before attaching the listener. unbind
 * clears the fields and then the listener. It throws on a second call.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayGroupPop_ViewBinding implements Unbinder {
  private PayGroupPop target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View disBtView;

  @UiThread
  public PayGroupPop_ViewBinding(final PayGroupPop target, View source) {
    this.target = target;

    View view;
    target.dialogParent = Utils.findRequiredViewAsType(source, R.id.dialogParent, "field 'dialogParent'", ConstraintLayout.class);
    target.disBt = Utils.findRequiredViewAsType(source, R.id.disBt, "field 'disBt'", ImageView.class);
    // This layout uses the id recyclerView. Some dialogs here use recycler_view, so each binding
    // must match its own layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // disBt is fetched again for the click binding, apart from the field lookup above.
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
    PayGroupPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogParent = null;
    target.disBt = null;
    target.recyclerView = null;
    // Removing the listener drops the captured dialog reference.
    disBtView.setOnClickListener(null);
    disBtView = null;
  }
}
