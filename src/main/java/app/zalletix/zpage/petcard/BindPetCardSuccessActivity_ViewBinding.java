/*
 * Connects the bind-success layout to BindPetCardSuccessActivity. The constructor fills the
 * activity's time, share, title and two button fields from source. It attaches listeners to three
 * views, the to-center button, the bind-again button and the back button, and all three forward to
 * one onViewClicked(View) handler that must branch on the view it receives. unbind() clears the
 * fields and listeners in a single pass and refuses a second call.
 */
package app.zalletix.zpage.petcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindPetCardSuccessActivity_ViewBinding implements Unbinder {
  private BindPetCardSuccessActivity target;

  /**
   * This field and the two after it hold the clickable views so that unbind() can detach their
   * listeners. The back button exists only here, because the activity has no field for it.
   */
  private View btnTocenterView;

  private View btnBindAgainView;

  private View ibtBackView;

  @UiThread
  public BindPetCardSuccessActivity_ViewBinding(final BindPetCardSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.iv_share, "field 'ivShare'", ImageView.class);
    // castView throws if btn_tocenter is not a TextView. The same found view is then kept both as
    // the activity's field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_tocenter, "field 'btnTocenter' and method 'onViewClicked'");
    target.btnTocenter = Utils.castView(view, R.id.btn_tocenter, "field 'btnTocenter'", TextView.class);
    btnTocenterView = view;
    // Each listener captures the final target parameter instead of the field. This is why unbind()
    // nulls the field and also removes every listener, so the views no longer reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_again, "field 'btnBindAgain' and method 'onViewClicked'");
    target.btnBindAgain = Utils.castView(view, R.id.btn_bind_again, "field 'btnBindAgain'", TextView.class);
    btnBindAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title id comes from a different R class than the other ids, but it must still resolve
    // inside this layout, or the lookup throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPetCardSuccessActivity target = this.target;
    // unbind() throws on a repeat call because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivShare = null;
    target.btnTocenter = null;
    target.btnBindAgain = null;
    target.tvTitle = null;

    // Listeners are removed only for the three views stored in this class; the other views only
    // have their activity fields cleared above.
    btnTocenterView.setOnClickListener(null);
    btnTocenterView = null;
    btnBindAgainView.setOnClickListener(null);
    btnBindAgainView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
