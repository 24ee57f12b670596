/*
 * Binds InvoiceDetailsPop's container to its dialogParent field and sends taps on disBt and
 * confirm to the dialog's onClick. Only the container is stored on the dialog. The two clickable
 * views are kept here so unbind can remove their listeners. unbind may be called once.
 */
package app.zalletix.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoiceDetailsPop_ViewBinding implements Unbinder {
  private InvoiceDetailsPop target;

  private View disBtView;

  private View confirmView;

  @UiThread
  public InvoiceDetailsPop_ViewBinding(final InvoiceDetailsPop target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if dialogParent is missing or is not a ConstraintLayout.
    target.dialogParent = Utils.findRequiredViewAsType(source, R.id.dialogParent, "field 'dialogParent'", ConstraintLayout.class);
    // disBt is bound for clicks only. The dialog has no field for it.
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.disBt, "method 'onClick'");
    disBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same onClick handles confirm. The handler gets the tapped View and can tell it apart
    // from disBt by that view.
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.confirm, "method 'onClick'");
    confirmView = view;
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
    InvoiceDetailsPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogParent = null;
    // Clearing the listeners drops the references to the dialog that the anonymous classes
    // captured.
    disBtView.setOnClickListener(null);
    disBtView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
