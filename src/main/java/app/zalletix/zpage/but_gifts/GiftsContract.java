/*
 * Declares the callback FightTogetherPresenter uses to deliver loaded fight-together entries to
 * its view.
 */
package app.zalletix.zpage.but_gifts;

import app.zalletix.entity.resulte.FightTogetherEntity;

import java.util.List;

public interface GiftsContract {

    /**
     * 拼单贴士数据回调
     */
    interface FightTogetherCallback {
        void onFightTogetherLoaded(List<FightTogetherEntity> list);
    }
}
