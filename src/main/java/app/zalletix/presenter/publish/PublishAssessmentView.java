/*
 * Callbacks for the loaded counts, with the caller's refresh flag echoed back, and for the outcome
 * of a comment submission.
 */
package app.zalletix.presenter.publish;

import app.zalletix.entity.resulte.PublishNumberResult;

public interface PublishAssessmentView {
    void onPublishNumberLoaded(PublishNumberResult publishNumberResult, boolean refresh);

    void onCommentSubmitted(boolean commentSuccess);
}
