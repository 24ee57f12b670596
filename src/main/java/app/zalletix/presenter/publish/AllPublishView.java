/*
 * Callbacks that AllPublishPresenter invokes with a loaded publish page and with the publish
 * counts.
 */
package app.zalletix.presenter.publish;

import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;

public interface AllPublishView {

    void onAllPublishLoaded(AllPublishResult allPublishResult);

    void onAllPublishNumberLoaded(AllPublishNumberResult allPublishNumberResult);
}
