/*
 * Declares the callbacks the card list screen implements: the loaded cards, unbind success, and
 * the inherited loading callbacks.
 */
package app.zalletix.zpage.petcard.contract;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.PetCardEntity;

import java.util.List;

public interface PetCardListContract {

    interface PetCardListView extends LoadingCallback {
        void onCardsLoaded(List<PetCardEntity> cards);

        void onUnbindSuccess();
    }

}
