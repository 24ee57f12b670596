/*
 * Loads paged balance records for the signed-in customer and hands each page, or the error text,
 * to a view. Each instance is built with one of two view types, and only that field is set. So
 * loadBalanceDetails needs the BalanceDetailView constructor, and getBalanceDetail needs the View
 * constructor. Both requests read phone and channel number from the session, ask for ten rows per
 * page, and report back through an ErrorHandlingSubscriber tied to this presenter and the given
 * activity.
 */
package app.zalletix.zpage.balance;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.BalanceDetailEntity;
import app.zalletix.entity.resulte.BalanceDetailsBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.remote.NetFactory;

public class BalanceDetailPresenter extends BaseNPresenter {

    private BalanceDetailContract.BalanceDetailView balanceDetailView;

    private BalanceDetailContract.View detailsView;

    public BalanceDetailPresenter(BalanceDetailContract.BalanceDetailView view) {
        this.balanceDetailView = view;
    }

    public BalanceDetailPresenter(BalanceDetailContract.View view) {
        this.detailsView = view;
    }

    /**
     * Runs a date-ranged query through the account API. The page size is fixed at 10, and page and
     * type pass through unchanged, so the caller keeps track of the page index. On success the
     * whole page wrapper goes to showBalanceDetails.
     */
    public void loadBalanceDetails(int type, int page, Activity activity, String dateStart ,String dateEnd) {
        LoginResult.CustomerInfoBean customerInfoBean = UserSessionManager.getInstance().getCustomerInfo();
        ApiServices.AccountApi
                .getTradeDetails(customerInfoBean.getPhone(), customerInfoBean.getChannelNo(), 10, page, type, dateStart, dateEnd)
                .subscribe(new ErrorHandlingSubscriber<PageInationEntity<BalanceDetailEntity>>(this, activity) {
                    @Override
                    public void onSuccess(PageInationEntity<BalanceDetailEntity> result) {
                        balanceDetailView.showBalanceDetails(result);
                    }

                    @Override
                    protected boolean onFailure(String errorCode, String errorDescription) {
                        balanceDetailView.onError(errorDescription);
                        return super.onFailure(errorCode, errorDescription);
                    }
                });
    }

    /**
     * Requests one page of the flat records of a trade type (1 income, 0 expense), ten rows a page,
     * for the tabs of BalanceDetailActivity.
     */
    public void getBalanceDetail(int type, int page, Activity activity) {
        LoginResult.CustomerInfoBean customerInfoBean = UserSessionManager.getInstance().getCustomerInfo();
        // Unlike loadBalanceDetails, this goes through a different service and sends the type as a
        // string. It has no date range, and the page size comes before the page number.
        NetFactory.SERVICE_API
                .getBalanceDetail(customerInfoBean.getPhone(), customerInfoBean.getChannelNo(), String.valueOf(type), 10, page)
                .subscribe(new ErrorHandlingSubscriber<PageInationEntity<BalanceDetailsBean>>(this, activity) {
                    @Override
                    public void onSuccess(PageInationEntity<BalanceDetailsBean> result) {
                        detailsView.dealResult(result);
                    }

                    @Override
                    protected boolean onFailure(String errorCode, String errorDescription) {
                        detailsView.onError(errorDescription);
                        return super.onFailure(errorCode, errorDescription);
                    }
                });
    }
}
