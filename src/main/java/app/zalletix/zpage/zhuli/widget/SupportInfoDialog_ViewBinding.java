/*
 * Binds SupportInfoDialog's close button and grid list to views in the given hierarchy for
 * ButterKnife, and clears both on unbind. Like other ButterKnife bindings, it allows only one
 * unbind call.
 */
package app.zalletix.zpage.zhuli.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SupportInfoDialog_ViewBinding implements Unbinder {
  private SupportInfoDialog target;

  @UiThread
  public SupportInfoDialog_ViewBinding(SupportInfoDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view class makes findRequiredViewAsType throw, naming the field in
    // its message.
    target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, app.zalletix.R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportInfoDialog target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mRecycler = null;
  }
}
