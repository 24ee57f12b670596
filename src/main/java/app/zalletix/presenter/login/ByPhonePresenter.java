/*
 * Asks the server whether a phone number is already registered on the channel set in the app's
 * string resources, and passes a non-null yes or no answer to the view.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;

public class ByPhonePresenter extends BaseNPresenter {

    private ByPhoneView view;
    /**
     * Read from resources once, when the presenter is built, and sent with every phone check so
     * the answer applies to that channel.
     */
    private String channelId = App.getInstance().getString(R.string.easy_channel_id);

    public ByPhonePresenter(ByPhoneView view) {
        this.view = view;
    }

    public void checkPhone(String phone, Activity activity) {
        ApiServices.apiService.checkPhoneRegistered(phone,channelId)
                .subscribe(new ErrorHandlingSubscriber<Boolean>(this, activity) {
                    @Override public void onSuccess(Boolean registered) {
                        // A null body is dropped and the view hears nothing. Errors are left to
                        // ErrorHandlingSubscriber because only onSuccess is overridden.
                        if (registered!=null)
                            view.showPhoneCheckResult(registered);
                    }

                });
    }

}
