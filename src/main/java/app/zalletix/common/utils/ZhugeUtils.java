/*
 * Builds event properties from product and cart beans and sends them to the Zhuge analytics SDK
 * under fixed event names. The detail-view, settle and share methods each build and send one
 * event. endTrackProDetail closes a timed event with JSON properties, trackSettleButton sends JSON
 * properties, and trackBuyNow and trackShareClick pass a HashMap.
 */
package app.zalletix.common.utils;

import android.content.Context;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.draleria.bussinessutils.utils.MapFactory;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 诸葛数据统计工具类
 */
public class ZhugeUtils {
    public static ZhugeUtils businessUtils;
    /**
     * While the field is null, a call creates and stores a new instance; once it is set, calls
     * return the stored one.
     */
    public static ZhugeUtils getInstance() {
        if (businessUtils==null){
            synchronized (ZhugeUtils.class){
                return businessUtils=new ZhugeUtils();
            }
        }
        return businessUtils;
    }

    // 商品详情页展示
    public void endTrackProDetail(CategoryCommoditiesResult.ListBean goodsDetails){
        // A null bean sends nothing; otherwise the event is ended even if building the properties
        // failed partway, carrying whatever was put before the failure.
        if (null != goodsDetails) {
            JSONObject properties = new JSONObject();
            JSONArray goodsAgrs = new JSONArray();
            try {
                properties.put("商品名称", goodsDetails.getCommodityName());
                properties.put("商品ID",goodsDetails.getCommodityId());

                // Each promotion summary becomes one JSON object, so a product with two promotions
                // sends an array of two entries under the activity key.
                for (int i = 0; i < goodsDetails.getPromotionSummaryInfos().size(); i++){
                    JSONObject activityInfo = new JSONObject();
                    activityInfo.put("活动ID", goodsDetails.getPromotionSummaryInfos().get(i).getPromotionId());
                    activityInfo.put("活动名称", goodsDetails.getPromotionSummaryInfos().get(i).getPromotionType());
                    goodsAgrs.put(activityInfo);
                }
                properties.put("活动信息",goodsAgrs);
            } catch (Exception e){
                e.printStackTrace();
            }
            ZhugeSDK.getInstance().endTrack("goods_detail_view", properties);
        }
    }

    // 商品详情页-立即购买按钮点击
    public void trackBuyNow(Context context, CategoryCommoditiesResult.ListBean goodsDetails){
        if (null != goodsDetails) {
            HashMap<String,Object> properties = new HashMap<>();
            properties.put("商品名称", goodsDetails.getCommodityName());
            ZhugeSDK.getInstance().track(context, "goods_detail_buy_click", properties);
        }
    }


    //结算按钮点击数据统计
    public void trackSettleButton(Context context, ShoppingCartBean.ValidPartitionBean.CartItemsBean shopBean) {

        // The single cart item is wrapped in a one-element array under goods_list.
        JSONObject activityInfo = new JSONObject();
        JSONObject properties = new JSONObject();
        JSONArray goodsAgrs = new JSONArray();
        try {
            activityInfo.put("商品ID", shopBean.getCommodityId());
            activityInfo.put("商品数量", shopBean.getCommodityName());
            goodsAgrs.put(activityInfo);
            properties.put("goods_list", goodsAgrs);

            // Sending sits inside the try block, so a JSONException while building the properties
            // means no event is sent.
            ZhugeSDK.getInstance().track(context, "cart_place-order_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享点击
     */
    public void trackShareClick(Context context, String storeCommodityId, String commodityName){
        // Unlike the other methods, the map is obtained from MapFactory instead of constructed
        // here.
        HashMap<String,Object> properties = MapFactory.ofObjectMap();
        properties.put("storeCommodityId", storeCommodityId);
        properties.put("商品名称", commodityName);

        ZhugeSDK.getInstance().track(context, "goods_detail_share", properties);
    }


}
