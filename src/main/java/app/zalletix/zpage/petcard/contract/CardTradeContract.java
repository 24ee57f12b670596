/*
 * Declares the callback through which a screen receives one page of card trade records, alongside
 * the inherited loading callbacks.
 */
package app.zalletix.zpage.petcard.contract;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;

public interface CardTradeContract {

    interface CardTradeView extends LoadingCallback {
        void onTradesLoaded(PageInationEntity<PetCardTradeEntity> trades);
    }

}
