/*
 * Registers this device with the server using the UUID that DeviceUtils reads from the activity.
 * It then reports either the returned string or a bare failure to its ConnectView.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.draleria.bussinessutils.utils.DeviceUtils;

public class ConnectPresenter extends BaseNPresenter {

    private ConnectView view;

    public ConnectPresenter(ConnectView connectView) {
        view = connectView;
    }

    public void connectDevice(Activity activity) {
        ApiServices.apiService.connectDevice(DeviceUtils.getUUID(activity))
                .subscribe(new ApiSubscriber<String>(this) {
                    @Override public void onSuccess(String s) {
                        view.onConnected(s);
                    }

                    @Override public void onError(Throwable e) {
                        // super.onError runs before the view is told. Removing this call would
                        // skip whatever ApiSubscriber does with errors.
                        super.onError(e);
                        view.onConnectFailed();
                    }
                });
    }
}
