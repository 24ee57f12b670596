/*
 * Presenter that submits a buy-now order and reports the result to a BuyShopNowView. On success
 * the view gets the shop list, an optional tip message and the caller's specialDeal flag. The call
 * goes through NetFactory.SERVICE_API with a SuccessObserver instead of HttpManager, and this
 * presenter shows no loading dialog.
 */
package app.zalletix.presenter.confirmorder;

import android.text.TextUtils;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.List;

@SuppressWarnings("all")
public class BuyShopNowPresenter extends BasePresenter {
    private BuyShopNowView buyShopNowView;
    public BuyShopNowPresenter(BaseView baseView, RxAppCompatActivity activity) {
        super(baseView, activity);
        buyShopNowView = (BuyShopNowView) baseView;

    }

    /**
     * Shortcut that calls the full overload with specialDeal set to false.
     */
    public void buyShopNow(final ConfirmOrderParams buyShopNowModule) {
        buyShopNow(buyShopNowModule,false);
    }

    /**
     * specialDeal is never sent to the server; it is only passed back to the view on success.
     */
    public void buyShopNow(final ConfirmOrderParams buyShopNowModule,final boolean specialDeal) {
        NetFactory.SERVICE_API.buyNow(buyShopNowModule)
                .subscribe(new SuccessObserver<BaseResultEntity<List<ConfirmShopBean>>>() {
            @Override
            public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> model) {
                // A null model is ignored. Code "0" counts as success, and any other code sends
                // the message to onError.
                if (model != null) {
                    if (model.getCode().equals("0")) {
                        String tipMsg = "";
                        if (!TextUtils.isEmpty(model.getMsg())) {
                            String msg = model.getMsg();
                            // tipMsg is the text after the first dash, so "MS102020-Low stock"
                            // gives "Low stock". With no dash, indexOf returns -1, the substring
                            // starts at 0 and the whole message is kept.
                            if (msg.startsWith("MS102020"))
                                tipMsg = msg.substring(msg.indexOf("-") + 1);
                        }
                        buyShopNowView.buyShopNowSuccess(model.getData(), tipMsg, specialDeal);
                    } else {
                        buyShopNowView.onError(model.getMsg());
                    }
                }
            }
        });
    }

}
