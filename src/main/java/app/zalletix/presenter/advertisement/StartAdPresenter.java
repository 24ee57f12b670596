/*
 * Drives the start screen: loadAds fetches start-up ads for a store through
 * ApiServices.apiServiceAlt, and autoLogin attempts a login through ApiServices.apiService. Each
 * reports back to the StartAdView given at construction and subscribes with an ApiSubscriber bound
 * to this presenter. The two calls share no state besides the view and need no particular order.
 */
package app.zalletix.presenter.advertisement;

import android.text.TextUtils;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.LoginResult;

import java.util.List;

public class StartAdPresenter extends BaseNPresenter {
    private StartAdView view;

    public StartAdPresenter(StartAdView view) {
        this.view = view;
    }

    public void loadAds(String storeId){
        ApiServices.apiServiceAlt.getStartAds(storeId)
                .subscribe(new ApiSubscriber<BaseResultEntity<List<AdInfo>>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<AdInfo>> data) {
                        // apiServiceAlt returns the whole BaseResultEntity envelope, so the
                        // business code is checked here: only code "0" shows ads, and any other
                        // code ends the call without notifying the view.
                        if (data!=null && data.getCode().equals("0"))
                            view.showAds(data.getData());
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        view.showError(msg);
                        return false;
                    }
                });
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        ApiServices.apiService.autoLogin()
                .subscribe(new ApiSubscriber<LoginResult>(this) {
                    @Override
                    public void onSuccess(LoginResult data) {
                        view.showLoginResult(data);
                    }

                    @Override
                    protected void onErrorDetail(String errorCode, String message, boolean isServerError, boolean isTokenInvalid, Throwable throwable) {
                        // The view hears of a failed login only for a server error with a
                        // non-empty code other than TOKEN_INVALID. For example, a server error
                        // with code "500" calls onLoginFailed, while TOKEN_INVALID, an empty code
                        // or a non-server error leave the view uncalled here.
                        if (isServerError && !TextUtils.isEmpty(errorCode) && !errorCode.equals(TOKEN_INVALID)) {
                            view.onLoginFailed();
                        }
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        return false;
                    }
                });

    }
}
