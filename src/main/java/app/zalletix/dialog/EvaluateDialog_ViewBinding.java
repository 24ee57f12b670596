/*
 * Binds EvaluateDialog's close image, ivClose, to its field and routes taps on it to the dialog's
 * onClick. unbind clears the field and the listener and can run only once.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EvaluateDialog_ViewBinding implements Unbinder {
  private EvaluateDialog target;

  private View ivCloseView;

  @UiThread
  public EvaluateDialog_ViewBinding(final EvaluateDialog target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding. castView then checks that the
    // view really is an ImageView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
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
    EvaluateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    // Removing the listener drops the captured dialog reference held by the view.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
