/*
 * Fetches tracking data for one express number and passes it to an ExpressDataView. Failures are
 * left to ErrorHandlingSubscriber, which uses the Activity stored at construction.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.ExpressDataBean;

public class OrderExpressPresenter extends BaseNPresenter {

    private ExpressDataView view;
    private Activity activity;

    public OrderExpressPresenter(ExpressDataView expressDataView,Activity activity) {
        view = expressDataView;
        this.activity = activity;
    }

    public void loadExpress(String expressNo){
        // expressNo is sent as given. Unlike the order detail loads, no empty check is made first.
        ApiServices.apiService.getExpressInfo(expressNo)
                .subscribe(new ErrorHandlingSubscriber<ExpressDataBean>(this, activity) {
                    @Override public void onSuccess(ExpressDataBean expressDataBean) {
                        view.showExpressData(expressDataBean);
                    }
                });
    }
}
