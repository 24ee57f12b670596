/*
 * Each load method sends one request through ApiServices and passes the response body to the view
 * given to the constructor; this presenter is handed to every ApiSubscriber. A failed category
 * request or goods request makes the view show its empty state, while a failed picture request
 * changes nothing. The methods are independent, so callers choose the order, for example the
 * categories first, then the goods and the picture of the category picked.
 */
package app.zalletix.zpage.store.contact;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.presenter.store.CategoryCommoditiesParams;
import app.zalletix.presenter.store.StorePrimaryParams;

import java.util.List;

/**
 * Loads the categories tab: the store's category tree, the goods of the category chosen and the
 * picture above them, and hands each to the view.
 */
public class ClassifyPresenter extends BaseNPresenter {

    /** The decoration page type of the categories' pictures. */
    static final String AD_PAGE_TYPE = "2";

    /**
     * Fixed at construction and used by every callback without a null check.
     */
    private final ClassifyContract.ClassifyView view;

    public ClassifyPresenter(ClassifyContract.ClassifyView view) {
        this.view = view;
    }

    public void loadStoreCategoryList(StorePrimaryParams params) {
        ApiServices.apiService.getStorePrimaryCategories(params)
                .subscribe(new ApiSubscriber<List<StorePrimaryClassificationBean>>(this) {
                    @Override
                    public void onSuccess(List<StorePrimaryClassificationBean> list) {
                        // The list is passed on exactly as received, whether or not it is empty.
                        view.getStoreCategoryList(list);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        view.showEmptyView();
                        return false;
                    }
                });
    }

    public void loadCategoryCommodities(CategoryCommoditiesParams params) {
        ApiServices.apiService.getStoreCategoryCommodities(params)
                .subscribe(new ApiSubscriber<CategoryCommoditiesResult>(this) {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult result) {
                        view.getAppCategoryCommodities(result);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        // An empty goods result still reaches getAppCategoryCommodities; only a
                        // failed request shows the empty view.
                        view.showEmptyView();
                        return false;
                    }
                });
    }

    public void loadAdPic(String merchantId, String categoryCode) {
        // Sends the shared page-type constant and the category code as the link, so the picture
        // requested depends on both the merchant and the category.
        ApiServices.apiService.getMerchantHomeFramePageWithLink(merchantId, AD_PAGE_TYPE, categoryCode)
                .subscribe(new ApiSubscriber<MerHomeFramePageResult>(this) {
                    @Override
                    public void onSuccess(MerHomeFramePageResult result) {
                        view.onAdPicSuccess(result);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        // After a failed picture load the view stays as it was; no callback
                        // reaches it.
                        return false;
                    }
                });
    }
}
