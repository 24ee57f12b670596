/*
 * Requests one page of the user's invoice orders and forwards it to the list view. The request map
 * carries the paging values, the query type and a channel number read from string resources. On a
 * failure reply the view is told first, then the base subscriber's handling runs and its result is
 * returned.
 */
package app.zalletix.zpage.invoice.prensenter;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.invoice.contract.InvoiceListContract;
import app.draleria.bussinessutils.utils.MapFactory;

import java.util.Map;

public class InvoicePresenter extends BaseNPresenter {

    private InvoiceListContract.InvoiceListView view;
    private Context context;

    public InvoicePresenter(InvoiceListContract.InvoiceListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadInvoices(int queryType, int pageIndex, int pageSize) {
        Map<String, Object> requestMap = MapFactory.ofObjectMap();
        requestMap.put("pageIndex", pageIndex);
        requestMap.put("pageSize", pageSize);
        requestMap.put("queryType", queryType);
        // The channel number comes from a string resource, which is why the presenter keeps a
        // Context that must still be able to resolve resources when a page is requested.
        requestMap.put("channelNo", context.getString(R.string.easy_channel_no));
        ApiServices.apiService.getInvoiceList(requestMap).subscribe(
                new ApiSubscriber<OrderBeanRequest>(this) {
                    @Override
                    public void onSuccess(OrderBeanRequest orderListRequest) {
                        view.dataListSuccess(orderListRequest);
                    }

                    @Override
                    protected boolean onFailure(String code, String message) {
                        view.onError();
                        return super.onFailure(code, message);
                    }
                }
        );
    }
}
