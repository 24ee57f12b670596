/*
 * ButterKnife binding that looks up the views LiveMaskLayout uses in the inflated overlay and
 * assigns them to its fields, throwing if any id is missing or has the wrong view type. unbind
 * nulls each of those fields and may run only once.
 */
package app.zalletix.zpage.live.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveMaskLayout_ViewBinding implements Unbinder {
  private LiveMaskLayout target;

  @UiThread
  public LiveMaskLayout_ViewBinding(LiveMaskLayout target, View source) {
    // The target is kept only so unbind can clear its fields.
    this.target = target;

    // showLoading in LiveMaskLayout.initView runs right after binding and relies on mProgressBar
    // and mLlRefreshing being set here.
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'mTvLong'", TextView.class);
    target.mLlRefreshing = Utils.findRequiredViewAsType(source, R.id.ll_refreshing, "field 'mLlRefreshing'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    // This id is resolved from the app.eldatix.wanjiahui R class while the other ids use
    // app.zalletix.R.
    target.mIvClose = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMaskLayout target = this.target;
    // Nulling target first makes a second call fail here rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the overlay's views be collected even if the layout
    // object lives on.
    target.mTvNick = null;
    target.mTvContent = null;
    target.mIvHead = null;
    target.mTvLong = null;
    target.mLlRefreshing = null;
    target.mProgressBar = null;
    target.mFlBack = null;
    target.mIvClose = null;
    target.mIvBg = null;
  }
}
