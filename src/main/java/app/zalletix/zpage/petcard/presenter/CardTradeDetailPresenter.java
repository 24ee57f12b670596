/*
 * Loads one page of transactions for a pet card and hands the paged result to the view. The
 * request is built from the card number, the session channel number, the login phone and the page
 * index. When a call fails with a code, the view first gets the server message, and then the base
 * ErrorHandlingSubscriber applies its own failure handling.
 */
package app.zalletix.zpage.petcard.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;
import app.zalletix.zpage.petcard.contract.CardTradeContract;

import java.util.HashMap;
import java.util.Map;

public class CardTradeDetailPresenter extends BaseNPresenter {

    CardTradeContract.CardTradeView view;

    public CardTradeDetailPresenter(CardTradeContract.CardTradeView view) {
        this.view = view;
    }

    public void loadTradeDetails(String cardNo, int pageIndex, Activity activity) {

        Map<String ,Object> map =new HashMap<>();
        map.put("strCardNo", cardNo);
        map.put("channelNo", UserSessionManager.getInstance().getCustomerInfo().getChannelNo());
        map.put("account", AppConfig2.getLoginPhone());
        map.put( "pageIndex", pageIndex);
        // The page size is fixed here at 20, so callers choose only the page; pageIndex is passed
        // through unchanged.
        map.put( "pageSize", 20);

        ApiServices.instance.getPetCardTrades(map).subscribe(new ErrorHandlingSubscriber<PageInationEntity<PetCardTradeEntity>>(this, activity) {
            @Override
            public void onSuccess(PageInationEntity<PetCardTradeEntity> entity) {
                view.onTradesLoaded(entity);
            }

            @Override
            protected boolean onFailure(String code, String message) {

                view.onError(message);
                // Returning the base result keeps the subscriber's default failure handling after
                // the view has shown the message.
                return super.onFailure(code, message);
            }
        });


    }
}
