/*
 * Backs the pet card list screen with two requests. loadPetCards fetches the cards bound to the
 * login phone and passes the list to the view. requestCardAction sends a card number and account
 * to the unbind service and reports success through onUnbindSuccess. Both requests use an
 * ErrorHandlingSubscriber tied to the calling activity, and the view receives no error callback
 * from either.
 */
package app.zalletix.zpage.petcard.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.zpage.petcard.contract.PetCardListContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PetCardCenterPresenter extends BaseNPresenter {

    PetCardListContract.PetCardListView view;

    public PetCardCenterPresenter(PetCardListContract.PetCardListView view) {
        this.view = view;
    }

    /**
     * 加载宠物卡
     */
    public void loadPetCards(Activity activity) {

        // Only this list load passes the extra true flag to the subscriber; the unbind request
        // uses the two-argument form.
        ApiServices.instance.getPetCardBindList(AppConfig2.getLoginPhone()).subscribe(new ErrorHandlingSubscriber<List<PetCardEntity>>(this, activity, true) {

            @Override
            public void onSuccess(List<PetCardEntity> entity) {
                view.onCardsLoaded(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * 请求卡动作
     */
    public void requestCardAction(Activity activity, String cardNo, String account) {
        Map<String, Object> map = new HashMap<>();
        map.put("strCardNo", cardNo);
        map.put("account", account);

        ApiServices.instance.unbindPetCard(map)
                 .subscribe(new ErrorHandlingSubscriber<String>(this, activity) {

                     @Override
                     public void onSuccess(String result) {
                         view.onUnbindSuccess();
                     }


                 });

    }
}
