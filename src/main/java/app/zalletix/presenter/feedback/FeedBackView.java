/*
 * Screen callback told when a feedback submission succeeds, on top of loading callbacks.
 */
package app.zalletix.presenter.feedback;

import app.zalletix.common.base.LoadingCallback;

public interface FeedBackView extends LoadingCallback {
    void onFeedBackSubmitted();
}
