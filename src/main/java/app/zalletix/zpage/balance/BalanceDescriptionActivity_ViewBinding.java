/*
 * Binds BalanceDescriptionActivity's tvTitle and sends clicks on the back button to its onClick;
 * unbind nulls tvTitle, removes that listener and may run only once.
 */
package app.zalletix.zpage.balance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BalanceDescriptionActivity_ViewBinding implements Unbinder {
  private BalanceDescriptionActivity target;

  /**
   * The back button has no activity field, so this reference is the only way unbind can reach it
   * to clear the listener.
   */
  private View ibtBackView;

  @UiThread
  public BalanceDescriptionActivity_ViewBinding(final BalanceDescriptionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description text appears in the exception if source has no view with this id.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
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
    BalanceDescriptionActivity target = this.target;
    // A repeated unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
