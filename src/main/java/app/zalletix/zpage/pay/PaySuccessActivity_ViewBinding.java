/*
 * Wires a PaySuccessActivity to its layout. The constructor looks up five views into the
 * activity's fields and puts a debounced click listener on the back button that forwards to the
 * activity's onClick. The button is kept in a field so that unbind can detach the listener later.
 * unbind then clears the target reference and every bound field, and throws if it is called again.
 */
package app.zalletix.zpage.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View backButton;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_call, "field 'ivShare'", TextView.class);
    target.iv_move = Utils.findRequiredViewAsType(source, app.zalletix.R.id.iv_move, "field 'iv_move'", ImageView.class);
    target.tv_share_pay = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_share_pay, "field 'tv_share_pay'", TextView.class);
    target.constraint = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    View view;
    // The view is looked up without a type cast because only its click is bound, and a missing
    // view still fails here.
    view = Utils.findRequiredView(source, app.zalletix.R.id.ibt_back, "method 'onClick'");
    backButton = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding them to the target.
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
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivShare = null;
    target.iv_move = null;
    target.tv_share_pay = null;
    target.constraint = null;

    // Removing the listener releases the anonymous class, which still holds the target.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
