/*
 * Records the two flags the list reports. On a finished load it calls refreshFinish, so
 * XNPullRecyclerView accepts the next refresh.
 */
package cn.lorrolor.uiview.recyclerview;

/**
 * Keeps the list's head state: whether the last load of earlier messages finished and whether
 * more are there; a finished load lets the list be pulled again.
 */
public class ImplOnPullShowViewListener implements XNPullRecyclerView.OnPullShowViewListener {

    private final XNPullRecyclerView pullRecyclerView;
    private boolean hasMore = true;
    /**
     * Both flags start true: nothing is loading and more may exist.
     */
    private boolean finished = true;

    public ImplOnPullShowViewListener(XNPullRecyclerView pullRecyclerView) {
        this.pullRecyclerView = pullRecyclerView;
    }

    @Override
    public void setHasMoreStatus(boolean finished, boolean hasMore) {
        this.finished = finished;
        this.hasMore = hasMore;
        // An unfinished status, such as the (false, true) that refresh sends, only stores the
        // flags.
        if (finished) {
            pullRecyclerView.refreshFinish();
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isFinished() {
        return finished;
    }
}
