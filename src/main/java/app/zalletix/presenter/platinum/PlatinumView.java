/*
 * Callbacks that PlatinumPresenter invokes on success, one each for the order-creation result, the
 * member card list and the customer info; the loading hooks come from LoadingCallback.
 */
package app.zalletix.presenter.platinum;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.MemberCardTypeBean;
import app.zalletix.presenter.confirmorder.CartValidationResult;

import java.util.List;

public interface PlatinumView extends LoadingCallback {
    void getPayMsgSuccess(CartValidationResult result);
    void showMemberCardList(List<MemberCardTypeBean> memberCardTypeBeans);
    void showInfo(CustomersInfoResult customersInfoResult);
}
