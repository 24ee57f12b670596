/*
 * Binding class that ButterKnife.bind looks up for DepositLayout: the constructor assigns the six
 * TextView fields from the inflated source, and unbind clears them. unbind can succeed only once,
 * because it nulls its target reference and throws on any later call.
 */
package app.zalletix.zpage.me.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DepositLayout_ViewBinding implements Unbinder {
  private DepositLayout target;

  @UiThread
  public DepositLayout_ViewBinding(DepositLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type; the quoted string names the field in that error.
    target.tvDepositContent = Utils.findRequiredViewAsType(source, R.id.tvDepositContent, "field 'tvDepositContent'", TextView.class);
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tvDepositPrice, "field 'tvDepositPrice'", TextView.class);
    target.tvDepositBackPrice = Utils.findRequiredViewAsType(source, R.id.tvDepositBackPrice, "field 'tvDepositBackPrice'", TextView.class);
    target.tvFinaPayContent = Utils.findRequiredViewAsType(source, R.id.tvFinaPayContent, "field 'tvFinaPayContent'", TextView.class);
    target.tvFinaPrice = Utils.findRequiredViewAsType(source, R.id.tvFinaPrice, "field 'tvFinaPrice'", TextView.class);
    target.tvFinaBackPrice = Utils.findRequiredViewAsType(source, R.id.tvFinaBackPrice, "field 'tvFinaBackPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositLayout target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepositContent = null;
    target.tvDepositPrice = null;
    target.tvDepositBackPrice = null;
    target.tvFinaPayContent = null;
    target.tvFinaPrice = null;
    target.tvFinaBackPrice = null;
  }
}
