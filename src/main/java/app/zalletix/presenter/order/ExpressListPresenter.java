/*
 * Loads express companies for a keyword and chooses between two view methods depending on whether
 * a keyword was given.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.ExpressBean;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.List;

public class ExpressListPresenter extends BaseNPresenter {

    private ExpressInfoView view;
    private Activity activity;

    public ExpressListPresenter(ExpressInfoView expressInfoView, Activity activity) {
        view = expressInfoView;
        this.activity = activity;
    }

    /**
     * keyword is final because the anonymous subscriber reads it later to pick where the result
     * goes.
     */
    public void loadExpressList(final String keyword){
        ApiServices.apiService.getExpressList(keyword)
                .subscribe(new ErrorHandlingSubscriber<List<ExpressBean>>(ExpressListPresenter.this, activity) {
                    @Override public void onSuccess(List<ExpressBean> list) {
                        // An empty keyword shows the full list. A non-empty one, such as "ab",
                        // sends the same kind of list to showExpressHistory instead.
                        if (StringUtils.isEmpty(keyword)){
                            view.showExpressList(list);
                        }else {
                            view.showExpressHistory(list);
                        }
                    }
                });
    }
}
