/*
 * Runs the confirm-order network requests through ApiServices and reports each outcome to the
 * ConfirmOrderView. Shop previews and batch orders show the loading dialog and hide it on both
 * success and failure. They pass on a notice cut from the response message, together with the
 * caller's change flag. Cart validation maps particular error codes to dedicated view callbacks.
 * Real names, pay parameters and addresses are fetched without a dialog. The view and activity are
 * fixed at construction and used from every callback.
 */
package app.zalletix.zpage.confirmorder.contact;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ActivityCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.presenter.confirmorder.ConfirmOrderData;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.List;

public class ConfirmOrderPresenter extends BaseNPresenter {

    private Activity activity;
    private ConfirmOrderContract.ConfirmOrderView view;

    public ConfirmOrderPresenter(Activity activity, ConfirmOrderContract.ConfirmOrderView view) {
        this.activity = activity;
        this.view = view;
    }

    public void placeOrder(ConfirmOrderBatch batch) {
        placeOrder(batch, false);
    }


    public void previewOrder(ConfirmOrderParams params, boolean change) {
        view.showLoadingDialog();
        ApiServices.confirmOrderService.getConfirmShops(params)
                .subscribe(new ApiSubscriber<BaseResultEntity<List<ConfirmShopBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> response) {
                        view.hintLoadingDialog();
                        // A null response still hides the dialog but reaches no other view
                        // callback.
                        if (response != null) {
                            if ("0".equals(response.getCode())) {
                                String notice = "";
                                if (!TextUtils.isEmpty(response.getMsg())) {
                                    String msg = response.getMsg();
                                    // A message such as "MS102020-Stock changed" gives the notice
                                    // "Stock changed"; without that prefix the notice stays empty.
                                    // If the message has no dash, indexOf returns -1 and the whole
                                    // message is kept.
                                    if (msg.startsWith("MS102020")) {
                                        notice = msg.substring(msg.indexOf("-") + 1);
                                    }
                                }
                                // The data is passed on even when it is null or empty, unlike
                                // placeOrder, which skips the view for an empty list.
                                view.onShopsLoaded(response.getData(), notice, change);
                            } else {
                                view.onError(response.getMsg());
                            }

                        }
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        view.hintLoadingDialog();
                        view.onError(msg);
                        // The view is told first, then the return value is left to ApiSubscriber's
                        // own handling.
                        return super.onFail(code, msg);
                    }

                });

    }


    public void previewOrder(ConfirmOrderParams params) {
        previewOrder(params, false);
    }

    public void placeOrder(ConfirmOrderBatch batch, boolean change) {
        view.showLoadingDialog();
        ApiServices.confirmOrderService.getConfirmShopsByBatch(batch)
                .subscribe(new ApiSubscriber<BaseResultEntity<List<ConfirmShopBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> response) {
                        view.hintLoadingDialog();
                        String notice = "";
                        if (response != null) {
                            if (response.getCode().equals("0")) {
                                if (!TextUtils.isEmpty(response.getMsg())) {
                                    String msg = response.getMsg();
                                    if (msg.startsWith("MS102020")) {
                                        notice = msg.substring(msg.indexOf("-") + 1);
                                    }
                                }
                                // A successful response with a null or empty shop list hides the
                                // dialog and calls no other view method.
                                if (!ListUtils.isEmpty(response.getData())) {
                                    view.onOrderShopsValidated(response.getData(), notice, change);
                                }
                            } else {
                                view.onError(response.getMsg());
                            }
                        }

                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        view.hintLoadingDialog();
                        view.onError(msg);
                        return false;
                    }
                });

    }

    public void validateCart(List<ConfirmOrderData> params) {

        // No loading dialog is shown for this request, and failures are handled through an
        // ActivityCallback tied to the activity.
        ApiServices.apiService.validateCart(params)
                .subscribe(new ActivityCallback<CartValidationResult>(activity) {
                    @Override
                    public void onSuccess(CartValidationResult cartValidationResult) {
                        view.onCartValidated(cartValidationResult);
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        // MS082008 is passed to showErrorCode and 990407 triggers onStockLimit.
                        // 990406 is dropped without any view call, and every other code shows msg
                        // through onError. This method returns false in every case.
                        if ("MS082008".equals(code)) {
                            view.showErrorCode(code);
                        } else if ("990407".equals(code)) {
                            view.onStockLimit();
                        } else if (!"990406".equals(code)) {
                            view.onError(msg);
                        }
                        return false;
                    }

                });
    }


    public void loadRealNames(String amount) {

        // Only success is forwarded to the view; failures are left to ApiSubscriber's default
        // handling.
        ApiServices.apiService.getRealNames(amount).subscribe(new ApiSubscriber<List<RealNameResult>>(this) {
            @Override
            public void onSuccess(List<RealNameResult> data) {
                view.onRealNamesLoaded(data);
            }
        });
    }

    public void requestWxPay(PayModule module, String expandType) {
        // expandType and module are sent as the request's arguments; the view is notified only on
        // success.
        ApiServices.apiService.getWxPayParams(expandType, module).subscribe(new BaseObserver<WxPayParamsBean>() {
            @Override
            public void onSuccess(WxPayParamsBean wxPayParamsBean) {
                view.onPayParamsLoaded();
            }
        });
    }

    public void loadAddresses() {
        ApiServices.apiService
                .getAddressList()
                .subscribe(new BaseObserver<List<AddressListBean>>() {
                    @Override
                    public void onSuccess(List<AddressListBean> data) {
                        view.onAddressesLoaded(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the view is told the
                        // address load failed.
                        super.onError(e);
                        view.onAddressLoadFailed();
                    }
                });
    }

}
