/*
 * Contract in which the presenter binds a card number to a mobile number and the view hears of
 * success.
 */
package app.zalletix.zpage.petcard.contact;

import app.zalletix.common.base.BaseView;

/**
 * 绑定宠物卡
 */

public interface BindPetCardContact {

    interface View extends BaseView {

        void bindSuccess();
    }

    interface Presenter {

        void bindPetCard(String cardNo,String mobile);
    }
}
