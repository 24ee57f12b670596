/*
 * Pairs a presenter that requests entries for a commodity id with a view that displays the
 * returned FightTogetherEntity list.
 */
package app.zalletix.zpage.but_gifts;

import app.zalletix.entity.resulte.FightTogetherEntity;

import java.util.List;

public interface BuyGiftsConstract {

    interface Presenter{
        void getPerson(int commivityId);
    }
    interface View{
        void showHasFightTogether(List<FightTogetherEntity> entity);
    }

}
