/*
 * View callback for express data results, which also inherits LoadingCallback hooks such as
 * onError.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.ExpressDataBean;

public interface ExpressDataView extends LoadingCallback{
    void showExpressData(ExpressDataBean expressDataBean);
}
