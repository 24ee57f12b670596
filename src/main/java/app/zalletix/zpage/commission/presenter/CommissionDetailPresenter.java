/*
 * Fetches paged commission and sale detail lists from the account API and hands each result list
 * to one DetailCallback. Either constructor sets that callback: one takes it as given, the other
 * wraps a CommissionDetailContact.View so that its show... methods receive the same lists. The
 * get... methods only forward to the load... methods. Each load method builds a string query map
 * and subscribes with an ApiSubscriber tied to this presenter.
 */
package app.zalletix.zpage.commission.presenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.zpage.commission.callback.CommissionDetailContract;
import app.zalletix.zpage.commission.contact.CommissionDetailContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommissionDetailPresenter extends BaseNPresenter {

    /**
     * The one receiver for both request types. Each constructor sets it once, and both onSuccess
     * handlers read it.
     */
    private CommissionDetailContract.DetailCallback view;

    public CommissionDetailPresenter(CommissionDetailContract.DetailCallback view){
        this.view = view;
    }

    /** The newer detail screens' view: the same lists under their show... names. */
    public CommissionDetailPresenter(final CommissionDetailContact.View view) {
        // Adapts the newer view to DetailCallback, so the load methods call only one interface
        // whichever constructor ran.
        this.view = new CommissionDetailContract.DetailCallback() {
            @Override
            public void onCommissionDetails(List<CommissionDetailBean> commissionListDetails) {
                view.showCommissionDetail(commissionListDetails);
            }

            @Override
            public void onSaleDetails(List<SaleDetailBean> saleDetails) {
                view.showSaleDetail(saleDetails);
            }
        };
    }

    public void getCommissionDetail(int pageIndex, String keyWord) {
        loadDetails(pageIndex, keyWord);
    }

    public void getSaleDetail(int pageIndex, String keyWord, String startTime, String endTime) {
        loadSaleDetails(pageIndex, keyWord, startTime, endTime);
    }

    public void loadDetails(int pageIndex, String keyWord){
        HashMap<String, String> map = new HashMap<>();
        // The page index is sent as text; for example, 3 becomes "3".
        map.put("pageIndex", String.valueOf(pageIndex));
        // Commission pages ask for 10 rows, while sale pages below ask for 100.
        map.put("pageSize", "10");
        // HashMap accepts null values, so a null keyWord is stored as null rather than skipped.
        map.put("keyWord", keyWord);
        ApiServices.AccountApi.getCommissionDetails((Map) map)
                .subscribe(new ApiSubscriber<List<CommissionDetailBean>>(this) {
                    @Override
                    public void onSuccess(List<CommissionDetailBean> list) {
                        view.onCommissionDetails(list);
                    }
                });
    }

    public void loadSaleDetails(int pageIndex, String keyWord, String startTime, String endTime){
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        // Sale detail pages ask for 100 rows per request.
        map.put("pageSize", "100");
        map.put("keyWord", keyWord);
        // Both time bounds are passed through exactly as the caller gives them. Any format or
        // range rule is left to the server.
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        ApiServices.AccountApi.getNewSalesDetails((Map) map)
                .subscribe(new ApiSubscriber<List<SaleDetailBean>>(this) {
                    @Override
                    public void onSuccess(List<SaleDetailBean> list) {
                        view.onSaleDetails(list);
                    }
                });
    }



}
