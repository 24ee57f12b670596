/*
 * Requests the user's bound bank cards and hands the list to the view. The activity is supplied
 * per call rather than stored, and is used for the subscriber's error handling. Only success is
 * overridden, so failures never reach showBankCardList.
 */
package app.zalletix.presenter.commission;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.BankCardBindBeanRequest;

import java.util.List;

public class BankCardBindListPresenter extends BaseNPresenter {

    private BankCardBindListView view;

    public BankCardBindListPresenter(BankCardBindListView view) {
        this.view = view;
    }

    public void loadBankCards(Activity activity){
        ApiServices.apiService.getBankCardBindList()
                .subscribe(new ErrorHandlingSubscriber<List<BankCardBindBeanRequest>>(this,activity) {
                    @Override
                    public void onSuccess(List<BankCardBindBeanRequest> t) {
                        view.showBankCardList(t);
                    }
                });
    }
}
