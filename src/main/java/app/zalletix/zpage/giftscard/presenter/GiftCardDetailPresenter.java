/*
 * Fetches a gift card template detail and submits gift orders, and hands each successful response
 * to the view given at construction. Both requests pass this presenter to their subscriber. The
 * order request also passes the Activity, so the error-handling subscriber can use it when that
 * call fails.
 */
package app.zalletix.zpage.giftscard.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.GiftOrderModule;
import app.zalletix.entity.resulte.MyGiftCardDetailBean;
import app.zalletix.presenter.confirmorder.CartValidationResult;

import java.util.List;

public final class GiftCardDetailPresenter extends BaseNPresenter {
    private final GiftCardDetailContract.View2 view;

    public GiftCardDetailPresenter(GiftCardDetailContract.View2 view) {
        this.view = view;
    }

    /**
     * The three ids are forwarded unchanged. Only a successful response reaches the view, and
     * failures are left to ApiSubscriber's own handling.
     */
    public void loadDetail(String cardTemplateId, String customerId, String channelNo) {
        ApiServices.apiService.getGiftCardTemplateDetail(cardTemplateId, customerId, channelNo)
                .subscribe(new ApiSubscriber<MyGiftCardDetailBean>(this){
                    @Override
                    public void onSuccess(MyGiftCardDetailBean model) {
                        view.showDetail(model);
                    }
                });
    }

    /**
     * The whole list goes out in one request, and the view receives the validation result exactly
     * as the subscriber delivers it.
     */
    public void confirmOrder(List<GiftOrderModule> giftOrders, Activity activity) {
        ApiServices.apiService.createGiftOrder(giftOrders)
                .subscribe(new ErrorHandlingSubscriber<CartValidationResult>(this, activity){
                    @Override
                    public void onSuccess(CartValidationResult model) {
                        // No null check is made here, unlike the list presenters, so
                        // showConfirmResult must accept whatever model arrives.
                        view.showConfirmResult(model);
                    }
                });
    }
}
