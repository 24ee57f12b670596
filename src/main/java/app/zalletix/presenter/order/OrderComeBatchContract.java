/*
 * View contract that delivers a list of OrderComeBatchResult items, with loading and error hooks
 * inherited from LoadingCallback.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.OrderComeBatchResult;

import java.util.List;

public interface OrderComeBatchContract {
    interface OrderComeBatchView extends LoadingCallback {
        void showComeBatches(List<OrderComeBatchResult> orderComeBatchResults);
    }
}
