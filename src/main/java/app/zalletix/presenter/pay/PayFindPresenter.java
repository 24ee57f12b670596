/*
 * Sends balance-password requests: one resets the password with a verification code, the other
 * changes it given the old password. Both methods show the loading dialog and build a parameter
 * map in which each password is MD5-hashed and then RSA-encrypted. They pass the server's result
 * entity, or the error message, to the view.
 */
package app.zalletix.presenter.pay;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.util.RsaUtils;
import app.draleria.bussinessutils.utils.MD5Util;

import java.util.HashMap;

public class PayFindPresenter extends BaseNPresenter {

    private PayPasswordView view;

    public PayFindPresenter(LoadingCallback view) {
        // The constructor takes a LoadingCallback but casts it to PayPasswordView, so passing any
        // other callback throws ClassCastException at construction.
        this.view = (PayPasswordView) view;
    }

    public void findPassword(String phone, String channelNo, String verifyCode, String password) {
        view.showLoadingDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("account", phone);
        hashMap.put("channelNo", channelNo);
        //密码MD5加密后,再加密
        hashMap.put("password", RsaUtils.encrypt(MD5Util.encrypt(password)));
        hashMap.put("validCode", verifyCode);
        ApiServices.AppApi.findBalancePassword(hashMap).subscribe(new ApiSubscriber<BaseResultEntity<String>>(this) {
            @Override
            public void onResult(BaseResultEntity<String> baseResultEntity) {
                view.onPasswordResult(baseResultEntity);
            }
            @Override
            public void onError(Throwable e) {
                // Overrides onError without calling super, unlike setBalancePassword, so the base
                // subscriber's error handling does not run here and the view only gets the
                // message.
                view.onError(e.getMessage());
            }
        });
    }

    public void setBalancePassword(String phone, String channelNo, String password, String originalPassword) {
        view.showLoadingDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("account", phone);
        hashMap.put("channelNo", channelNo);
        hashMap.put("password", RsaUtils.encrypt(MD5Util.encrypt(password)));
        // The old password goes through the same MD5-then-RSA steps as the new one.
        hashMap.put("originalBalancePassword", RsaUtils.encrypt(MD5Util.encrypt(originalPassword)));
        ApiServices.AppApi.setBalancePassword(hashMap).subscribe(new ApiSubscriber<BaseResultEntity<String>>(this) {
            @Override
            public void onResult(BaseResultEntity<String> baseResultEntity) {
                view.onPasswordResult(baseResultEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onError(e.getMessage());
            }
        });
    }

}
