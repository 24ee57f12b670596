/*
 * A ViewPager that advances itself on a timer. A single posted runnable moves one page in the
 * chosen direction, wrapping at either end, then posts itself again after showTime milliseconds. A
 * touch or drag pauses the timer, and the end of the touch or the pager settling to idle restarts
 * it, so automatic paging does not compete with the user. Nothing runs until startAutoScroll is
 * called or one of those restart events occurs.
 */
package app.zalletix.cardviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class OverlayViewPager extends ViewPager {
  private boolean scrollable = true;
  private int showTime = 2500;
  private Direction direction = Direction.LEFT;
  private Runnable autoScrollRunnable = new Runnable() {
    public void run() {
      scrollToPage(direction);
    }
  };

  public OverlayViewPager(@NonNull Context context) {
    super(context);
  }

  public OverlayViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public void setShowTime(int showTime) {
    this.showTime = showTime;
  }

  public void setDirection(Direction direction) {
    this.direction = direction;
  }

  /**
   * 启动自动滚动
   */
  public void startAutoScroll() {
    // Removing any pending copy first keeps at most one runnable queued, so repeated calls reset
    // the delay instead of speeding up paging.
    stopAutoScroll();
    postDelayed(autoScrollRunnable, showTime);
  }

  /**
   * 关闭自动滚动
   */
  public void stopAutoScroll() {
    removeCallbacks(autoScrollRunnable);
  }

  /**
   * 向指定方向滚动一页
   */
  private synchronized void scrollToPage(Direction direction) {
    PagerAdapter adapter = getAdapter();
    if (adapter != null) {
      int count = adapter.getCount();
      int index = getCurrentItem();
      switch (direction) {
        // LEFT moves to the next index and RIGHT to the previous one; with 3 pages, LEFT from
        // index 2 wraps to 0 and RIGHT from 0 wraps to 2.
        case LEFT:
          index++;
          if (index >= count) {
            index = 0;
          }
          break;
        case RIGHT:
          index--;
          if (index < 0) {
            index = count - 1;
          }
          break;
      }
      setCurrentItem(index, true);
    }
    // This is rescheduled even when no adapter is set, so the timer keeps checking until one
    // appears.
    startAutoScroll();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    addOnPageChangeListener(new OnPageChangeListener() {
      public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
          startAutoScroll();
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
          stopAutoScroll();
        }
      }

      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      public void onPageSelected(int i) {
      }
    });
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public enum Direction {
    /**
     * 左滚动
     */
    LEFT,
    /**
     * 右滚动
     */
    RIGHT
  }

  public void setScrollable(boolean scrollable) {
    this.scrollable = scrollable;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    int action = ev.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        stopAutoScroll();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE:
        startAutoScroll();
        break;
    }
    return super.dispatchTouchEvent(ev);
  }

}
