/*
 * Keeps two records of how many of each product, keyed by store commodity id, sit in the shopping
 * cart. One is a JSON string of id-to-quantity strings, read and written through Constants. The
 * other is an in-memory ConcurrentHashMap of int quantities. The list overload of saveItemNumber
 * and saveCartItemNum both rebuild their record from the nested cart beans, while the id overload
 * adds to a single entry of the JSON record. Lookups parse the JSON on every call, or read the
 * map, which stays empty until saveCartItemNum has run once.
 */
package app.zalletix.common.utils;

import android.util.Log;

import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.proxy.CommodityDealProxy;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.LogUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ProductStockUtils {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static ProductStockUtils stockUtils;

    /**
     * False until saveCartItemNum runs a second time, then stays true, because nothing in this
     * class sets it back to false.
     */
    private volatile boolean isNeedfreash = false;

    /**
     * Null until the first saveCartItemNum call; each later call replaces it with a freshly built
     * map.
     */
    private ConcurrentHashMap<String, Integer> itemNumMap;

    private ProductStockUtils() {
    }

    /**
     * The null check runs again inside the lock, so two threads that both see null still create
     * only one instance.
     */
    public static ProductStockUtils getInstance() {
        if (stockUtils == null) {
            synchronized (ProductStockUtils.class) {
                if (stockUtils == null) {
                    stockUtils = new ProductStockUtils();
                }
            }
        }
        return stockUtils;
    }

    /**
     * True only when stock is strictly greater than the current count, so stock 5 with 5 already
     * in the cart gives false and stock 5 with 4 gives true.
     */
    public boolean isAddCard(int stockNum, int nowNum) {
        boolean isAdd = false;
        if (stockNum > nowNum) {
            isAdd = true;
        }
        return isAdd;
    }

    /**
     * 根据商品id取出购物车中该商品数量
     */
    public int getCartNumber(String storeCommodityId) {
        // -1 is returned both when nothing is cached and when the id has no entry, which callers
        // can tell apart from a stored quantity of 0.
        int meterNumber = -1;
        if (!StringUtils.isEmpty(Constants.getCardNumber())) {
            // The cache is written as a Map of String to String, so Gson reads its values back as
            // strings, which is what the loop below assumes.
            Map cardNumberMap = new Gson().fromJson(Constants.getCardNumber(), Map.class);
            if (null == cardNumberMap || cardNumberMap.isEmpty()) {
                return meterNumber;
            }
            Set<Map.Entry<String, String>> entrySet = cardNumberMap.entrySet();
            for (Map.Entry<String, String> me : entrySet) {
                if (StringUtils.isEquals(me.getKey(), storeCommodityId)) {
                    // For example, a cache of {"12":"3"} with id "12" gives 3; a value that is not
                    // a whole number makes Integer.valueOf throw.
                    meterNumber = Integer.valueOf(me.getValue());
                    Log.e("11111111", "------存值 meterNumber-----" + meterNumber);
                    break;
                }
            }
        }
        return meterNumber;
    }

    /**
     * 根据商品id是否有 判断购物车中是否有商品
     */
    public boolean isHave(String storeCommodityId) {
        // Only the presence of the key counts, so an entry stored with quantity "0" still returns
        // true.
        if (!StringUtils.isEmpty(Constants.getCardNumber())) {
            Map cardNumberMap = new Gson().fromJson(Constants.getCardNumber(), Map.class);
            if (null == cardNumberMap || cardNumberMap.isEmpty()) {
                return false;
            }
            Set<Map.Entry<String, String>> entrySet = cardNumberMap.entrySet();
            for (Map.Entry<String, String> me : entrySet) {
                if (StringUtils.isEquals(me.getKey(), storeCommodityId)) {
                    LogUtil.e("11111111", "============");
                    return true;
                }
            }
        }
        return false;
    }

    public void saveItemNumber(List<ShoppingCartBean> shopList) {
        // Starts empty, so the cached string is replaced outright rather than merged with the
        // previous one.
        Map<String, String> cardNumberMap = new HashMap<>();

        if (!ListUtils.isEmpty(shopList)) {
            for (int i = 0; i < shopList.size(); i++) {
                for (int j = 0; j < shopList.get(i).getValidPartition().size(); j++) {
                    for (int x = 0; x < shopList.get(i).getValidPartition().get(j).getCartItems().size(); x++) {
                        ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean = shopList.get(i).getValidPartition().get(j).getCartItems().get(x);
                        // An id that appears in more than one partition keeps the quantity seen
                        // last; quantities are not summed.
                        cardNumberMap.put(String.valueOf(cartItemsBean.getStoreCommodityId()), String.valueOf(cartItemsBean.getQuantity()));
                    }
                    // The cache is rewritten after each partition, so the final write holds every
                    // item gathered. If no partition exists, nothing is written and the earlier
                    // cache stays.
                    Constants.cacheCardNumber(new Gson().toJson(cardNumberMap));
                    LogUtil.e("11111111", "------存值 cacheCardNumber-----" + new Gson().toJson(cardNumberMap));
                }
            }
        } else {
            // A null or empty list caches "{}", after which getCartNumber returns -1 and isHave
            // returns false for every id.
            Constants.cacheCardNumber(new Gson().toJson(cardNumberMap));
        }
    }

    /**
     * 缓存数量
     */
    public void saveItemNumber(String id, String num) {
        Map<String, String> cardNumberMap;
        if (!StringUtils.isEmpty(Constants.getCardNumber())) {
            cardNumberMap = new Gson().fromJson(Constants.getCardNumber(), Map.class);
            if (null == cardNumberMap || cardNumberMap.isEmpty()) {
                cardNumberMap = new HashMap<>();
                cardNumberMap.put(id, num);
            } else {
                // An existing entry is increased rather than overwritten; a stored "2" plus num
                // "3" becomes "5".
                if (cardNumberMap.containsKey(id)) {
                    int storedNum = BaseParser.parseInt(cardNumberMap.get(id));
                    int addedNum = BaseParser.parseInt(num);
                    cardNumberMap.put(id, String.valueOf(storedNum + addedNum));
                } else {
                    cardNumberMap.put(id, num);
                }
            }
        } else {
            cardNumberMap = new HashMap<>();
            cardNumberMap.put(id, num);
        }
        Constants.cacheCardNumber(new Gson().toJson(cardNumberMap));
    }

    /**
     * 缓存购物车对象数量
     */
    public void saveCartItemNum(List<ShoppingCartBean> shopList) {
        // Seeing a map already in place means this is a rebuild, which is what triggers the change
        // notification at the end.
        if (itemNumMap != null)
            isNeedfreash = true;
        // A new map is built and assigned before it is filled, so a reader on another thread can
        // see it while it is still partly filled.
        itemNumMap = new ConcurrentHashMap<>();
        if (!ListUtils.isEmpty(shopList)) {
            for (int i = 0; i < shopList.size(); i++) {
                List<ShoppingCartBean.ValidPartitionBean> validPartitionBeanList = shopList.get(i).getValidPartition();
                if (!ListUtils.isEmpty(validPartitionBeanList)) {
                    for (int j = 0; j < validPartitionBeanList.size(); j++) {
                        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> cartItemsBeanList = validPartitionBeanList.get(j).getCartItems();
                        if (!ListUtils.isEmpty(cartItemsBeanList)) {
                            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean : cartItemsBeanList) {
                                // Null or empty partition and item lists are skipped, and a
                                // repeated id keeps the quantity seen last.
                                itemNumMap.put(String.valueOf(cartItemsBean.getStoreCommodityId()), cartItemsBean.getQuantity());
                            }
                        }
                    }
                }
            }
        }
        // On a rebuild, CommodityDealProxy is told the data changed once the whole map has been
        // filled.
        if (isNeedfreash)
            CommodityDealProxy.getDefault().onDataChange();
    }

    public boolean isNeedfreash() {
        return isNeedfreash;
    }

    /** The quantity in the cart (saveCartItemNum's count), under the name the store tab reads it by. */
    public int getItemNumber(String storeCommodityId) {
        return getCartItemNum(storeCommodityId);
    }

    public int getCartItemNum(String storeCommodityId) {
        // 0 covers a map that has not been built yet, a missing id and any exception, unlike
        // getCartNumber, which returns -1 for a missing id.
        int meterNumber = 0;
        try {
            if (itemNumMap == null || !itemNumMap.containsKey(storeCommodityId))
                return 0;
            meterNumber = itemNumMap.get(storeCommodityId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally yields meterNumber even after an exception and discards that
            // exception.
            return meterNumber;
        }
    }
}
