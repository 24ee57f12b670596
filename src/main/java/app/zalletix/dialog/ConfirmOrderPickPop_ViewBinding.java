/*
 * Connects a ConfirmOrderPickPop to the views of its layout. The constructor finds four views by
 * id and stores them in the target's fields, then finds three buttons and sends their clicks to
 * target.onClick. unbind reverses this, clearing the fields and listeners and dropping the target,
 * so a second call throws. Each click passes through DebouncingOnClickListener, which drops clicks
 * that come right after another.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmOrderPickPop_ViewBinding implements Unbinder {
  private ConfirmOrderPickPop target;

  private View confirmView;

  private View cancelView;

  private View disBtView;

  @UiThread
  public ConfirmOrderPickPop_ViewBinding(final ConfirmOrderPickPop target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.dialogParent = Utils.findRequiredViewAsType(source, R.id.dialog_parent, "field 'dialogParent'", ConstraintLayout.class);
    target.pickName = Utils.findRequiredViewAsType(source, R.id.pickName, "field 'pickName'", TextView.class);
    target.pickAddress = Utils.findRequiredViewAsType(source, R.id.pickAddress, "field 'pickAddress'", TextView.class);
    target.pickTime = Utils.findRequiredViewAsType(source, R.id.pickTime, "field 'pickTime'", TextView.class);
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.confirm, "method 'onClick'");
    // The button is kept only so unbind can remove its listener later.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share one handler, so the view passed in is what tells the target
        // which one was pressed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.cancel, "method 'onClick'");
    cancelView = view;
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
    ConfirmOrderPickPop target = this.target;
    // Once target is cleared, any further unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding no longer holds the dialog.
    this.target = null;

    target.dialogParent = null;
    target.pickName = null;
    target.pickAddress = null;
    target.pickTime = null;
    // Removing the listeners drops the anonymous classes, each of which holds the target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    disBtView.setOnClickListener(null);
    disBtView = null;
  }
}
