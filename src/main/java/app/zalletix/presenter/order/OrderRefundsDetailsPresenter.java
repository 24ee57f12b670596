/*
 * Presenter for a refund detail screen that issues three independent API calls and forwards each
 * result to the RefundDetailView. The calls load the refund detail, cancel a refund, and search
 * for recommended commodities based on the refunded items. The first two use
 * ErrorHandlingSubscriber, built from this presenter and the activity. The recommendation search
 * uses ApiSubscriber with its own failure override, so a failed search never reaches the view.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.CommonExtKt;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;

import java.util.HashMap;
import java.util.List;

public class OrderRefundsDetailsPresenter extends BaseNPresenter {

    /**
     * Passed to ErrorHandlingSubscriber; it is not used anywhere else in this class.
     */
    private Activity activity;
    private RefundDetailView detailsView;

    public OrderRefundsDetailsPresenter(RefundDetailView view, Activity activity) {
        this.detailsView = view;
        this.activity = activity;
    }

    /**
     * 获取订单退款详细
     *
     * @param storeId 门店ID
     * @param orderBackId 售后单号
     */
    public void loadRefundDetail(final String orderBackId, final String storeId) {
        // Arguments go to the service as orderBackId first, then storeId, matching this method's
        // parameter order.
        ApiServices.apiService.getRefundDetail(orderBackId, storeId)
                .subscribe(new ErrorHandlingSubscriber<OrderRefundsDetailRequest>(this, activity) {
                    @Override
                    public void onSuccess(OrderRefundsDetailRequest orderRefundsDetailRequest) {
                        detailsView.showRefundDetail(orderRefundsDetailRequest);
                    }
                });
    }

    /**
     * 撤销退款申请
     *
     * @param refundNo 退款单号
     */
    public void cancelRefund(final String refundNo) {
        ApiServices.apiService.cancelRefund(refundNo)
                .subscribe(new ErrorHandlingSubscriber<String>(this, this.activity) {
                    @Override
                    public void onSuccess(String status) {
                        // The raw status string from the server goes to onRefunded unchanged; the
                        // list presenter shows the same kind of result through showMessage
                        // instead.
                        detailsView.onRefunded(status);
                    }
                });
    }

    /**
     * 加载推荐商品
     *
     * @param storeId   门店ID
     * @param commodity 退款商品
     */
    public void loadRecommendCommodities(final String storeId, final List<OrderRefundsDetailRequest.OrderBackCommodity> commodity) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("storeId", storeId);
        // Fixed paging values request the first page with a page size of 10; the type value is
        // passed as given.
        requestMap.put("pageSize", 10);
        requestMap.put("pageIndex", 1);
        requestMap.put("type", 9);
        // Kotlin's map builds a new list by calling the getter on each element in order, so an
        // empty commodity list yields empty name and id lists.
        List<String> commodityNames = kotlin.collections.CollectionsKt.map(commodity, OrderRefundsDetailRequest.OrderBackCommodity::getCommodityName);
        List<String> commodityIds = kotlin.collections.CollectionsKt.map(commodity, OrderRefundsDetailRequest.OrderBackCommodity::getCommodityId);
        // Only the first three names go into the search text, but all ids are still sent. For
        // example, five refunded items named A to E give the names A, B and C, joined by joinWith
        // with a space, while extendCommodityIds keeps all five ids.
        if (commodityNames.size() > 3) {
            commodityNames = commodityNames.subList(0, 3);
        }
        requestMap.put("extendCommodityIds", commodityIds);
        requestMap.put("commodityName", CommonExtKt.joinWith(commodityNames, " "));
        ApiServices.apiService.getNewSearchCommodities(requestMap)
                .subscribe(new ApiSubscriber<CategoryCommoditiesResult>(this){

                    @Override
                    public void onSuccess(CategoryCommoditiesResult categoryCommoditiesResult) {
                        detailsView.showRecommendCommodities(categoryCommoditiesResult);
                    }

                    // Returns false without calling the view, so a failed recommendation search
                    // leaves the screen without recommendations and reports nothing.
                    @Override
                    protected boolean onFailure(String code, String message) {
                        return false;
                    }
                });

    }
}
