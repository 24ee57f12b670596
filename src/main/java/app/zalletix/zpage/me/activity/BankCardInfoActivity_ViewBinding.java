/*
 * Wires BankCardInfoActivity's title, add-card row and card list to its fields and sends two
 * clicks to its onClick. rl_add_bankcard has both a field and a listener, while
 * btn_change_bankcard has a listener only. Both listener views are retained so unbind() can detach
 * them after nulling the three fields.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.recyclerview.widget.RecyclerView;
import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds BankCardInfoActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class BankCardInfoActivity_ViewBinding implements Unbinder {
  private BankCardInfoActivity target;

  /**
   * This binding's own references to the two clickable views; they are separate from the
   * activity's fields and cleared only in unbind().
   */
  private View viewRlAddBankcard;
  private View viewBtnChangeBankcard;

  @UiThread
  public BankCardInfoActivity_ViewBinding(final BankCardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The add-card row must be a RelativeLayout; the same view instance backs both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_add_bankcard, "field 'rl_add_bankcard' and method 'onClick'");
    target.rl_add_bankcard = Utils.castView(view, R.id.rl_add_bankcard, "field 'rl_add_bankcard'", RelativeLayout.class);
    viewRlAddBankcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick, so the activity has to branch on the view
        // id.
        target.onClick(p0);
      }
    });
    target.rc_bankcard = Utils.findRequiredViewAsType(source, R.id.rc_bankcard, "field 'rc_bankcard'", RecyclerView.class);
    // btn_change_bankcard gets no activity field, so this binding is the only place that holds it.
    view = Utils.findRequiredView(source, R.id.btn_change_bankcard, "method 'onClick'");
    viewBtnChangeBankcard = view;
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
    BankCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_add_bankcard = null;
    target.rc_bankcard = null;

    // Listeners are removed only after the target guard, so a repeat call throws before it can
    // reach these already-nulled fields.
    viewRlAddBankcard.setOnClickListener(null);
    viewRlAddBankcard = null;
    viewBtnChangeBankcard.setOnClickListener(null);
    viewBtnChangeBankcard = null;
  }
}
