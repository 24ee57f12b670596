/*
 * Binds IMListActivity's title, service row and count text from the source view into its fields,
 * with no click handling. unbind nulls the three fields and throws if called a second time.
 */
package app.zalletix.zpage.imcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IMListActivity_ViewBinding implements Unbinder {
  private IMListActivity target;

  @UiThread
  public IMListActivity_ViewBinding(final IMListActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at once.
    this.target = null;

    target.tv_title = null;
    target.ll_service = null;
    target.tv_num = null;
  }
}
