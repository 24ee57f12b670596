/*
 * Receives the order page the assessment presenter loads, plus LoadingCallback's methods.
 */
package app.zalletix.presenter.assessment;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.OrderBeanRequest;

public interface AssessmentCenterView extends LoadingCallback{
    void showOrderList(OrderBeanRequest orders);
}
