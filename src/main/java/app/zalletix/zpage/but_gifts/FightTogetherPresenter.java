/*
 * Loads fight-together entries for a given count, sent as a string, and hands the list to the
 * callback given to the constructor. The repository is created on first use and then reused. Only
 * onNext is overridden, so a failure goes no further than ResultCallback's default onError.
 */
package app.zalletix.zpage.but_gifts;

import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.zpage.decoration.DecorationDataRepository;

import java.util.List;

/**
 * 拼单贴士
 */
public class FightTogetherPresenter {
    private GiftsContract.FightTogetherCallback listener;
    private DecorationDataRepository dataManager;

    public FightTogetherPresenter(GiftsContract.FightTogetherCallback l) {
        this.listener = l;
    }

    public void loadFightTogether(int count) {
        if (dataManager == null) {
            dataManager = new DecorationDataRepository();
        }
        dataManager.loadFightTogether(count + "", new ResultCallback() {
            @Override
            public void onNext(Object object) {
                super.onNext(object);
                List<FightTogetherEntity> list = (List<FightTogetherEntity>) object;
                listener.onFightTogetherLoaded(list);
            }
        });
    }
}
