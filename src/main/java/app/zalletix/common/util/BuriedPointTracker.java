/*
 * Sends analytics events for product detail views, buy clicks, place-order clicks and WeChat share
 * clicks. Each method builds a payload from the product data passed in, as a JSONObject or a map,
 * and hands it to the tracking manager under a fixed event name. Nothing is kept between calls.
 */
package app.zalletix.common.util;

import android.content.Context;

import app.zalletix.common.TrackingParams;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ShoppingCartBean;

import com.belrotia.point.BuriedPointManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuriedPointTracker {
    public static BuriedPointTracker instance;

    /**
     * Creates the shared instance on first use.
     */
    public static BuriedPointTracker getInstance() {
        if (instance == null) {
            synchronized (BuriedPointTracker.class) {
                instance = new BuriedPointTracker();
            }
        }
        return instance;
    }

    /**
     * Null data returns without sending anything. If building the payload throws, for example when
     * the promotion list is null, the exception is caught and printed, and the event is still sent
     * with whatever was added.
     */
    public void trackGoodsDetailView(CategoryCommoditiesResult.ListBean goodData) {
        if (goodData == null) return;
        JSONObject json = new JSONObject();
        JSONArray arr = new JSONArray();
        try {
            json.put("", goodData.getCommodityName());
            json.put("", goodData.getCommodityId());

            // Adds one child object per promotion, holding its id and type, to the array.
            for (int i = 0; i < goodData.getPromotionSummaryInfos().size(); i++) {
                JSONObject childItem = new JSONObject();
                childItem.put("", goodData.getPromotionSummaryInfos().get(i).getPromotionId());
                childItem.put("", goodData.getPromotionSummaryInfos().get(i).getPromotionType());
                arr.put(childItem);
            }
            json.put("", arr);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the event is sent even when building the payload
        // failed.
        BuriedPointManager.getInstance().track("goods_detail_view", json);
    }

    public void trackBuyClick(Context context, CategoryCommoditiesResult.ListBean goodData) {
        if (goodData == null) return;
        HashMap<String, Object> info = new HashMap<>();
        info.put("", goodData.getCommodityName());
        BuriedPointManager.getInstance().track(context, "goods_detail_buy_click", info);
    }

    /**
     * goodInfo must be non-null. The single product is wrapped in a one-element goods_list array.
     */
    public void trackPlaceOrderClick(Context context, ShoppingCartBean.ValidPartitionBean.CartItemsBean goodInfo) {
        JSONObject json0 = new JSONObject();
        JSONObject json1 = new JSONObject();
        JSONArray arr = new JSONArray();
        try {
            json0.put("", goodInfo.getCommodityId());
            json0.put("", goodInfo.getCommodityName());
            arr.put(json0);
            json1.put("goods_list", arr);
            // This call sits inside the try, so a JSON error drops the event.
            BuriedPointManager.getInstance().track(context, "cart_place-order_click", json1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackShareWechat(Context context, String storeId, String supports) {
        Map<String, Object> trackingParams = TrackingParams.Companion.getInstance().getTrackingParams();
        // Writes the store id as share_id into the map returned by TrackingParams before sending
        // it.
        trackingParams.put("share_id", storeId);
        BuriedPointManager.getInstance().track(context, "goods-detail_share_wechat_click", trackingParams);
    }
}
