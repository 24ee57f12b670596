// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served: a layout around
// one content view with a header above it and a footer below it. Pulling the content down past the
// header's height, or autoRefresh(), starts a refresh; scrolling the content to its end starts a
// load-more; the listeners are called and the finish calls end each state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private boolean mRefreshDeferred;
    private OnLoadMoreListener mLoadMoreListener;
    private float mTouchStartY;
    private boolean mDragging;
    private final int mTouchSlop;
    private final RefreshKernel mKernel = () -> this;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null && sHeaderCreator != null) setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        if (mRefreshFooter == null && sFooterCreator != null) setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        if (mContent != null) watchContentEnd(mContent);
    }

    /** A scrolling content asks for more when it reaches its end. */
    private void watchContentEnd(View content) {
        content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (mEnableLoadMore && mEnableAutoLoadMore && !mNoMoreData && mState == RefreshState.None
                    && !v.canScrollVertically(1) && v.canScrollVertically(-1)) {
                autoLoadMore();
            }
        });
    }

    private void replaceInternal(RefreshInternal old, RefreshInternal internal) {
        if (old != null) removeView(old.getView());
        View view = internal.getView();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height and drag limit are always 0 here; the library passes the measured height and the
        // furthest the view may be pulled.
        internal.onInitialized(mKernel, 0, 0);
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        replaceInternal(mRefreshHeader, header);
        mRefreshHeader = header;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header, int width, int height) {
        // width and height are ignored here; the library uses them for the header's layout size.
        return setRefreshHeader(header);
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        replaceInternal(mRefreshFooter, footer);
        mRefreshFooter = footer;
        footer.setNoMoreData(mNoMoreData);
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, old, state);
        requestLayout();
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) return false;
        // as the library: the listener is told when the header's animation ends, so a listener
        // set just after this call still gets the refresh
        if (mRefreshListener == null && !mRefreshDeferred) {
            mRefreshDeferred = true;
            post(this::autoRefresh);
            return true;
        }
        mRefreshDeferred = false;
        setState(RefreshState.Refreshing);
        if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(this, headerHeight(), 0);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    public boolean autoRefresh(int delayed) {
        if (delayed <= 0) return autoRefresh();
        postDelayed(this::autoRefresh, delayed);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) return false;
        setState(RefreshState.Loading);
        if (mRefreshFooter != null) mRefreshFooter.onStartAnimator(this, footerHeight(), 0);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Finishes at once; the library's no-argument finish waits until at least 300 ms have
        // passed since the refresh began.
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    public SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        Runnable finish = () -> {
            if (mState != RefreshState.Refreshing) return;
            if (mRefreshHeader != null) mRefreshHeader.onFinish(this, success);
            setState(RefreshState.None);
            setNoMoreData(false); // as the library: a refresh's finish opens loading more again
        };
        if (delayed > 0) postDelayed(finish, delayed); else finish.run();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        // Finishes at once; as with refresh, the library's no-argument finish waits until at least
        // 300 ms have passed since loading began.
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        Runnable finish = () -> {
            if (mState == RefreshState.Loading) {
                if (mRefreshFooter != null) mRefreshFooter.onFinish(this, success);
                setState(RefreshState.None);
            }
            if (noMoreData) setNoMoreData(true);
        };
        if (delayed > 0) postDelayed(finish, delayed); else finish.run();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) mRefreshFooter.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    // ---- pulling down the content starts a refresh

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchStartY;
                // Only a downward pull is caught here; the library also lets an upward pull at the
                // content's end start a load-more.
                if (mEnableRefresh && mState == RefreshState.None && dy > mTouchSlop
                        && (mContent == null || !mContent.canScrollVertically(-1))) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) return super.onTouchEvent(ev);
        float dy = ev.getY() - mTouchStartY;
        int height = Math.max(headerHeight(), 1);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content stays put while pulling here and the drag limit is twice the header
                // height; the library moves the content with the finger, with a default limit of
                // 2.5 header heights.
                if (mRefreshHeader != null) mRefreshHeader.onMoving(true, dy / height, (int) dy, height, height * 2);
                setState(dy >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                boolean refresh = mState == RefreshState.ReleaseToRefresh;
                setState(RefreshState.None);
                if (refresh) autoRefresh();
                return true;
            default:
                return true;
        }
    }

    // ---- layout: header above the content, footer below it; shown while refreshing or loading

    private int headerHeight() {
        return mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mRefreshFooter == null ? 0 : mRefreshFooter.getView().getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == mContent) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : maxHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int offset = mState == RefreshState.Refreshing ? headerHeight() : mState == RefreshState.Loading ? -footerHeight() : 0;
        if (mContent != null) mContent.layout(0, offset, width, offset + height);
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.layout(0, offset - header.getMeasuredHeight(), width, offset);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            footer.layout(0, offset + height, width, offset + height + footer.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
