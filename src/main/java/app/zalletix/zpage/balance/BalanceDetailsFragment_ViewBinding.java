/*
 * Connects BalanceDetailsFragment's two view fields to views found by id in a source view, and
 * clears them again on unbind. The constructor throws if either id is missing or its view has
 * another type. unbind nulls both fields and its target, so a second call throws.
 */
package app.zalletix.zpage.balance;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceDetailsFragment_ViewBinding<T extends BalanceDetailsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BalanceDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.balanceDetailRecycle = Utils.findRequiredViewAsType(source, R.id.balanceDetailRecycle, "field 'balanceDetailRecycle'", RecyclerView.class);
    target.balanceDetailSmartRefresh = Utils.findRequiredViewAsType(source, R.id.balanceDetailSmartRefresh, "field 'balanceDetailSmartRefresh'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.balanceDetailRecycle = null;
    target.balanceDetailSmartRefresh = null;

    this.target = null;
  }
}
