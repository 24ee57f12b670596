/*
 * View contract that receives one PostionResulte, with LoadingCallback hooks such as onError.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.PostionResulte;

public interface PositionContract {
    interface PositionView extends LoadingCallback{
        void showPosition(PostionResulte postionResulte);
    }
}
