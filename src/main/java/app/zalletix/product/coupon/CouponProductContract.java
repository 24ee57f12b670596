/*
 * Coupon product screen contract with string keys and two interfaces. The presenter loads pages by
 * promotion and type and adds items to the cart through an injected cart presenter. The view shows
 * the loaded page.
 */
package app.zalletix.product.coupon;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;

public interface CouponProductContract {

    String COMMODITY_URL = "commodityUrl";
    String COUPONID = "couponId";
    String DESCRIPTION = "description";
    String PROMOTION_ID = "promotionId";
    String PROMOTION_TYPE = "promotionType";

     interface Presenter{
        void loadData(String promotion, String type,int pageNum, int pageSize);

        void addShopCard(CategoryCommoditiesResult.ListBean dataBean);

        void addShopCardControl(AddShopCartPresenter addShopCardControl);
        void showMessage(String msg, boolean isNeedJump);
    }
     interface View extends BaseView{
        void showData(CategoryCommoditiesResult result);
    };
}
