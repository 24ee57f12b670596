/*
 * Supplies an empty footer for SmartRefreshLayout. It is a plain LinearLayout with no children,
 * and every void callback is empty, so the refresh layout gets a footer object with no drawing or
 * state of its own.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class FRefreshFooter extends LinearLayout implements RefreshFooter {

  public FRefreshFooter(Context context) {
    // The one- and two-argument constructors both delegate to the three-argument one with null and
    // 0 defaults.
    this(context, null, 0);
  }

  public FRefreshFooter(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FRefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onHorizontalDrag(float percent, int offset, int height) {

  }

  @Override
  public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

  }

  @Override
  public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
    // Returning 0 reports that no extra time is needed after loading finishes.
    return 0;
  }

  @Override
  public void onInitialized(@NonNull RefreshKernel refreshKernel, int headHeight, int maxDragHeight) {

  }

  @Override
  public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headHeight, int maxDragHeight) {

  }

  @Override
  public void onReleased(@NonNull RefreshLayout layout, int footerHeight, int maxDragHeight) {

  }

  @Override
  public boolean isSupportHorizontalDrag() {
    return false;
  }

  @Override
  public boolean setNoMoreData(boolean noMoreData) {
    // Returning false reports that this footer does not handle the no-more-data state.
    return false;
  }

  @Override
  public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

  }

  @Override
  @NonNull
  public SpinnerStyle getSpinnerStyle() {
    // Translate moves the footer along with the content as it is dragged.
    return SpinnerStyle.Translate;
  }

  @Override
  public void setPrimaryColors(int... colors) {

  }

  @NonNull
  @Override
  public View getView() {
    // The footer itself is the view the refresh layout adds.
    return this;
  }
}
