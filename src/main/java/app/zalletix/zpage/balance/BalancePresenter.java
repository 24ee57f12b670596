/*
 * Loads the logged-in customer's balance through BalanceModel and routes the result to a
 * BalanceView. The customer record is parsed once, in the constructor, from the JSON stored in
 * AppConfig2. Both load methods read that record, create the model on first use, show the loading
 * dialog and then act on the status of the returned CurrentBalanceResult. loadBalance fetches the
 * plain balance; loadBalanceSimple fetches the balance together with payment codes.
 */
package app.zalletix.zpage.balance;

import android.util.Log;

import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BasePresenter2;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.entity.resulte.LoginResult;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BalancePresenter extends BasePresenter2 {
    private BalanceContract.BalanceView view;
    private BalanceModel balanceModel;
    private LoginResult.CustomerInfoBean customerInfo;

    public BalancePresenter(BalanceContract.BalanceView view, RxAppCompatActivity activity) {
        super(view, activity);
        this.view = view;
        // Parsed only here, so a customer stored after construction is not seen; a null record
        // makes both loads log and return.
        customerInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
    }

    public void loadBalance() {
        // Returns before the loading dialog is shown, so nothing has to be hidden on this path.
        if (customerInfo == null) {
            Log.e("BalancePresenter", "用户信息为空");
            return;
        }
        view.showLoadingDialog();
        if (balanceModel == null) {
            balanceModel = new BalanceModel();
        }
        // The raw ResultCallback receives an Object, so onNext casts it to CurrentBalanceResult;
        // BalanceModel only ever passes that type.
        balanceModel.queryBalance(customerInfo.getPhone(), customerInfo.getChannelNo(), customerInfo.getChannelId(), new ResultCallback() {
            @Override
            public void onNext(Object result) {
                onBalanceResult((CurrentBalanceResult) result);
            }

            public void onBalanceResult(CurrentBalanceResult result) {
                // Forwards to the base callback's own onNext before the result is sent to the
                // view.
                super.onNext(result);
                if (result != null) {
                    // Status 0 shows the balance, 1 reports the status description as an error,
                    // and -1 only hides the loading dialog; any other value, or a null result,
                    // leaves the view untouched.
                    switch (result.getStatus()) {
                        case -1:
                            view.hintLoadingDialog();
                            break;
                        case 0:
                            view.showBalance(result);
                            break;
                        case 1:
                            view.onError(result.getStatusDes());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadBalance, but it calls loadBalancePayCode, which takes no operator and
     * yields bar code, QR code and pay-code data along with the balance.
     */
    public void loadBalanceSimple(){
        if (customerInfo == null){
            Log.e("BalancePresenter","用户信息为空");
            return;
        }
        view.showLoadingDialog();
        if (balanceModel == null){
            balanceModel = new BalanceModel();
        }
        balanceModel.loadBalancePayCode(customerInfo.getPhone(), customerInfo.getChannelNo(), new ResultCallback() {
            @Override
            public void onNext(Object result) {
                onBalanceResult((CurrentBalanceResult) result);
            }
            public void onBalanceResult(CurrentBalanceResult result) {
                super.onNext(result);
                if (result != null) {
                    switch (result.getStatus()) {
                        case -1:
                            view.hintLoadingDialog();
                            break;
                        case 0:
                            view.showBalance(result);
                            break;
                        case 1:
                            view.onError(result.getStatusDes());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }
}
