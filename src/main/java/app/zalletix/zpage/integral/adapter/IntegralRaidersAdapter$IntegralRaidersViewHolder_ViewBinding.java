/*
 * Binds the raiders section holder to its layout by finding the required nested RecyclerView by
 * id, failing at construction if it is absent. unbind releases that reference.
 */
package app.zalletix.zpage.integral.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntegralRaidersAdapter$IntegralRaidersViewHolder_ViewBinding implements Unbinder {
  private IntegralRaidersAdapter.IntegralRaidersViewHolder target;

  @UiThread
  public IntegralRaidersAdapter$IntegralRaidersViewHolder_ViewBinding(
      IntegralRaidersAdapter.IntegralRaidersViewHolder target, View source) {
    this.target = target;

    target.raidersRecyclerView = Utils.findRequiredViewAsType(source, R.id.raidersRecyclerView, "field 'raidersRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRaidersAdapter.IntegralRaidersViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored holder first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.raidersRecyclerView = null;
  }
}
