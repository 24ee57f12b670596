/*
 * Loads one page of a promotion's commodities and hands it to a commodity view. The loading dialog
 * is shown only on request. The repository is created on first use and then reused. The reply is
 * unpacked from a map before the view gets the page count and the list. A failure passes the
 * throwable's message to the view's error handler.
 */
package app.zalletix.zpage.spike;

import app.zalletix.common.base.BasePresenter2;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.DecorationDataRepository;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

/**
 * 秒杀商品列表
 */
public class SpikeCommodityPresenter extends BasePresenter2 {
    /**
     * Cast from the LoadingCallback given to the constructor, so a caller whose view does not
     * implement CommodityView fails with ClassCastException when the presenter is built.
     */
    private SpikeContract.CommodityView view;
    private DecorationDataRepository decorationDataSource;

    public SpikeCommodityPresenter(LoadingCallback view, RxAppCompatActivity target) {
        super(view, target);
        this.view = (SpikeContract.CommodityView) view;
        activity = target;
    }

    public void loadCommodities(String promotionIds, int pageIndex, boolean showLoading) {
        if(showLoading) {
            view.showLoadingDialog();
        }
        if(decorationDataSource == null) {
            decorationDataSource = new DecorationDataRepository();
        }
        decorationDataSource.loadPagedCommodities(promotionIds, pageIndex, 0, new ResultCallback<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> entity) {
                super.onNext(entity);
                // The dialog is hidden before the map is checked, so a null map or a missing entry
                // still closes it but sends nothing to the view.
                view.hintLoadingDialog();
                if(entity != null){
                    // Only the entry at key 0 is read; any other entries in the map are ignored.
                    CategoryCommoditiesResult categoryCommoditiesResult = entity.get(0);
                    if(categoryCommoditiesResult != null) {
                        view.onCommoditiesLoaded(categoryCommoditiesResult.getPages(), categoryCommoditiesResult.getList());
                    }
                }
            }

            @Override
            public void onError(Throwable msg) {
                super.onError(msg);
                view.onError(msg.getMessage());
            }

        });
    }

}
