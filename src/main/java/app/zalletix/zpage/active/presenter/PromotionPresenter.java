/*
 * Presenter that loads promotions and paged commodities for a promotion screen and hands the
 * results to its PromotionView. The pageSource argument picks both the endpoint and how the
 * promotion ids are sent. Values 1 and 2 go to getDecorationPromotions with the raw id string, and
 * any other value goes to getPromotionList with a parsed id list. Commodity loading builds its own
 * page request and reports failures to the view's onError.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromotionPresenter extends BaseNPresenter {

    private PromotionContract.PromotionView view;
    private Activity activity;

    public PromotionPresenter(PromotionContract.PromotionView view, Activity actvity) {
        this.view = view;
        activity = actvity;
    }

    /**
     * 获取促销信息
     */
    public void loadPromotions(int pageSource, String storeId, String promotionIds) {

        List<String> promotionIdList = new ArrayList<>();
        // Java's split drops trailing empty pieces, so "12,34," gives ["12","34"]. A string made
        // only of commas gives an empty array, and then the raw string becomes the single entry.
        // Whatever StringUtils reports as empty is added unchanged.
        if (!StringUtils.isEmpty(promotionIds)) {
            String[] ids = promotionIds.split(",");
            if (ids != null && ids.length > 0) {
                for (String id : ids) {
                    promotionIdList.add(id);
                }
            } else {
                promotionIdList.add(promotionIds);
            }
        } else {
            promotionIdList.add(promotionIds);
        }
        HashMap<String, Object> stringObjectHashMap = MapFactory.ofObjectMap();
        // storeId is put even when null, unlike the hot-commodity request.
        stringObjectHashMap.put("storeId", storeId);
        // Example with "7,8": pageSource 1 sends groupIds="7,8", pageSource 2 sends
        // promotionIds="7,8", and pageSource 0 sends promotionIdList ["7","8"]. The parsed list is
        // used only in that last case.
        if (pageSource == 1 || pageSource == 2) {
            if (pageSource == 1) {
                stringObjectHashMap.put("groupIds", promotionIds);
            } else {
                stringObjectHashMap.put("promotionIds", promotionIds);
            }
        } else {
            stringObjectHashMap.put("promotionIdList", promotionIdList);
        }
        if (pageSource == 1 || pageSource == 2) {
            ApiServices.apiService.getDecorationPromotions(stringObjectHashMap).subscribe(new ErrorHandlingSubscriber<List<PromotionBean>>(this, activity) {
                // On either promotion endpoint, a failure is left to the base subscriber and the
                // view gets no callback.
                @Override
                protected boolean onFailure(String errorCode, String errorMsg) {
                    return super.onFailure(errorCode, errorMsg);
                }

                @Override
                public void onSuccess(List<PromotionBean> promotionBeanList) {
                    PromotionPresenter.this.view.onPromotionSuccess(promotionBeanList);
                }
            });
        } else {
            ApiServices.apiService.getPromotionList(stringObjectHashMap).subscribe(new ErrorHandlingSubscriber<List<PromotionBean>>(this, activity) {
                @Override
                protected boolean onFailure(String errorCode, String errorMsg) {
                    return super.onFailure(errorCode, errorMsg);
                }

                @Override
                public void onSuccess(List<PromotionBean> promotionBeanList) {
                    PromotionPresenter.this.view.onPromotionSuccess(promotionBeanList);
                }
            });
        }
    }

    /**
     * 获取商品列表
     */
    public void loadCommodities(List<String> commodityIds, int sortField) {
        ApiServices.apiService.getCommodities(buildCommodityParams(commodityIds, sortField)).subscribe(new ErrorHandlingSubscriber<CategoryCommoditiesResult>(this, activity) {
            @Override
            protected boolean onFailure(String errorCode, String errorMsg) {
                // Unlike promotion failures, commodity failures reach the view with the server's
                // message before the base handling runs.
                PromotionPresenter.this.view.onError(errorMsg);
                return super.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(CategoryCommoditiesResult categoryCommoditiesResult) {
                PromotionPresenter.this.view.onCategoryCommoditiesSuccess(categoryCommoditiesResult);
            }
        });
    }

    /**
     * The second argument is sent as pageIndex with a fixed pageSize of 30.
     */
    private HashMap<String, Object> buildCommodityParams(List<String> commodityIds, int sortField) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("storeCommodityIds", commodityIds);
        map.put("pageIndex", sortField);
        map.put("pageSize", 30);
        return map;
    }
}
