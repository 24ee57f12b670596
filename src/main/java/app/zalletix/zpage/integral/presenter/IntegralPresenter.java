/*
 * Drives the integral check-in screen: it loads the explanation text, the integral configuration
 * and the sign-in records, and it performs the check-in. loadConfig stores its activity and
 * channel id in fields so that signIn can reload the configuration after a successful check-in,
 * with sign set to true. When sign is false, a config load is followed by loadSignRecords, so an
 * initial load fetches both. A reload after check-in refreshes only the configuration.
 */
package app.zalletix.zpage.integral.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.zpage.integral.contract.IntegralContract;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class IntegralPresenter extends BaseNPresenter {
    private IntegralContract.IntegralView view;
    /**
     * Channel id from the last loadConfig call. signIn reuses it, so loadConfig must run before
     * signIn or the reload after check-in gets a null channel.
     */
    private String configId;
    private Activity activity;

    public IntegralPresenter(IntegralContract.IntegralView view, RxAppCompatActivity activity) {
        this.view = view;
    }

    public void loadStatus(String channelId, Activity context) {
        ApiServices.AccountApi.getIntegralExplain(channelId).subscribe(new ErrorHandlingSubscriber<String>(this, context) {
            @Override
            public void onSuccess(String result) {
                view.onMessage(result);
            }
        });
    }

    /**
     * The sign flag is handed to the view with the result and decides whether sign records are
     * fetched next. Its negation is also passed to ErrorHandlingSubscriber.
     */
    @SuppressLint("CheckResult")
    public void loadConfig(Activity activity, String channelId, boolean sign) {
        this.activity = activity;
        configId = channelId;
        ApiServices.AccountApi.getIntegralConfigInfo(channelId).subscribe(
                new ErrorHandlingSubscriber<IntegralConfigEntity>(this, activity, !sign) {
                    @Override
                    public void onSuccess(IntegralConfigEntity result) {
                        view.onConfigLoaded(result, sign);
                        if(!sign)
                        loadSignRecords();
                    }

                    @Override
                    protected boolean handleError(String requestPath, String errorJson) {
                        return false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After the base error handling, the view gets the throwable through
                        // onFailure so the screen can react to a failed config load.
                        super.onError(throwable);
                        view.onFailure(throwable);
                    }


                });
    }

    public void loadSignRecords() {
        // Uses the app-wide channel from AppConfig2, not the channelId last given to loadConfig.
        ApiServices.AccountApi.getCheckInIntegralSigns(AppConfig2.getChannelId())
                .subscribe(new ApiSubscriber<List<IntegralSignEntity>>(this) {
                    @Override
                    public void onSuccess(List<IntegralSignEntity> result) {
                        view.onSignsLoaded(result);
                    }
                });
    }

    /**
     * The callback may be null. On success it receives true, and the configuration is then
     * reloaded with sign true, which skips the follow-up sign-record load.
     */
    public void signIn(ResultCallback<Boolean> callback) {
        ApiServices.AccountApi.checkIn(AppConfig2.getChannelId())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        if (callback != null) {
                            callback.onNext(true);
                        }
                        loadConfig(activity, configId, true);
                    }

                });
    }
}
