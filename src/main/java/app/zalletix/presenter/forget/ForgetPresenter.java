/*
 * Submits forgot-password verification data through ApiServices and forwards a non-empty reply
 * string to ForgetView.onForgetResult. The subscriber is an ErrorHandlingSubscriber built with
 * this presenter and the calling activity, so request failures take its path instead of reaching
 * the view.
 */
package app.zalletix.presenter.forget;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.ForgetModule;
import app.draleria.bussinessutils.utils.StringUtils;

/**
 * 忘记密码
 */
public class ForgetPresenter extends BaseNPresenter {

    private ForgetView view;

    public ForgetPresenter(ForgetView view) {
        this.view = view;
    }


    /**
     * 提交忘记密码的校验数据
     */
    public void requestForgetPassword(ForgetModule forgetModule, Activity activity) {
        ApiServices.apiService
                .preparePasswordReset(forgetModule)
                .subscribe(new ErrorHandlingSubscriber<String>(this, activity) {
                    @Override
                    public void onSuccess(String resultStr) {
                        // An empty reply string produces no callback, so the view gets nothing in
                        // that case.
                        if (!StringUtils.isEmpty(resultStr)) {
                            view.onForgetResult(resultStr);
                        }
                    }
                });
    }
}
