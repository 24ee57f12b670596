/*
 * A SmartRefreshLayout header made of one centred line of text that follows the refresh states
 * reported by the layout. Only onStateChanged and onFinish change the text. The drag and animation
 * callbacks do nothing, so the text never depends on the pull distance.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Pull-to-refresh header: one line telling the state of the pull.
 */
public class MRefreshHeader extends LinearLayout implements RefreshHeader {

  private final TextView stateText;

  public MRefreshHeader(Context context) {
    this(context, null, 0);
  }

  public MRefreshHeader(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setGravity(Gravity.CENTER);
    stateText = new TextView(context);
    stateText.setText("下拉刷新");
    // 12 dp of vertical padding in pixels, which sets the header's height.
    int pad = (int) (12 * getResources().getDisplayMetrics().density);
    stateText.setPadding(0, pad, 0, pad);
    addView(stateText);
  }

  @Override
  public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    switch (newState) {
      // The pull has passed the threshold, but refreshing has not yet started.
      case ReleaseToRefresh:
        stateText.setText("释放立即刷新");
        break;
      // Refreshing and the moment just after release share one text.
      case Refreshing:
      case RefreshReleased:
        stateText.setText("正在刷新...");
        break;
      // Every other state, including idle and pulling, goes back to the initial prompt.
      default:
        stateText.setText("下拉刷新");
    }
  }

  @Override
  public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
    stateText.setText(success ? "刷新完成" : "刷新失败");
    // The layout shows the result text for this many milliseconds before it closes the header.
    return 300;
  }

  @Override
  public void onHorizontalDrag(float percent, int offset, int height) {
  }

  @Override
  public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
  }

  @Override
  public void onInitialized(@NonNull RefreshKernel refreshKernel, int headHeight, int maxDragHeight) {
  }

  @Override
  public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headHeight, int maxDragHeight) {
  }

  @Override
  public void onReleased(@NonNull RefreshLayout layout, int headerHeight, int maxDragHeight) {
  }

  @Override
  public boolean isSupportHorizontalDrag() {
    // Declines horizontal drag reports; the text depends only on the refresh state.
    return false;
  }

  @Override
  @NonNull
  public SpinnerStyle getSpinnerStyle() {
    // Translate makes the header move down with the content rather than stay fixed behind it.
    return SpinnerStyle.Translate;
  }

  @Override
  public void setPrimaryColors(int... colors) {
  }

  @NonNull
  @Override
  public View getView() {
    // The header itself is the view the refresh layout adds.
    return this;
  }
}
