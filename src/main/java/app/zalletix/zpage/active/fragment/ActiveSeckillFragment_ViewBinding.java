/*
 * Sets ActiveSeckillFragment's rc_seckill to the RecyclerView found by that id under source, and
 * resets it to null on unbind.
 */
package app.zalletix.zpage.active.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActiveSeckillFragment_ViewBinding implements Unbinder {
  private ActiveSeckillFragment target;

  @UiThread
  public ActiveSeckillFragment_ViewBinding(final ActiveSeckillFragment target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent from source or the view there is not a
    // RecyclerView.
    target.rc_seckill = Utils.findRequiredViewAsType(source, R.id.rc_seckill, "field 'rc_seckill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveSeckillFragment target = this.target;
    // target doubles as the bound flag: null means already unbound, and the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_seckill = null;
  }
}
