/*
 * Drives the withdrawal screens: each public method starts one request through ApiServices and
 * reports the answer through the WithdrawContract.WithdrawCallback held in view. Screens built on
 * WithdrawContact.View get an adapter from the second constructor, so every request path ends in
 * the same three callbacks. The balance, bank card and two account-based submit methods share one
 * rule: a result code of "0" calls onWithdrawSuccess, and any other code shows the server message
 * as a toast. Nothing is stored between calls except the view.
 */
package app.zalletix.zpage.commission.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.BankVo;
import app.zalletix.model.javabean.WithdrawInfoBean;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.commission.callback.WithdrawContract;
import app.zalletix.zpage.commission.contact.WithdrawContact;
import app.draleria.bussinessutils.utils.MapFactory;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class WithdrawlPresenter extends BaseNPresenter {

    /**
     * Read without null checks in every success handler, so a constructor must be given a non-null
     * view.
     */
    private WithdrawContract.WithdrawCallback view;

    public WithdrawlPresenter(WithdrawContract.WithdrawCallback view) {
        this.view = view;
    }

    /** The withdrawal fragments' view: the same answers under their names. */
    public WithdrawlPresenter(final WithdrawContact.View view) {
        // Each callback forwards to the matching WithdrawContact.View method: showWithdrawInfo to
        // showInfo, onWithdrawSuccess to withdrawSuccess, and onCommissionAmountLoaded to
        // onServiceFeeSuccess.
        this(new WithdrawContract.WithdrawCallback() {
            @Override
            public void showWithdrawInfo(WithdrawInfoBean withdrawInfoBean) {
                view.showInfo(withdrawInfoBean);
            }

            @Override
            public void onWithdrawSuccess() {
                view.withdrawSuccess();
            }

            @Override
            public void onCommissionAmountLoaded(int commissionAmount) {
                view.onServiceFeeSuccess(commissionAmount);
            }
        });
    }

    /**
     * getWithdrawInfo, toWithDrawBalance and toWithDrawBank delegate unchanged to
     * loadWithdrawInfo, applyWithdrawAmount and saveBankCard.
     */
    public void getWithdrawInfo() {
        loadWithdrawInfo();
    }

    public void toWithDrawBalance(Integer amount) {
        applyWithdrawAmount(amount);
    }

    public void toWithDrawBank(BankVo bankVo) {
        saveBankCard(bankVo);
    }

    /**
     * Success delivers the WithdrawInfoBean straight to showWithdrawInfo, with no result-code
     * check, unlike the submit methods below.
     */
    public void loadWithdrawInfo() {
        ApiServices.apiService.getWithdrawInfo()
                .subscribe(new ApiSubscriber<WithdrawInfoBean>(this) {
                    @Override
                    public void onSuccess(WithdrawInfoBean withdrawInfoBean) {
                        view.showWithdrawInfo(withdrawInfoBean);
                    }
                });
    }

    /**
     * 申请提现
     *
     * @param amount 申请金额
     */
    public void applyWithdrawAmount(Integer amount) {
        // The amount is sent as a one-entry map under the key applyAmount, passed as the
        // parameters of applyBalanceWithdraw.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("applyAmount", amount);
        ApiServices.apiServiceAlt.applyBalanceWithdraw(params)
                .subscribe(new ApiSubscriber<BaseResultEntity>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity baseResultEntity) {
                        // getCode is compared with equals, so it must be non-null here; "0" calls
                        // the view, any other value shows getMsg as a delayed toast instead.
                        if(baseResultEntity.getCode().equals("0")){
                            view.onWithdrawSuccess();
                        }else{
                            ToastUtils2.getInstance().showToastDelayed(baseResultEntity.getMsg());
                        }
                    }
                });
    }

    /**
     * 保存银行卡
     *
     * @param bankVo 银行卡信息
     */
    public void saveBankCard(BankVo bankVo) {
        ApiServices.apiServiceAlt.applyBankcard(bankVo)
                .subscribe(new ApiSubscriber<BaseResultEntity>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity baseResultEntity) {
                        if(baseResultEntity.getCode().equals("0")){
                            view.onWithdrawSuccess();
                        }else{
                            ToastUtils2.getInstance().showToastDelayed(baseResultEntity.getMsg());
                        }
                    }
                });
    }

    /**
     * 申请自打款提现
     * @param applyAmount 申请金额
     * @param account     账号
     * @param accountName 账户姓名
     */
    public void applyWithdrawToAccount(int applyAmount, String account, String accountName) {
        // The same three keys as applyWithdrawForAccount; the two methods differ only in the
        // endpoint, applyAlipayWithdraw here and applyWechatWithdraw there.
        Map<String, Object> params = new HashMap<>();
        params.put("applyAmount", applyAmount);
        params.put("account", account);
        params.put("accountName", accountName);
        ApiServices.apiServiceAlt.applyAlipayWithdraw(params)
                .subscribe(new ApiSubscriber<BaseResultEntity>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity baseResultEntity) {
                        if(baseResultEntity.getCode().equals("0")){
                            view.onWithdrawSuccess();
                        }else{
                            ToastUtils2.getInstance().showToastDelayed(baseResultEntity.getMsg());
                        }
                    }
                });
    }

    /**
     * 查询提现金额
     */
    public void queryCommissionAmount(int mCustomerId, int mStoreId, Activity activity) {
        // The observable is built once and subscribed in exactly one of the two branches below,
        // giving one subscription per call.
        Observable<Integer> commissionAmount = ApiServices.apiService.getServiceFee(mCustomerId, mStoreId);

        // With an activity, ErrorHandlingSubscriber also receives it; without one, the plain
        // ApiSubscriber is used. Both deliver the amount to onCommissionAmountLoaded, which the
        // adapter constructor routes to onServiceFeeSuccess.
        if(activity == null){
            commissionAmount.subscribe(new ApiSubscriber<Integer>(this) {
                @Override
                public void onSuccess(Integer amount) {
                    view.onCommissionAmountLoaded(amount);
                }
            });
        }else{
            commissionAmount.subscribe(new ErrorHandlingSubscriber<Integer>(this,activity) {
                @Override
                public void onSuccess(Integer amount) {
                    view.onCommissionAmountLoaded(amount);
                }
            });
        }
    }

    /**
     * 提交提现申请
     * @param applyAmount 申请金额
     * @param account     账号
     * @param accountName 账户姓名
     */
    public void applyWithdrawForAccount(int applyAmount, String account, String accountName) {
        // The map comes from MapFactory.ofObjectMap rather than a new HashMap, but it carries the
        // same applyAmount, account and accountName keys.
        HashMap<String, Object> params = MapFactory.ofObjectMap();
        params.put("applyAmount", applyAmount);
        params.put("account", account);
        params.put("accountName", accountName);
        ApiServices.apiServiceAlt.applyWechatWithdraw(params)
                .subscribe(new ApiSubscriber<BaseResultEntity>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity baseResultEntity) {
                        if(baseResultEntity.getCode().equals("0")){
                            view.onWithdrawSuccess();
                        }else{
                            ToastUtils2.getInstance().showToastDelayed(baseResultEntity.getMsg());
                        }
                    }
                });
    }
}
