/*
 * Declares the callbacks a confirm-order screen receives: readiness, loaded points-product detail,
 * loaded shops with the order parameters they belong to, a cart validation result on confirmation,
 * and an error message.
 */
package app.zalletix.zpage.integral.contract;

import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;

import java.util.List;

public interface ConfirmOrderContract {

    interface ConfirmOrderResultView {

        void onReady();

        void onDetailLoaded(ProIntegralDetailVo proIntegralDetailVo);

        void onShopsLoaded(ConfirmOrderParams params,List<ConfirmShopBean> shops);

        void onConfirmRequested(CartValidationResult result);

        void onError(String message);
    }
}
