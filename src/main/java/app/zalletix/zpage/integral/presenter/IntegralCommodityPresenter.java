/*
 * Loads a page of integral-mall commodities for the current store and reports success or failure
 * to an IntegralContract.CommodityCallback. Each call builds a fresh parameter map. The store
 * comes from AppConfig2 and the page size is fixed to DecorationDataRepository.defaultPageSize, so
 * callers choose only the channel, page and category.
 */
package app.zalletix.zpage.integral.presenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.integral.contract.IntegralContract;
import app.draleria.bussinessutils.utils.MapFactory;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class IntegralCommodityPresenter extends BaseNPresenter {
    private IntegralContract.CommodityCallback view;

    public IntegralCommodityPresenter(IntegralContract.CommodityCallback view, RxAppCompatActivity context) {
        this.view = view;
    }

    public void loadCommodities(String channelId, int pageIndex, String categoryId, String categoryType) {

        HashMap<String, Object> params = MapFactory.ofObjectMap();
        params.put("storeId", AppConfig2.getStoreId());
        params.put("channelId", channelId);
        // Page size is not a caller parameter, so code paging through results must step pageIndex
        // on the assumption of this shared default.
        params.put("pageSize", DecorationDataRepository.defaultPageSize);
        params.put("pageIndex", pageIndex);
        params.put("categoryId", categoryId);
        params.put("categoryType", categoryType);

        ApiServices.AccountApi.getIntegralMall(params)
                .subscribe(new ApiSubscriber<ProductEntity<IntegralCommodityEntity>>(this) {
                    @Override
                    public void onSuccess(ProductEntity<IntegralCommodityEntity> result) {
                        view.onCommodityLoaded(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs first so ApiSubscriber's default error handling still
                        // applies. The view then gets only the message text, which is null when
                        // the throwable carries no message.
                        super.onError(throwable);
                        view.onError(throwable.getMessage());
                    }
                });
    }
}
