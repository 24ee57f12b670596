/*
 * Base-view callback that receives an ExpressDataBean holding the requested express details.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ExpressDataBean;

public interface OrderExpressView extends BaseView {
    void requestExpressDetailsSuccess(ExpressDataBean expressDataBean);
}
