/*
 * Declares what the coupon goods screen shows: the coupon's categories, one page of goods at a
 * time, and errors.
 */
package app.zalletix.zpage.coupon;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.NewStoreClassificationEntity;

import java.util.List;

/**
 * Contract of the screen of the goods a coupon can be used on.
 */
public interface CouponUseContract {

    interface CouponUseView {
        /** The categories of the coupon's goods, for the category filter. */
        void showCategories(List<NewStoreClassificationEntity> list);

        /** One page of the coupon's goods. */
        void showCommodities(List<CategoryCommoditiesResult.ListBean> list, int pageIndex);

        /**
         * CouponUsePresenter passes a null commodity id with its load errors.
         */
        void showError(String errorMessage, String commodityId);
    }
}
