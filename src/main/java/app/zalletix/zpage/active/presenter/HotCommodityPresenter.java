/*
 * Presenter that fetches promotions and paged commodities through ApiServices and passes each
 * result to the HotCommodityView it was built with. Each load method builds a parameter map and
 * subscribes with an ErrorHandlingSubscriber bound to this presenter and the activity. On success
 * it calls the matching view callback, and on failure it calls the view's onError before the base
 * failure handling. The view and activity are fixed at construction and shared by every request.
 */
package app.zalletix.zpage.active.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionBean;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HotCommodityPresenter extends BaseNPresenter {

    private HotCommodityContract.HotCommodityView view;
    private Activity activity;

    public HotCommodityPresenter(HotCommodityContract.HotCommodityView view, Activity actvity) {
        this.view = view;
        activity = actvity;
    }

    /**
     * 获取促销信息
     */
    public void loadPromotions(int pageSource, String storeId, String promotionIds) {

        List<String> promotionIdList = new ArrayList<>();
        // Kotlin's split with limit 0 keeps empty pieces, so "12,34" gives ["12","34"] and "12,"
        // gives ["12",""]. A non-null value that StringUtils reports as empty is sent as the only
        // entry, and null leaves the list empty.
        if (!StringUtils.isEmpty(promotionIds)) {
            if (promotionIds != null) {
                List<String> ids = StringsKt.split(promotionIds, new String[]{","}, false, 0);
                if (ids != null && !ids.isEmpty()) {
                    for (String id : ids) {
                        promotionIdList.add(id);
                    }
                } else {
                    promotionIdList.add(promotionIds);
                }
            }
        } else if (promotionIds != null) {
            promotionIdList.add(promotionIds);
        }
        HashMap<String, Object> stringObjectHashMap = MapFactory.ofObjectMap();
        // storeId is left out when null, while promotionIdList is always sent, even when empty.
        if (storeId != null) {
            stringObjectHashMap.put("storeId", storeId);
        }
        stringObjectHashMap.put("promotionIdList", promotionIdList);
        ApiServices.apiService.getPromotionList(stringObjectHashMap).subscribe(new ErrorHandlingSubscriber<List<PromotionBean>>(this, activity) {
            @Override
            protected boolean onFailure(String errorCode, String errorMsg) {
                // Promotion failures reach the view with an empty message. The subscriber then
                // returns whatever the super call returns.
                HotCommodityPresenter.this.view.onError("");
                return super.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<PromotionBean> promotionBeanList) {
                HotCommodityPresenter.this.view.showPromotions(promotionBeanList);
            }
        });
    }

    /**
     * 获取商品列表
     */
    public void loadCommodities(List<String> commodityIds, int sortField) {
        ApiServices.apiService.getCommodities(buildCommodityParams(commodityIds, sortField)).subscribe(new ErrorHandlingSubscriber<CategoryCommoditiesResult>(this, activity) {
            @Override
            protected boolean onFailure(String errorCode, String errorMsg) {
                HotCommodityPresenter.this.view.onError(errorMsg);
                return super.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(CategoryCommoditiesResult model) {
                HotCommodityPresenter.this.view.showCommodities(model);
            }
        });
    }

    /**
     * The second argument is sent as pageIndex, and every request asks for a fixed page of 30
     * commodities for the given storeCommodityIds.
     */
    private HashMap<String, Object> buildCommodityParams(List<String> commodityIds, int sortField) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        Map<String, Object> params = map;
        params.put("storeCommodityIds", commodityIds);
        params.put("pageIndex", sortField);
        params.put("pageSize", 30);
        return map;
    }
}
