/*
 * Fetches FightTogetherEntity records for a commodity and hands each delivered list straight to
 * the view. getPerson turns the int id into a string, sends it through a lazily created
 * CommodityRequest, and passes results on from a BaseObserver callback.
 */
package app.zalletix.zpage.but_gifts;

import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.zpage.decoration.CommodityRequest;

import java.util.List;

public class BuyGiftsPresenter implements BuyGiftsConstract.Presenter{

    private CommodityRequest commodityRequest;
    private BuyGiftsConstract.View view;

    public BuyGiftsPresenter(BuyGiftsConstract.View view) {
        this.view = view;
    }

    @Override
    public void getPerson(int commivityId) {
        // The request object is built on the first call and reused for every later one.
        if(commodityRequest == null){
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getHasFightTogether(commivityId+"", new BaseObserver<List<FightTogetherEntity>>(){
            @Override
            public void onNext(List<FightTogetherEntity> value) {
                super.onNext(value);
                view.showHasFightTogether(value);
            }
        });
    }
}
