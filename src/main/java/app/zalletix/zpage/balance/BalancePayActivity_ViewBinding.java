/*
 * Fills BalancePayActivity's two code images and two text fields from its layout and routes clicks
 * on the back and share views to onClick. Those two views have no activity field and are kept here
 * only so unbind can remove their listeners; a missing id or wrong view type makes construction
 * throw.
 */
package app.zalletix.zpage.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BalancePayActivity_ViewBinding implements Unbinder {
  private BalancePayActivity target;

  private View backView;
  private View ivShareView;

  @UiThread
  public BalancePayActivity_ViewBinding(final BalancePayActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are bound in one typed lookup and get no listener.
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'ivBarCode'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tv_see_num = Utils.findRequiredViewAsType(source, R.id.tv_see_num, "field 'tv_see_num'", TextView.class);
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.back, "method 'onClick'");
    backView = view;
    // Both listeners call the same onClick with the tapped view, which must tell back from share;
    // quick repeat taps are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.iv_share, "method 'onClick'");
    ivShareView = view;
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
    BalancePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBarCode = null;
    target.ivQrCode = null;
    target.tvBalance = null;
    target.tv_see_num = null;

    // Listeners are cleared before the references are dropped, since afterwards the binding can no
    // longer reach these views.
    backView.setOnClickListener(null);
    backView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
