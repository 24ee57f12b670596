/*
 * Defines the MVP contract for the order-confirmation screen. The Presenter issues requests:
 * address list, real-name list, buy-now, batch order check, order submission and points payment.
 * The View receives each result or error. buyShopNowSuccess and orderCheck carry an isEditAddress
 * flag, matching the parameter that the buyShopNow and checkOrder overloads accept.
 */
package app.zalletix.zpage.confirmorder.contact;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;

import java.util.List;

public interface ConfirmContact {
    interface View extends BaseView {

        void addressListError();

        void buyShopNowSuccess(List<ConfirmShopBean> data, String postage, boolean isEditAddress);

        void isHasAddressList(List<AddressListBean> data);

        void orderCheck(List<ConfirmShopBean> data, String postage, boolean isEditAddress);

        void dealSpecialError(String message);

        void submitOrderSuccess(ConfirmSuccessBean data);

        void integralPaySuccess();

        void getRealNameCdList(List<RealNameResult> data);

        void onLimitingError();

    }

    interface Presenter {
        void getRealNameCdList(String customerId);

        void getAddressList();

        void integralPay(PayModule orderIds,String thirdPartyPaySource);

        /**
         * There are two overloads for each of buyShopNow and checkOrder; the shorter one omits the
         * isEditAddress flag.
         */
        void buyShopNow(ConfirmOrderParams buyShopModule);
        void buyShopNow(ConfirmOrderParams buyShopModule, boolean isEditAddress);

        void checkOrder(ConfirmOrderBatch orderModule);
        void checkOrder(ConfirmOrderBatch orderModule, boolean isEditAddress);

        void submitOrder(List<ConfirmSubmitOrderModule> confirmSubmitOrderModules);


    }
}
