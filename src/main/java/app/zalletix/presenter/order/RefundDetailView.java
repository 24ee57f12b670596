/*
 * View driven by OrderRefundsDetailsPresenter, which calls one method per API call: the refund
 * detail, the cancel status, and the recommended commodities.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;

public interface RefundDetailView {

    void showRefundDetail(OrderRefundsDetailRequest detailRequest);

    void onRefunded(String status);

    void showRecommendCommodities(CategoryCommoditiesResult categoryCommoditiesResult);
}
