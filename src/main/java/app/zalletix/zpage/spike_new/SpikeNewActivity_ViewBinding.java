/*
 * Binds SpikeNewActivity's five view fields to views found by id inside a source view, and sets
 * them back to null on unbind.
 */
package app.zalletix.zpage.spike_new;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeNewActivity_ViewBinding implements Unbinder {
  private SpikeNewActivity target;

  @UiThread
  public SpikeNewActivity_ViewBinding(SpikeNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.personRecyclerView = Utils.findRequiredViewAsType(source, R.id.personRecyclerView, "field 'personRecyclerView'", RecyclerView.class);
    target.spikeItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.spikeItemRecyclerView, "field 'spikeItemRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.spikeViewPager, "field 'viewPager'", ViewPagerSlide.class);
    target.iv_share = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeNewActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personRecyclerView = null;
    target.spikeItemRecyclerView = null;
    target.viewPager = null;
    target.iv_share = null;
    target.parent = null;
  }
}
