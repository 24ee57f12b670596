/*
 * Reports a share by the signed-in customer: submitShare reads the stored customer record, sends
 * its id as sharingCustomerId, and passes the server's Boolean reply to the ShareView.
 */
package app.zalletix.presenter.store;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.LoginResult;

import com.google.gson.Gson;

import java.util.HashMap;

public class SharePresenter extends BaseNPresenter {
    private ShareView view;

    public SharePresenter(ShareView view) {
        this.view = view;
    }

    public void submitShare(Activity activity) {
        HashMap<String, Object> param = new HashMap<>();
        // The customer is parsed afresh from the JSON that AppConfig2 holds on every call, so that
        // record must be stored before sharing.
        param.put("sharingCustomerId", (new Gson()).fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class).getCustomerId());
        ApiServices.apiService.userSharing(param).subscribe(new ApiSubscriber<Boolean>(this) {
            @Override
            public void onSuccess(Boolean result) {
                view.userSharing(result);
            }

        });
    }
}
