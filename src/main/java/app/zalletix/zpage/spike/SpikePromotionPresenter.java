/*
 * Fetches promotion lists from two endpoints and passes them to a promotion view. Both methods
 * show the loading dialog, build a parameter map keyed by group ids or promotion ids depending on
 * groupId, and subscribe to the API call. A non-empty result goes to onPromotionsLoaded, and the
 * presenter does not hide the dialog in that case. A null or empty result only hides the dialog,
 * and a failure forwards the message to the view's onError.
 */
package app.zalletix.zpage.spike;

import android.text.TextUtils;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BasePresenter2;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.draleria.bussinessutils.utils.ListUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 获取推广列表
 */
public class SpikePromotionPresenter extends BasePresenter2 {
    /**
     * Cast from the constructor's LoadingCallback, so the view passed in must implement
     * PromotionView or construction throws ClassCastException.
     */
    private SpikeContract.PromotionView view;

    public SpikePromotionPresenter(LoadingCallback view, RxAppCompatActivity target) {
        super(view, target);
        this.view = (SpikeContract.PromotionView) view;
        activity = target;
    }

    /**
     * 按promotionIds查询
     * @param groupId 为 32 时按 groupIds 查询，否则按 promotionIds 查询
     * @param ids 活动ids
     */
    public void loadPromotionsByIds(int groupId, String ids, String status, String type) {
        view.showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        // In both branches ids is sent as one raw string, unlike loadPromotionList, which splits
        // promotion ids into an array.
        if (groupId == 32){
            map.put("groupIds", ids);
        }else {
            map.put("promotionIds", ids);
        }
        map.put("storeId", AppConfig2.getStoreId());
        // Only the first page of at most 20 promotions is requested; this method never asks for
        // later pages.
        map.put("pageIndex",1);
        map.put("pageSize",20);
        map.put("opType", 3);
        map.put("channelId", AppConfig2.getChannelId());
        // status and type are added only when non-empty, so null or "" leaves them out of the
        // request.
        if (!TextUtils.isEmpty(status)){
            map.put("status", status);
        }
        if (!TextUtils.isEmpty(type)){
            map.put("type", type);
        }
        ApiServices.AccountApi.getPromotionTitleList(map)
                .subscribe(new BaseObserver<ProductEntity<PromotionEntity>>() {
                    @Override
                    public void onSuccess(ProductEntity<PromotionEntity> entity) {
                        if (entity == null || ListUtils.isEmpty(entity.getList())) {
                            view.hintLoadingDialog();
                        } else {
                            view.onPromotionsLoaded(entity.getList());
                        }
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        view.onError(msg);
                        return false;
                    }
                });
    }

    /**
     * 加载列表
     * @param groupId 为 32 时按 groupIds 查询，否则按 promotionIdList 查询
     * @param type 活动类型
     * @param ids 选中活动的ids, 半角","分割多个
     * @param startTimeScope 为 -1 时不传
     */
    public void loadPromotionList(int groupId, String type, String ids, int startTimeScope) {
        view.showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        // type is sent even when null or empty, unlike in loadPromotionsByIds.
        map.put("type", type);
        map.put("storeId", AppConfig2.getStoreId());
        // With null or empty ids, neither key is sent.
        if (!TextUtils.isEmpty(ids)) {
            if (groupId == 32){
                map.put("groupIds", ids);
            }else {
                // For example, "12,15" becomes {"12","15"} and is sent as a String array. The
                // parts are not trimmed, so "12, 15" keeps the space in " 15".
                String[] split = ids.split(",");
                map.put("promotionIdList", split);
            }
        }
        if (startTimeScope != -1) {
            map.put("startTimeScope", startTimeScope);
        }
        ApiServices.AccountApi.getStartTimeScopePromotions(map)
                .subscribe(new BaseObserver<List<PromotionEntity>>() {
                    @Override
                    public void onSuccess(List<PromotionEntity> entity) {
                        if (entity == null || ListUtils.isEmpty(entity)) {
                            view.hintLoadingDialog();
                        } else {
                            view.onPromotionsLoaded(entity);
                        }
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        view.onError(msg);
                        return false;
                    }
                });
    }

}
