/*
 * Looks up the four views of a countdown card's row, stores them in the holder's fields, and
 * clears those fields again on unbind.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.customeview.TimeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
  * 倒计时
 */
public class CountDownTimerAdapter$CountDownTimerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null so that a second unbind can be detected.
   */
  private CountDownTimerAdapter.CountDownTimerViewHolder target;

  @UiThread
  public CountDownTimerAdapter$CountDownTimerViewHolder_ViewBinding(CountDownTimerAdapter.CountDownTimerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the inflated
    // layout or the view found has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TimeView.class);
    // The item view id is taken from the app.eldatix.wanjiahui R class, while the other ids come
    // from app.zalletix.R.
    target.item = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.item, "field 'item'", ConstraintLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownTimerAdapter.CountDownTimerViewHolder target = this.target;
    // A second call throws rather than silently clearing a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.timer = null;
    target.item = null;
    target.bg = null;
  }
}
