/*
 * Contract for the bound-card list: the presenter loads it for an activity, and the view's success
 * callback receives the card list.
 */
package app.zalletix.zpage.petcard.contact;

import android.app.Activity;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PetCardEntity;

import java.util.List;

/**
 * 宠物卡中心
 */

public interface PetCardCenterContact {

    interface View extends BaseView {

        void getBindListSuccess(List<PetCardEntity> list);
    }

    interface Presenter {

        void getBindList(Activity activity);

    }
}
