/*
 * Wires the withdrawal record detail screen's views into WithDrawRecordDetailActivity and releases
 * them again. The constructor binds a title, an icon, two time labels, a content label and a
 * divider; a missing or mistyped view throws IllegalStateException. unbind nulls the same six
 * fields.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class WithDrawRecordDetailActivity_ViewBinding implements Unbinder {
  private WithDrawRecordDetailActivity target;

  @UiThread
  public WithDrawRecordDetailActivity_ViewBinding(WithDrawRecordDetailActivity target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivIconBottom = Utils.findRequiredViewAsType(source, app.zalletix.R.id.iv_icon_bottom, "field 'ivIconBottom'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_time2, "field 'tvTime2'", TextView.class);
    // findRequiredView skips the type check, so line2 can be any kind of View in the layout.
    target.line2 = Utils.findRequiredView(source, app.zalletix.R.id.line2, "field 'line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is cleared, so the activity's fields can still
    // be reached after this.target is set to null.
    WithDrawRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivIconBottom = null;
    target.tvTime = null;
    target.tvContent2 = null;
    target.tvTime2 = null;
    target.line2 = null;
  }
}
