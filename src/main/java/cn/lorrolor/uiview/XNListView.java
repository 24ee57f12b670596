/*
 * A ListView with a pull-down header that shows a loading view and triggers a refresh callback.
 * onTouchEvent moves state between DONE, PULL_To_REFRESH, RELEASE_To_REFRESH and REFRESHING by how
 * far the finger has moved below startY, divided by RATIO, and moves the header by changing its
 * top padding. Pulling works only after setonRefreshListener has been called and only while
 * onScroll reports the first visible item as 0. The owner must call onRefreshComplete to return to
 * DONE. setHasMoreStatus separately switches the header's text and frame animation.
 */
package cn.lorrolor.uiview;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrolor.xnchatui.R;

public class XNListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger travel is divided by this, so the header moves one pixel for every three dragged.
     */
    private static final int RATIO = 3;// 实际的padding的距离与界面上偏移距离的比例
    private static final int RELEASE_To_REFRESH = 0;    // 释放刷新
    private static final int PULL_To_REFRESH = 1;    // 下拉刷新
    private static final int REFRESHING = 2;    // 正在加载
    private static final int DONE = 3;    // 加载完毕
    /**
     * Touch handling treats LOADING like REFRESHING: drags and releases are ignored while in it.
     */
    private static final int LOADING = 4;    // 加载已满，结束加载
    private LinearLayout headView;    // 刷新区域view
    private TextView tv_loading;
    /**
     * Measured height of the header. A top padding of minus this value hides it above the list.
     */
    private int headContentHeight;
    /**
     * startY is the touch Y where the pull began. isRecored says whether it has been captured for
     * the current gesture and is cleared on ACTION_UP.
     */
    private int startY;
    private boolean isRecored;
    private int state;
    private boolean isBack;
    private OnRefreshListener refreshListener;
    private boolean isRefreshable;
    private ImageView nt_iv_anim_pull_refresh; //加载动画view
    private boolean isScrolling;
    /**
     * Updated from onScroll. Pulling begins only when it is 0, meaning the header row is the first
     * visible item.
     */
    private int firstItemIndex;//列表第一项索引
    private PointF downP = new PointF();//按压点
    private PointF curP = new PointF();//执行点
    private float xLast;
    private float yLast;
    /**
     * Summed absolute X and Y travel for the current gesture, used by onInterceptTouchEvent.
     */
    private float xDistance, yDistance;

    public int getFirstItemIndex() {
        return firstItemIndex;
    }

    public void setFirstItemIndex(int firstItemIndex) {
        this.firstItemIndex = firstItemIndex;
    }

    public XNListView(Context context) {
        super(context);
        init(context);
    }

    public XNListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Exceptions thrown while laying out children are printed instead of passed on.
     */
    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(Context context) {

        // 设置当二维动画绘制的没有间隙可以看到背景颜色
        setCacheColorHint(context.getResources().getColor(R.color.xn_transparent));
        // Inflated with a null parent, so it has no layout params yet. measureView then measures
        // it as MATCH_PARENT by WRAP_CONTENT to get its natural height.
        headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.nt_chat_listview_head, null);
        nt_iv_anim_pull_refresh = headView.findViewById(R.id.nt_iv_anim_pull_refresh);
        tv_loading = headView.findViewById(R.id.tv_loadmore);
        measureView(headView);
        headContentHeight = headView.getMeasuredHeight();
        // Negative top padding equal to its height pushes the header content out of view while the
        // header row stays in the list.
        headView.setPadding(0, -1 * headContentHeight, 0, 0);
        headView.invalidate();
        // Added as a non-selectable header, so adapter positions in item callbacks count it as
        // position 0.
        addHeaderView(headView, null, false);
        setOnScrollListener(this);
        // Starts idle, and pulling stays off until a refresh listener is set.
        state = DONE;
        isRefreshable = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 可以在这里判断，当处于数据加载为空或着最底部时，移除footerView
        firstItemIndex = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                isScrolling = true;
                break;

            case OnScrollListener.SCROLL_STATE_IDLE:
                isScrolling = false;
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a refresh listener every event goes straight to ListView.
        if (isRefreshable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The pull origin is taken here only if the list is already at the top.
                    // Otherwise ACTION_MOVE takes it when the list reaches the top during the
                    // gesture.
                    if (firstItemIndex == 0 && !isRecored) {
                        isRecored = true;
                        startY = (int) event.getY();
                    }

                    downP.x = event.getX();// 按下时相对控件的坐标X
                    downP.y = event.getY();// 按下时相对控件的坐标Y
                    break;

                case MotionEvent.ACTION_UP:
                    // Releasing while still pulling snaps the header away. Releasing past the
                    // threshold starts the refresh and calls the listener once. Example: with
                    // headContentHeight 60, a 200 px drag (200/3 = 66) releases in
                    // RELEASE_To_REFRESH and refreshes, while a 150 px drag (50) releases in
                    // PULL_To_REFRESH and the header hides.
                    if (state != REFRESHING && state != LOADING) {
                        if (state == PULL_To_REFRESH) {
                            state = DONE;
                            changeHeaderViewByState(PULL_To_REFRESH);
                        }
                        if (state == RELEASE_To_REFRESH) {
                            state = REFRESHING;
                            changeHeaderViewByState(REFRESHING);
                            onRefresh();
                        }
                    }
                    // Reset so the next gesture records a fresh startY.
                    isRecored = false;
                    isBack = false;
                    if (downP.x == curP.x && downP.y > curP.y) {
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    int tempY = (int) event.getY();
                    if (!isRecored && firstItemIndex == 0) {
                        isRecored = true;
                        startY = tempY;
                    }
                    // The state checks below run in order, not as else-ifs, so one move can pass
                    // through several. A downward move from DONE becomes PULL_To_REFRESH and then
                    // gets its padding from the PULL_To_REFRESH block in the same event.
                    if (state != REFRESHING && isRecored && state != LOADING) {
                        if (state == RELEASE_To_REFRESH) {
                            // Dragging back up below the threshold returns to PULL_To_REFRESH.
                            // Dragging to or above startY ends the pull.
                            if (((tempY - startY) / RATIO < headContentHeight) && (tempY - startY) > 0) {
                                state = PULL_To_REFRESH;
                                changeHeaderViewByState(DONE);
                            } else if (tempY - startY <= 0) {
                                state = DONE;
                                changeHeaderViewByState(LOADING);
                            }
                        }

                        if (state == PULL_To_REFRESH) {
                            // The threshold uses integer division. With a 60 px header, a 179 px
                            // drag gives 59 and stays in PULL_To_REFRESH, while 180 gives 60 and
                            // switches to RELEASE_To_REFRESH.
                            if ((tempY - startY) / RATIO >= headContentHeight) {
                                state = RELEASE_To_REFRESH;
                                isBack = true;
                                changeHeaderViewByState(5);
                            } else if (tempY - startY <= 0) {
                                state = DONE;
                                changeHeaderViewByState(6);
                            }
                        }

                        if (state == DONE) {
                            if (tempY - startY > 0) {
                                state = PULL_To_REFRESH;
                                changeHeaderViewByState(7);
                            }
                        }

                        if (state == PULL_To_REFRESH) {
                            headView.setVisibility(VISIBLE);
                            // Top padding grows from -headContentHeight toward 0 as the finger
                            // moves and reaches 0, fully showing the header, at the threshold.
                            headView.setPadding(0, -1 * headContentHeight
                                    + (tempY - startY) / RATIO, 0, 0);
                        }

                        if (state == RELEASE_To_REFRESH) {
                            headView.setVisibility(VISIBLE);
                            // Past the threshold the padding turns positive, so the header row
                            // stretches beyond its content. Example: a 240 px drag with a 60 px
                            // header gives 80 - 60 = 20.
                            headView.setPadding(0, (tempY - startY) / RATIO
                                    - headContentHeight, 0, 0);
                        }
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    // 当状态改变时候，调用该方法，以更新界面
    private void changeHeaderViewByState(int lastState) {
        // DONE hides the header and restores the hiding padding. RELEASE_To_REFRESH shows it at
        // zero padding. PULL_To_REFRESH and REFRESHING leave the header where the last move placed
        // it.
        switch (state) {
            case DONE:
                headView.setPadding(0, -1 * headContentHeight, 0, 0);
                headView.setVisibility(GONE);
                break;

            case PULL_To_REFRESH:
                if (isBack) {
                    isBack = false;
                }
                break;

            case RELEASE_To_REFRESH:
                headView.setVisibility(VISIBLE);
                headView.setPadding(0, 0, 0, 0);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下时，xDistance和yDistance，因为这两个值可能会被上次的事件所改变（上一次事件的ACTION_MOVE中，会有计算结果）
                xDistance = yDistance = 0f;
                xLast = event.getX();
                yLast = event.getY();
            // ACTION_DOWN falls through to here. The deltas from the point just stored are 0, so a
            // down event adds nothing to the totals and is not refused.
            case MotionEvent.ACTION_MOVE:
                final float curX = event.getX();
                final float curY = event.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // x轴上有改变的趋势，而不是一味的在y轴上拖动
                if (xDistance > yDistance) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(event);
    }

    // 当数据接收完毕，调用该方法
    public void onRefreshComplete() {
        // Hides the header and turns pulling back on, since touch handling skips drags while
        // REFRESHING.
        state = DONE;
        changeHeaderViewByState(8);
    }

    /**
     * The animation stops only in the non-manual, no-more case. The manual branches start it, and
     * the non-manual branch with more data only hides its view.
     */
    public void setHasMoreStatus(boolean moreStatus, boolean isManual) {
        if (isManual) {
            if (moreStatus) {
                tv_loading.setVisibility(VISIBLE);
                nt_iv_anim_pull_refresh.setVisibility(VISIBLE);
                loadingStart();
                tv_loading.setText(getResources().getString(R.string.xn_sdk_moreinfo));
            } else {
                nt_iv_anim_pull_refresh.setVisibility(VISIBLE);
                loadingStart();
                tv_loading.setVisibility(GONE);
            }

        } else {
            if (moreStatus) {
                tv_loading.setVisibility(VISIBLE);
                nt_iv_anim_pull_refresh.setVisibility(GONE);
                tv_loading.setText("");
            } else {
                nt_iv_anim_pull_refresh.setVisibility(GONE);
                tv_loading.setVisibility(GONE);
                loadingStop();
            }
        }
    }

    private void loadingStart() {
        // The cast needs the header ImageView's background to be an AnimationDrawable; any other
        // drawable throws ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) nt_iv_anim_pull_refresh.getBackground();
        anim.start();
    }

    private void loadingStop() {
        AnimationDrawable anim = (AnimationDrawable) nt_iv_anim_pull_refresh.getBackground();
        anim.stop();
    }

    /**
     * Measures a view before it is attached. Width comes from getChildMeasureSpec with an empty
     * parent spec. Height is exact when the layout params give a positive height, and otherwise
     * UNSPECIFIED so the view takes its natural height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Setting a listener turns pull-to-refresh on, even for null, in which case no callback runs.
     * Nothing here turns it off again.
     */
    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        isRefreshable = true;
    }

    private void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    // 刷新加载回调接口
    interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * True from a touch-driven scroll start until the next idle. Fling state leaves it unchanged.
     */
    public boolean isScrolling() {
        return isScrolling;
    }
}
