/*
 * Submits the new-password reset data through ApiServices and passes a non-empty reply string to
 * ForgetResetView.onResetResult. Failures go through the ErrorHandlingSubscriber built with this
 * presenter and the activity, not through the view.
 */
package app.zalletix.presenter.forget;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.ForgetResetModule;
import app.draleria.bussinessutils.utils.StringUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ForgetResetPresenter extends BaseNPresenter {
    private ForgetResetView view;

    public ForgetResetPresenter(ForgetResetView view) {
        this.view = view;
    }

    /**
     * 提交重设密码的数据
     */
    public void resetPassword(ForgetResetModule forgetModule, RxAppCompatActivity activity) {
        ApiServices.apiService
                .resetPassword(forgetModule)
                .subscribe(new ErrorHandlingSubscriber<String>(this, activity) {
                    @Override
                    public void onSuccess(String s) {
                        // An empty reply is dropped without any view callback.
                        if (!StringUtils.isEmpty(s)) {
                            view.onResetResult(s);
                        }
                    }
                });
    }
}
