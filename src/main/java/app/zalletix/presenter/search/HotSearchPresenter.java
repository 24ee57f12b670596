/*
 * Loads the data for a hot-search page: the merchant home frame by cId and pageId, page details by
 * pageId, and a paged list of common goods for the current store and customer. Each result goes to
 * a HotSearchView.Callback. Only the page-detail request reports failures to the view, through
 * pageInfoError.
 */
package app.zalletix.presenter.search;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BasePresenter2;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;

import java.util.HashMap;

public class HotSearchPresenter extends BasePresenter2 {

    private HotSearchView.Callback view;
    /**
     * This map is reused across loadCommonShop calls. Each call overwrites all four keys, so no
     * value from an earlier page carries over.
     */
    private HashMap<String, Object> params;
    private Activity activity;

    public HotSearchPresenter(HotSearchView.Callback view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void loadMerchantHome(String cId, String pageId) {
        ApiServices.apiService.loadHotSearch(cId, pageId).subscribe(new ApiSubscriber<MerHomeFramePageResult>(this) {
            @Override
            public void onSuccess(MerHomeFramePageResult response) {
                // A null response is ignored and the view is left unchanged.
                if (response != null) {
                    view.dealResult(response);
                }
            }
        });
    }

    public void loadPageInfo(String pageId) {
        ApiServices.apiServiceAlt.getPageInfoDetail(pageId).subscribe(new ApiSubscriber<BaseResultEntity<PageInfoResult>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<PageInfoResult> baseResultEntity) {
                // Only a code of "0" counts as success. Any other code is reported as
                // pageInfoError even when data is present, the same way a failed request is.
                if ("0".equals(baseResultEntity.getCode())) {
                    view.pageInfo(baseResultEntity.getData());
                } else {
                    view.pageInfoError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.pageInfoError();
            }
        });
    }

    public void loadCommonShop(int index, int size) {
        if (params == null) {
            params = new HashMap<>();
        }
        // Store and customer ids are read again on every call, so a page loaded after the session
        // changes uses the current ids.
        params.put("storeId", AppConfig2.getStoreId());
        params.put("customerId", UserSessionManager.getInstance().getCustomerInfo().getCustomerId());
        params.put("pageIndex", index);
        params.put("pageSize", size);
        ApiServices.apiServiceAlt.loadCommon(params).subscribe(new ApiSubscriber<BaseResultEntity<CategoryCommoditiesResult>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<CategoryCommoditiesResult> baseResultEntity) {
                // A response whose code is not "0" is dropped without telling the view.
                if ("0".equals(baseResultEntity.getCode())) {
                    view.dealCommonShop(baseResultEntity.getData());
                }
            }
        });
    }
}
