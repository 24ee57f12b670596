/*
 * Contract for paging a card's trade records: the presenter loads one page by card number and page
 * index, and the view receives a paged result of trade entities.
 */
package app.zalletix.zpage.petcard.contact;

import android.app.Activity;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;

/**
 * 卡交易详情
 */

public interface CardTradeDetailContact {

    interface View extends BaseView {

        void getTradeListSuccess(PageInationEntity<PetCardTradeEntity> tradeEntityPageInation);
    }

    interface Presenter {

        void getTradeList(String cardNo, int pageIndex, Activity activity);

    }
}
