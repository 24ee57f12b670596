/*
 * Loads one page of promotion commodities for a fragment and passes the page count and item list
 * to the fragment view. getPromotionCommodity can show a loading dialog first and reuses a single
 * CommodityRequest that it creates on first use. On a result it reads the map entry under key 0,
 * and on an error it passes the throwable's message to the view.
 */
package app.zalletix.zpage.spike;

import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.CommodityRequest;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class SpikeFragmentPresenter extends BasePresenter implements SpikeContract.FragmentPresenter {

    private SpikeContract.FragmentView view;

    public SpikeFragmentPresenter(BaseView view, RxAppCompatActivity activity){
        super(view, activity);
        this.view = (SpikeContract.FragmentView) view;
        this.activity = activity;
    }
    private CommodityRequest commodityRequest;
    @Override
    public void getPromotionCommodity(String id, int pageIndex, boolean isShow) {
        if (isShow) {
            view.showLoadingDialog();
        }
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getPromotionCommodityById(id, pageIndex, 0, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> map) {
                super.onNext(map);
                // Hidden on every result, even when isShow was false and no dialog was shown, and
                // even when the map is null or has no entry under key 0.
                view.hintLoadingDialog();
                if (map != null) {
                    CategoryCommoditiesResult result = map.get(0);
                    // The view gets dealResult only when an entry exists under key 0; otherwise
                    // the result is ignored.
                    if (result != null) {
                        view.dealResult(result.getPages(), result.getList());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.onError(throwable.getMessage());
            }
        });
    }
}
