/*
 * Loads the detail of one gift card and sends that card on with a message, wrapping each request
 * in the view's loading dialog. The card number is fixed at construction and used by both
 * requests. Before each send, sendGiftCard builds a fresh sendId from the customer id, the card
 * number and the current time, and stores it in the presenter. Both requests hide the dialog in
 * their success and error callbacks, so each showLoadingDialog is paired with a hintLoadingDialog.
 */
package app.zalletix.zpage.giftscard.presenter;

import app.zalletix.api.ApiService;
import app.zalletix.api.ApiServices;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MyGiftCardSendDetailBean;
import app.zalletix.entity.resulte.MyGiftCardSendResultBean;
import app.zalletix.zpage.giftscard.contract.GiftCardSendContract;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class MyGiftCardSendPresenter extends BaseNPresenter {
    private final String cardNo;
    private final GiftCardSendContract.GiftCardSendView view;
    /**
     * Empty until the first sendGiftCard call, then replaced on every send.
     */
    private String sendId;

    public MyGiftCardSendPresenter(String cardNo, GiftCardSendContract.GiftCardSendView view) {
        this.cardNo = cardNo;
        this.view = view;
        sendId = "";
    }

    public void loadSendDetail() {
        view.showLoadingDialog();
        // The customer id is sent as the user's id in digits, or as an empty string when no user
        // is logged in.
        ApiServices.apiService.getGiftCardDetail(cardNo,
                String.valueOf(LoginManager.getInstance().getUserInfo() != null
                        ? Integer.valueOf(LoginManager.getInstance().getUserInfo().getCustomerId()) : ""))
                .subscribe(new ApiSubscriber<MyGiftCardSendDetailBean>(this) {
                    @Override
                    public void onSuccess(MyGiftCardSendDetailBean myGiftCardSendDetailBean) {
                        // The dialog is hidden even when the response is null; in that case the
                        // view receives nothing else.
                        view.hintLoadingDialog();
                        if (myGiftCardSendDetailBean != null) {
                            view.showSendDetail(myGiftCardSendDetailBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Default error handling runs first, then the dialog is closed and the
                        // message is passed to the view.
                        super.onError(e);
                        view.hintLoadingDialog();
                        view.onError(e.getMessage());
                    }
                });
    }

    public void sendGiftCard(String cardMessage) {
        view.showLoadingDialog();
        LoginResult.CustomerInfoBean customerInfo = LoginManager.getInstance().getUserInfo();
        // Typed as Object because it holds either the boxed numeric id or an empty string; it is
        // concatenated into sendId and put into the request map as is.
        Object customerId;
        if (customerInfo != null) {
            customerId = customerInfo.getCustomerId();
        } else {
            customerId = "";
        }
        // Example: customer 42, card "C7" and a clock of 1000 ms give "42C71000". Without a user,
        // the id starts directly with the card number.
        sendId = customerId + cardNo + System.currentTimeMillis();
        ApiService apiService = ApiServices.apiService;
        Pair[] pairs = new Pair[5];
        pairs[0] = TuplesKt.to("cardNo", cardNo);
        pairs[1] = TuplesKt.to("cardMessage", cardMessage);
        String channelNo = MatchedStoreManager.Companion.getInstance().getChannelNo2();
        // A null channel is sent as an empty string, so the map never carries null for channelNo.
        if (channelNo == null) {
            channelNo = "";
        }
        pairs[2] = TuplesKt.to("channelNo", channelNo);
        pairs[3] = TuplesKt.to("customerId", customerId);
        pairs[4] = TuplesKt.to("sendId", sendId);
        apiService.sendGiftCard(MapsKt.hashMapOf(pairs)).subscribe(new ApiSubscriber<MyGiftCardSendResultBean>(this) {
            @Override
            public void onSuccess(MyGiftCardSendResultBean myGiftCardSendResultBean) {
                // Unlike in loadSendDetail, the result is shown before the dialog is hidden.
                if (myGiftCardSendResultBean != null) {
                    view.showSendResult(myGiftCardSendResultBean);
                }
                view.hintLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hintLoadingDialog();
                view.onError(e.getMessage());
            }
        });
    }
}
