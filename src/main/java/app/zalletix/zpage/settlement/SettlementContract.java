/*
 * Declares the callbacks a settlement screen's view implements to receive shop, order, item count
 * and real-name data, together with loading indicators.
 */
package app.zalletix.zpage.settlement;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.presenter.confirmorder.CartValidationResult;

import java.util.List;

public interface SettlementContract {

    /**
     * Extends LoadingCallback, so implementers also supply that interface's loading methods
     * alongside these.
     */
    interface SettlementView extends LoadingCallback {

        /**
         * Paired with hideLoading; a separate loading indicator from the one in LoadingCallback.
         */
        void showLoading4();

        void showShopInfo(NewConfirmShopEntity shopEntity, boolean flag);

        void showOrderInfo(CartValidationResult cartValidationResult);

        void showItemCount(Integer itemCount);

        /**
         * Accepts a list of any RealNameResult subtype.
         */
        void showRealNameInfo(List<? extends RealNameResult> realNameList, String message);

        void hideLoading();
    }
}
