/*
 * Declares the callbacks a confirm-order screen implements for ConfirmOrderPresenter. They cover
 * cart validation, real-name lists, shop previews, address lists and pay parameters, plus
 * error-code, stock-limit and address-failure signals. The view extends LoadingCallback, whose
 * loading-dialog and onError methods the presenter also calls.
 */
package app.zalletix.zpage.confirmorder.contact;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.presenter.confirmorder.CartValidationResult;

import java.util.List;

public interface ConfirmOrderContract {
    interface ConfirmOrderView extends LoadingCallback {

        void onCartValidated(CartValidationResult result);

        void showErrorCode(String code);

        void onRealNamesLoaded(List<RealNameResult> results);

        /**
         * The presenter calls this only after a successful batch request that returned a non-empty
         * shop list.
         */
        void onOrderShopsValidated(List<ConfirmShopBean> shopBeanList, String notice, boolean change);

        void onAddressesLoaded(List<AddressListBean> addressList);

        void onShopsLoaded(List<ConfirmShopBean> shopBeanList, String notice, boolean change);

        void onStockLimit();

        void onPayParamsLoaded();

        void onAddressLoadFailed();

    }
}
