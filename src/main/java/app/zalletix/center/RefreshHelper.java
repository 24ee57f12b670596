/*
 * Ends a refresh layout's load-more with no more data to come; a null layout does nothing.
 */
package app.zalletix.center;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Ends a list's load-more and marks that no more follows. */
public class RefreshHelper {

    public static void finishLoadMoreWithNoMore(RefreshLayout layout) {
        if (layout != null) {
            layout.finishLoadMoreWithNoMoreData();
        }
    }
}
