/*
 * Binds RedEnvelopeDialog's envelope view by id and routes clicks on the close view to its
 * onClick. unbind nulls that field and detaches the listener, and it throws if called a second
 * time.
 */
package app.zalletix.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.RedEnvelopeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RedEnvelopeDialog_ViewBinding implements Unbinder {
  private RedEnvelopeDialog target;

  /**
   * Kept only so unbind can remove the click listener, since the dialog has no field for the close
   * view.
   */
  private View closeView;

  @UiThread
  public RedEnvelopeDialog_ViewBinding(RedEnvelopeDialog target, View source) {
    this.target = target;

    View view;
    target.redEnvelopeView = Utils.findRequiredViewAsType(source, R.id.redEnvelopeView, "field 'redEnvelopeView'", RedEnvelopeView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeDialog target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redEnvelopeView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
