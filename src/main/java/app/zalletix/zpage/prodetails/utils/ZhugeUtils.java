/*
 * Reports the end of the product-details analytics event to the Zhuge SDK, attaching the product's
 * name, id and an array of its promotions as JSON properties.
 */
package app.zalletix.zpage.prodetails.utils;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;

import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhugeUtils {

    /**
     * Shared instance handed out by getInstance; it stays null until the first call.
     */
    public static ZhugeUtils businessUtils;

    public ZhugeUtils() {

    }

    /**
     * Lazily creates the instance the first time it finds the field null, then returns that field.
     */
    public static ZhugeUtils getInstance() {
        if (businessUtils == null) {
            synchronized (ZhugeUtils.class) {
                businessUtils = new ZhugeUtils();
            }
        }
        return businessUtils;
    }

    /**
     * 结束商品详情事件
     *
     * @param goodsDetails
     */
    public void endTrackProDetail(CategoryCommoditiesResult.ListBean goodsDetails) {
        // A null product sends no event at all.
        if (goodsDetails != null) {
            JSONObject jobj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                jobj.put("商品名称", goodsDetails.getCommodityName());
                jobj.put("商品ID", goodsDetails.getCommodityId());
                // Each promotion becomes one JSON object with its id and its type, appended in
                // list order.
                for (int i = 0; i < goodsDetails.getPromotionSummaryInfos().size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("活动ID", goodsDetails.getPromotionSummaryInfos().get(i).getPromotionId());
                    jsonObject.put("活动名称", goodsDetails.getPromotionSummaryInfos().get(i).getPromotionType());
                    jsonArray.put(jsonObject);
                }
                jobj.put("活动信息", jsonArray);


            } catch (JSONException e) {
                // If a put fails, the exception is only printed, and the event below still ends
                // with whatever properties were added before the failure.
                e.printStackTrace();
            }
            // Ends the event named goods_detail_view, passing the assembled properties object.
            ZhugeSDK.getInstance().endTrack("goods_detail_view", jobj);

        }
    }

}
