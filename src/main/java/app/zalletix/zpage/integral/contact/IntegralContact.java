/*
 * Declares two view-presenter pairs. The first presenter loads shop data, sign data, a sign action
 * and explanation text, and its view receives config with a last-page flag, text, a sign list, and
 * a Throwable through empty. The second pair fetches mall items for a shop and hands them to its
 * view as a ProductEntity of IntegralCommodityEntity. Both views extend BaseView, and the sign
 * action reports back through the BaseObserver it is given.
 */
package app.zalletix.zpage.integral.contact;

import android.app.Activity;

import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.product.ProductEntity;

import java.util.List;

public interface IntegralContact {

    interface View extends BaseView {
        void dealConfig(IntegralConfigEntity  integralConfigEntity, boolean isLastPage);

        void dealExplainData(String text);

        void onResultSign(List<IntegralSignEntity> list);

        void empty(Throwable e);
    }

    interface Presenter {
        void getData(Activity activity,String shopId, boolean loading);

        void getSignData();

        void sign( BaseObserver<Boolean> baseObserver);

        void getExplainData(String shopId, Activity activity);
    }


    interface CommodityView extends BaseView {
        void dealCommodityResult(ProductEntity<IntegralCommodityEntity>  commodityEntityProductEntity);
    }

    interface CommodityPresenter {
        void getMall(String shopId, int num, String sortType, String s);
    }
}
