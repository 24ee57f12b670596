/*
 * Groups the view contract for the my-feedback list, which receives each loaded result.
 */
package app.zalletix.presenter.feedback;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.MyFeedBackBean;

public interface MyFeedBackContract {

    public interface MyFeedBackListView extends LoadingCallback {
        void showMyFeedBacks(MyFeedBackBean model);
    }


}
