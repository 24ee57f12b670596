/*
 * Sends old-password verification data through ApiServices and passes a non-empty reply to
 * OldPasswordView.onOldPasswordChecked. Failures follow the ErrorHandlingSubscriber made with this
 * presenter and the activity.
 */
package app.zalletix.presenter.forget;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.OldPasswordModule;
import app.draleria.bussinessutils.utils.StringUtils;

public class OldPasswordPresenter extends BaseNPresenter {
    private OldPasswordView view;

    public OldPasswordPresenter(OldPasswordView view) {
        this.view = view;
    }

    /**
     * 提交旧密码的校验数据
     */
    public void checkOldPassword(OldPasswordModule module, Activity activity) {
        ApiServices.apiService
                .verifyOldPassword(module)
                .subscribe(new ErrorHandlingSubscriber<String>(this, activity) {
                    @Override
                    public void onSuccess(String s) {
                        // An empty reply is dropped, leaving the view without a callback.
                        if (!StringUtils.isEmpty(s)) {
                            view.onOldPasswordChecked(s);
                        }
                    }
                });
    }
}
