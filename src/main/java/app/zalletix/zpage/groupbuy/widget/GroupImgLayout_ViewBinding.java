package app.zalletix.zpage.groupbuy.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Wires the two views into GroupImgLayout; each id must exist in the layout, or binding throws.
 */
public class GroupImgLayout_ViewBinding implements Unbinder {
  private GroupImgLayout target;

  @UiThread
  public GroupImgLayout_ViewBinding(GroupImgLayout target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvTuan = Utils.findRequiredViewAsType(source, R.id.tv_tuan, "field 'mTvTuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupImgLayout target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvTuan = null;
  }
}
