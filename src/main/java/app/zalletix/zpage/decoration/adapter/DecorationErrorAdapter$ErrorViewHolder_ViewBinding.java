/*
 * Binds the three views of an ErrorViewHolder: an image and a text view for the empty state, and a
 * LinearLayout parent. unbind clears them. If any of them is missing or has the wrong type, the
 * constructor throws IllegalStateException.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationErrorAdapter$ErrorViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is cleared by unbind so that a second call can be
   * detected.
   */
  private DecorationErrorAdapter.ErrorViewHolder target;

  @UiThread
  public DecorationErrorAdapter$ErrorViewHolder_ViewBinding(DecorationErrorAdapter.ErrorViewHolder target,
      View source) {
    this.target = target;

    // iv_empty and tv_empty come from app.eldatix.wanjiahui.R; parent comes from app.zalletix.R.
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationErrorAdapter.ErrorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.tvEmpty = null;
    target.parent = null;
  }
}
