/*
 * Fetches the VIP card list from the alternate API service and shows it on the view, opening the
 * view's loading dialog before the request and hiding it afterwards.
 */
package app.zalletix.presenter.login.bindcard;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.VipCardBean;

import java.util.ArrayList;
import java.util.HashMap;

public class VipCardPresenter extends BaseNPresenter {

    private VipCardView view;

    public VipCardPresenter(LoadingCallback view) {
        // Cast to VipCardView at construction, so a LoadingCallback that is not one fails here.
        this.view = (VipCardView) view;
    }

    public void loadVipCards(HashMap<String,String> params) {
        // Opened before the request. Both onSuccess and onError hide it, so every completed
        // request ends with the dialog closed.
        view.showLoadingDialog();
        ApiServices.apiServiceAlt.getVipCards(params)
                .subscribe(new ApiSubscriber<BaseResultEntity<ArrayList<VipCardBean>>>(this) {
                    @Override public void onSuccess(BaseResultEntity<ArrayList<VipCardBean>> entity) {
                        view.hintLoadingDialog();
                        // Only the data field of the wrapped result is passed on. The entity's
                        // code is not looked at here.
                        view.showVipCards(entity.getData());
                    }

                    @Override public void onError(Throwable e) {
                        // Overrides ApiSubscriber.onError without calling super, so only this
                        // show-message-then-hide handling runs.
                        view.onError(e.getMessage());
                        view.hintLoadingDialog();
                    }
                });
    }
}
