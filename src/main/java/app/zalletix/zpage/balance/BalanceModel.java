/*
 * Wraps two balance requests and turns each outcome into a CurrentBalanceResult handed to a
 * ResultCallback. Status 0 carries the fetched data and status 1 carries the server message. Each
 * method subscribes at once, so the request starts on the call and the callback fires later from
 * the observer. A null callback is allowed and simply drops the result. Failures are never thrown
 * to the caller; they come through the same onNext path as successes.
 */
package app.zalletix.zpage.balance;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.BalancePayResult;
import app.zalletix.entity.resulte.BalanceResultEntity;
import app.zalletix.entity.resulte.CurrentBalanceResult;

public class BalanceModel {
    /**
     * Queries the current balance for the given phone, channel and operator; BalancePresenter
     * passes its customer's phone, channel number and channel id.
     */
    public void queryBalance(String phoneNo, String channelNo, String operator, ResultCallback<CurrentBalanceResult> callback) {
        ApiServices.apiService
                .getBalance(phoneNo, channelNo, operator)
                .subscribe(new BaseObserver<BalanceResultEntity>() {
                    @Override
                    public void onSuccess(BalanceResultEntity entity) {
                        if (callback != null) {
                            // Status 0 with an empty description; only the balance is filled in.
                            callback.onNext(new CurrentBalanceResult(0, entity.getBalance(), ""));
                        }
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        if (callback != null) {
                            callback.onNext(new CurrentBalanceResult(1, msg));
                        }
                        return false;
                    }
                });
    }

    public void loadBalancePayCode(String phoneNo,String channelNo,ResultCallback<CurrentBalanceResult> callback){
        ApiServices.apiService
                .getPayCodeInfo(phoneNo,channelNo)
                .subscribe(new BaseObserver<BalancePayResult>() {
                    @Override
                    public void onSuccess(BalancePayResult result) {
                        if (callback != null) {
                            // Unlike queryBalance, the success result also carries the bar code
                            // URL, the QR code URL and the pay code.
                            callback.onNext(new CurrentBalanceResult(0, result.getBalance(),result.getBarCodeUrl(),result.getQrCodeUrl(), "",result.getPayCode()));
                        }
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        if (callback != null) {
                            callback.onNext(new CurrentBalanceResult(1, msg));
                        }
                        return false;
                    }
                });
    }
}
