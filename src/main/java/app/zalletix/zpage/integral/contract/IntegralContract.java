/*
 * Declares two loading-aware callbacks for the points pages: one receives the points configuration
 * with a needAuth flag, messages, failures and a list of IntegralSignEntity items; the other
 * receives a ProductEntity of IntegralCommodityEntity.
 */
package app.zalletix.zpage.integral.contract;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;

import java.util.List;

public interface IntegralContract {

    interface IntegralView extends LoadingCallback {

        void onConfigLoaded(IntegralConfigEntity integralConfigEntity, boolean needAuth);

        void onMessage(String message);

        void onFailure(Throwable throwable);

        void onSignsLoaded(List<IntegralSignEntity> integralSignEntities);

    }

    interface CommodityCallback extends LoadingCallback {

        void onCommodityLoaded(ProductEntity<IntegralCommodityEntity> productEntity);
    }
}
