/*
 * Fetches, for one coupon, the store's categories and pages of goods, and hands each answer to the
 * CouponUseView. The two loads are independent of each other. Categories are keyed by the store id
 * and the coupon number, while goods come from a CommoditySearchRequest that the caller builds for
 * each page.
 */
package app.zalletix.zpage.coupon;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.NewStoreClassificationEntity;
import app.zalletix.presenter.search.CommoditySearchRequest;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the goods a coupon can be used on, page by page, and their categories.
 */
public class CouponUsePresenter extends BaseNPresenter {

    private final CouponUseContract.CouponUseView view;
    private final Activity activity;

    public CouponUsePresenter(CouponUseContract.CouponUseView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Category failures are swallowed: onFailure returns false and the view is not told.
     */
    public void loadCouponCategories(String couponNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", Constants.getStoreId());
        map.put("couponNo", couponNo);
        ApiServices.apiService.getStoreCategoriesFromEs(map)
                .subscribe(new ApiSubscriber<List<NewStoreClassificationEntity>>(this) {
                    @Override
                    public void onSuccess(List<NewStoreClassificationEntity> list) {
                        view.showCategories(list);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        return false;
                    }
                });
    }

    /**
     * Goods failures go to the view's showError with a null commodity id; only this subscriber is
     * given the activity.
     */
    public void loadCommodities(CommoditySearchRequest request) {
        ApiServices.apiService.search(request)
                .subscribe(new ErrorHandlingSubscriber<CategoryCommoditiesResult>(this, activity) {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult result) {
                        // The page index is taken back from the request, so the view knows which
                        // page the list belongs to.
                        view.showCommodities(result.getList(), request.getPageIndex());
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        view.showError(msg, null);
                        return false;
                    }
                });
    }
}
