/*
 * Wraps two service calls and turns each reply into a CurrentBalanceResult passed to the caller's
 * observer through onNext. A status of 0 marks success and carries the balance, plus bar code, QR
 * code and pay code data for the code request. A status of 1 carries the error message. If the
 * observer is null, the request is still made but its result is dropped.
 */
package app.zalletix.zpage.balance;

import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.BalancePayResult;
import app.zalletix.entity.resulte.BalanceResultEntity;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.remote.NetFactory;

/**
 * 用户余额请求
 */
public class BalanceRequest {

    /**
     * 获取用户余额
     *
     * @param userId
     * @param storeId
     * @param channelId
     * @param blank
     */
    public void getUserBalance(String userId, String storeId, String channelId, BaseObserver<CurrentBalanceResult> blank) {
        NetFactory.SERVICE_API.getUserBalance(userId, storeId, channelId).subscribe(new SuccessObserver<BalanceResultEntity>() {
            @Override
            public void onSuccess(BalanceResultEntity balanceResultEntity) {
                if (blank != null) {
                    blank.onNext(new CurrentBalanceResult(0, balanceResultEntity.getBalance(), ""));
                }
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                if (blank != null) {
                    // Failures also reach the observer through onNext rather than onError, so
                    // callers must check the status value.
                    blank.onNext(new CurrentBalanceResult(1, errorMsg));
                }
                return false;
            }
        });
    }

    /**
     * 获取支付码
     *
     * @param userId
     * @param storeId
     * @param blank
     */
    public void getUserBalanceCode(String userId, String storeId, BaseObserver<CurrentBalanceResult> blank) {
        NetFactory.SERVICE_API.getBalanceCode(userId, storeId).subscribe(new SuccessObserver<BalancePayResult>() {
            @Override
            public void onSuccess(BalancePayResult balancePayResult) {
                if (blank != null) {
                    // Fields are copied from the reply in the order the six-argument constructor
                    // takes them, with an empty string between the QR code URL and the pay code.
                    CurrentBalanceResult currentBalanceResult = new CurrentBalanceResult(0, balancePayResult.getBalance(), balancePayResult.getBarCodeUrl(), balancePayResult.getQrCodeUrl(), "", balancePayResult.getPayCode());
                    blank.onNext(currentBalanceResult);
                }
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                if (blank != null) {
                    blank.onNext(new CurrentBalanceResult(1, errorMsg));
                }
                return false;
            }
        });
    }

}
