/*
 * Callback that receives refund reasons as a list of string-keyed maps.
 */
package app.zalletix.presenter.order;

import java.util.List;
import java.util.Map;

public interface OrderRefundsReasonView {
    void orderRefundsReasonSuccess(List<Map<String, String>> reasonList);
}
