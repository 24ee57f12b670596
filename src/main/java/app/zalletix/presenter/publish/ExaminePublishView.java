/*
 * Callback delivering an ExaminePublishResult; unlike the sibling views, it does not extend
 * BaseView.
 */
package app.zalletix.presenter.publish;

import app.zalletix.entity.resulte.ExaminePublishResult;

public interface ExaminePublishView {

    void getExaminePublish(ExaminePublishResult examinePublishResult);
}
