/*
 * Sends a pet card number and bind password to the bind service, together with the session
 * customer's channel number and channel id and the login phone. When the call succeeds, it tells
 * the view through onUnbindSuccess. Errors go only to the shared ApiSubscriber handling, so the
 * view gets no callback for them.
 */
package app.zalletix.zpage.petcard.presenter;

import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.api.ApiServices;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.zpage.petcard.contract.UnbindContract;

import java.util.HashMap;
import java.util.Map;

public class BindPetCardPresenter extends BaseNPresenter {
    /**
     * The view that receives the success callback; the constructor sets it once.
     */
    UnbindContract.UnbindView view;

    public BindPetCardPresenter(UnbindContract.UnbindView view) {
        this.view = view;
    }

    public void bindPetCard(String cardNo,String password) {

        Map<String,Object> map = new HashMap<>();

        map.put("strCardNo", cardNo);
        map.put("strBindPassword", password);
        map.put("channelNo", UserSessionManager.getInstance().getCustomerInfo().getChannelNo());
        map.put("channelId", UserSessionManager.getInstance().getCustomerInfo().getChannelId());
        map.put("account", AppConfig2.getLoginPhone());

        ApiServices.instance.bindPetCard(map).subscribe(new ApiSubscriber<BaseResultEntity>(this) {

            @Override
            public void onSuccess(BaseResultEntity entity) {
                view.onUnbindSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
