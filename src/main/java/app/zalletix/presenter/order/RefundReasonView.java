/*
 * Receives the refund reasons from OrderRefundsReasonPresenter as a list of string maps.
 */
package app.zalletix.presenter.order;

import java.util.List;
import java.util.Map;

public interface RefundReasonView {

    void showRefundReasons(List<Map<String, String>> reasons);

}
