/*
 * Fetches a product's details as a JSON string with an HTTP GET to the trail server, sending the
 * current SDK token. It returns "" when the token or the product id is empty, when the request
 * throws, or when the response map has no entry under key "10". Otherwise it returns that entry
 * and logs how long the request took.
 */
package cn.lorrolor.goods;

import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

public class GoodsInfoManager {

    private GoodsInfoManager() {}

    private static GoodsInfoManager manager;

    /**
     * Lazily creates the single instance on the first call and returns the same one afterwards.
     */
    public static GoodsInfoManager getInstance() {

        if (manager == null) {
            manager = new GoodsInfoManager();
        }
        return manager;
    }

    /**
     * 获取商品详情
     *
     * @param proid 商品id
     * @return 返回json数据
     */
    public String getGoodsInfo(String proid) {
        String token = SDKCoreManager.getInstance().getToken();
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(proid)) {
            return "";
        }
        long start = System.currentTimeMillis();
        // For example, trail_server "T", siteId "s1" and proid "42" give
        // "T/enterprises/s1/navigations/Product/42".
        String miduri = SDKCoreManager.getInstance().getServer("商品详情").get("trail_server") + "/enterprises/" + GlobalUtilFactory.siteId + "/navigations/Product/"
                + proid;
        Map<String, String> map = new HashMap<>();
        // The token travels as the request parameter named "action".
        map.put("action", token);
        Map<String, String> getMap = null;
        try {
            // Any exception is swallowed and leaves getMap null, so the method falls through and
            // returns "".
            getMap = NHttpUitls.getInstance().doGet(miduri, map);
        } catch (Exception e) {
        }
        NLogger.t("商品详情").i("获取商品详情url: %s ；结果：%s", miduri, String.valueOf(getMap));
        if (getMap != null && getMap.containsKey("10")) {
            long end = System.currentTimeMillis();
            // The logged time runs from just before the URL is built to a successful response, and
            // it is logged only on success.
            NLogger.t("请求时间").i("网络获取到商品详情的时间：" + (end - start));
            return getMap.get("10");
        }

        return "";
    }
}
