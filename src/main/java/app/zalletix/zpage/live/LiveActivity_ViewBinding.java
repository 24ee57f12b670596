/*
 * Binds LiveActivity's four view fields to views found by id in the given source view, and clears
 * them on unbind. The constructor fills the fields, so the activity's layout must already be set
 * before it runs. unbind may run once, and afterwards the binding holds no reference to the
 * activity.
 */
package app.zalletix.zpage.live;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.zpage.live.widget.LiveMaskLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.maskLayout = Utils.findRequiredViewAsType(source, R.id.mask, "field 'maskLayout'", LiveMaskLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.maskLayout = null;
    target.mViewPager = null;
    target.mIvClose = null;
  }
}
