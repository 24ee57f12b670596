/*
 * Wraps the finish calls of a SmartRefreshLayout RefreshLayout so callers can end loading states
 * without checking for null first. The combined methods just call the single ones in order.
 */
package app.zalletix.util;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Ends the states of a pull-to-refresh list; a list that is gone (null) is left alone.
 */
public class RefreshUtils {

    public static void finishRefresh(RefreshLayout layout) {
        if (layout != null) {
            layout.finishRefresh();
        }
    }

    public static void finishLoadMore(RefreshLayout layout) {
        if (layout != null) {
            layout.finishLoadMore();
        }
    }

    /**
     * delayed is passed on as the layout's delay, in milliseconds, before the load-more state
     * ends.
     */
    public static void finishLoadMoreDelayed(RefreshLayout layout, int delayed) {
        if (layout != null) {
            layout.finishLoadMore(delayed);
        }
    }

    /** Ends a refresh and a load-more alike. */
    public static void finishRefreshAndLoadMore(RefreshLayout layout) {
        finishRefresh(layout);
        finishLoadMore(layout);
    }

    /**
     * Same as finishRefreshAndLoadMore; each of the calls it makes skips a null layout.
     */
    public static void finishLoading(RefreshLayout layout) {
        finishRefreshAndLoadMore(layout);
    }

    /** Lets the list load more again after it had reached its end. */
    public static void resetNoMoreData(RefreshLayout layout) {
        if (layout != null) {
            layout.resetNoMoreData();
        }
    }
}
