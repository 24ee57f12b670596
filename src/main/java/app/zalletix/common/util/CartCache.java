/*
 * Keeps cart quantities in two forms: a JSON map from store commodity id to quantity string,
 * persisted through AppConfig2.saveCard and read back with getCard, and in-memory maps rebuilt
 * from the server cart list by refreshCart. refreshCart walks each ShoppingCartBean's valid
 * partitions and their cart items. Items with a combination id go to combinationQuantities and all
 * others to commodityQuantities, and each partition's items are then passed to
 * updatePromotionSelections, which counts items per promotion and tracks the checked ones. Before
 * the first refresh the getters return 0 or an empty map. The methods at the end forward to these
 * under other names.
 */
package app.zalletix.common.util;

import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.AppConfig2;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CartCache {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static CartCache instance;
    private ConcurrentHashMap<String, Integer> commodityQuantities; // 存储商品的数量
    private ConcurrentHashMap<String, Integer> combinationQuantities; // 存储组合商品的数量
    private ConcurrentHashMap<String, HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean>> promotionItems; // 存储满件优惠活动下的选中商品（已勾选的）（true已勾选状态）
    /**
     * Number of cart items carrying each promotion id, counted by updatePromotionSelections and
     * cleared at the start of every refreshCart. It is a plain HashMap, written only inside
     * synchronized blocks.
     */
    private HashMap<String,Integer> promotionCounts;
    /**
     * Set to true by every refresh after the first one. No code in this class resets it, so once
     * set, each later refreshCart notifies CommodityBinder.
     */
    private volatile boolean cartChanged = false;

    private CartCache() {
    }

    /**
     * Creates the instance under a class lock on the first call; every later call returns that
     * same object.
     */
    public static CartCache getInstance() {
        if (instance == null) {
            synchronized (CartCache.class) {
                if (instance == null) {
                    instance = new CartCache();
                }
            }
        }
        return instance;
    }



    //获取某个商品存读
    public int getSavedQuantity(String skuId) {

        // Parses the persisted JSON on every call and scans it for a key equal to skuId. It
        // returns -1 when nothing is stored, when the stored map is empty, or when the key is
        // absent. For example, stored {"12":"3"} with skuId "12" returns 3.
        if (!StringUtils.isEmpty(AppConfig2.getCard())){
            Gson gson = new Gson();
            Map<String, String> readMap = gson.fromJson(AppConfig2.getCard(), Map.class);
            if(null==readMap||readMap.isEmpty()){
                return -1;
            }
            for (Map.Entry<String, String> entry : readMap.entrySet()) {
                if (StringUtils.isEquals(entry.getKey(),skuId)){
                    int meterNumber =Integer.valueOf( entry.getValue());
                    Log.e("11111111","------存值 meterNumber-----"+meterNumber);
                    return meterNumber;
                }
            }
        }
        return -1;
    }

    //存值
    public void saveCartQuantities(List<ShoppingCartBean> result) {
        // A fresh map is built on each call, so the persisted data is replaced by this list's
        // quantities, not merged with them.
        Map<String,String> map=new HashMap<>();
        // A null or empty list stores "{}", which getSavedQuantity then reports as -1 for every
        // id.
        if (ListUtils.isEmpty(result)){
            AppConfig2.saveCard(new Gson().toJson(map));
            return;
        }
        for (int i = 0; i < result.size(); i++) {
            // Beans without valid partitions add nothing. If no bean in the list has partitions,
            // nothing is written and the earlier saved data stays.
            if(null==result.get(i).getValidPartition()){
                continue;
            }
            for (int j = 0; j < result.get(i).getValidPartition().size(); j++) {
                for (int k = 0; k < result.get(i).getValidPartition().get(j).getCartItems().size(); k++) {
                    ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean = result.get(i).getValidPartition().get(j).getCartItems().get(k);
                    // Keys are store commodity ids as strings. If the same id appears again later
                    // in the walk, the later quantity overwrites the earlier one.
                    map.put(String.valueOf(cartItemsBean.getStoreCommodityId()),String.valueOf(cartItemsBean.getQuantity()));
                }
                // The map is written after each partition with everything gathered so far, so the
                // final write holds the items of all partitions.
                AppConfig2.saveCard(new Gson().toJson(map));
                Log.e("11111111","------存值 cacheCardNumber-----"+new Gson().toJson(map));
            }
        }
    }

    //存值
    public void addSavedQuantity(String skuId,String quantity) {
        // Adds to the persisted data instead of replacing it. An existing key gets the sum of both
        // values as parsed by BaseParser.parseInt, so a stored "2" plus "3" becomes "5". A new key
        // is stored as given.
        Map<String,String> map;
        // With no stored text, or a stored map that is empty, a new map holding only this entry is
        // saved.
        if (!StringUtils.isEmpty(AppConfig2.getCard())){
            Gson gson = new Gson();
            Map<String, String> readMap = gson.fromJson(AppConfig2.getCard(), Map.class);
            if(null==readMap||readMap.isEmpty()){
                map = new HashMap<>();
                map.put(skuId,quantity);
            }else{
                if (readMap.containsKey(skuId)){
                    String itemCount = readMap.get(skuId);
                    readMap.put(skuId,String.valueOf(BaseParser.parseInt(itemCount)+BaseParser.parseInt(quantity)));
                }else{
                    readMap.put(skuId,quantity);
                }
                map=readMap;
            }
        }else{
            map = new HashMap<>();
            map.put(skuId,quantity);
        }
        // The whole map is serialized and written back on each call.
        AppConfig2.saveCard(new Gson().toJson(map));
    }


    // 更新购物车数据
    public void refreshCart(List<ShoppingCartBean> result) {
        // The rebuild holds the instance lock, so another refresh or a direct
        // updatePromotionSelections call cannot interleave with it. updatePromotionSelections
        // takes the same lock again, which Java allows because the lock is reentrant.
        synchronized (this){
            // 标记购物车数据发生变化
            if (commodityQuantities!=null){
                // The first refresh only builds the cache. A change is marked only when an earlier
                // refresh already created commodityQuantities.
                cartChanged = true;
            }

            // 重置缓存
            if (combinationQuantities==null) {
                combinationQuantities = new ConcurrentHashMap<String, Integer>();
            }
            combinationQuantities.clear();
            // combinationQuantities is cleared in place, while commodityQuantities is replaced by
            // a new map; either way both start empty for this refresh.
            commodityQuantities = new ConcurrentHashMap<String, Integer>();

            // Promotion counts and selections restart from zero. Without this, every refresh would
            // add onto the previous totals.
            if (promotionCounts != null){
                promotionCounts.clear();
            }
            if (promotionItems != null) {
                promotionItems.clear();
            }

            if (!ListUtils.isEmpty(result)){
                for (int i = 0; i < result.size(); i++) {
                    List<ShoppingCartBean.ValidPartitionBean> validPartitionBeans = result.get(i).getValidPartition();
                    if (ListUtils.isEmpty(validPartitionBeans)){
                        continue;
                    }
                    for (int j = 0; j < validPartitionBeans.size(); j++) {
                        // This list may be null or empty. The promotion pass below still runs for
                        // it and returns at once when the list is null.
                        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean > cartItemsBean =  validPartitionBeans.get(j).getCartItems();
                        if (!ListUtils.isEmpty(cartItemsBean)) {
                            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean item : cartItemsBean) {
                                // 优先处理组合商品
                                if (!TextUtils.isEmpty(item.getCombinationId())) {
                                    // Combination items are keyed by combination id and hold the
                                    // combination quantity. A later item with the same combination
                                    // id overwrites the earlier one.
                                    combinationQuantities.put(item.getCombinationId(), item.getCombinationQuantity());
                                    // 组合商品不计入普通商品数量
                                    continue;
                                }
                                // 处理普通商品
                                commodityQuantities.put(String.valueOf(item.getStoreCommodityId()), item.getQuantity());
                            }
                        }
                        // 更新所有商品的满件优惠选中状态
                        updatePromotionSelections(cartItemsBean);
                    }
                }
            }else{
                //清空购物车
                if (promotionItems!=null)
                    promotionItems.clear();
            }
            // 如果购物车数据发生变化，通知观察者
            if (cartChanged) {
                // Observers are notified inside the synchronized block, after all maps are
                // rebuilt.
                CommodityBinder.getInstance().notifyDataChanged();
            }
        }
    }

    /**
     * Returns 0 before the first refresh or for an unknown id. A null id makes
     * ConcurrentHashMap.containsKey throw. A refresh clearing the map between containsKey and get
     * makes the unboxing throw. The catch turns both cases into 0.
     */
    public int getCombinationQuantity(String id) {
        try {
            if (combinationQuantities!=null && combinationQuantities.containsKey(id)) {
                return combinationQuantities.get(id);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0; // 默认值为 0
    }

    /**
     * Follows the same rules as getCombinationQuantity, but reads the per-commodity map that
     * refreshCart replaces on each rebuild.
     */
    public int getCommodityQuantity(String id) {
        try {
            if (commodityQuantities != null && commodityQuantities.containsKey(id)) {
                return commodityQuantities.get(id);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0; // 默认值为 0
    }

    // 更新满件优惠商品的选中状态
    public void updatePromotionSelections( List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> cartItems) {
        // refreshCart calls this once per partition, but it is public. Called on its own, its
        // counts add to the existing ones until the next refreshCart clears them.
        synchronized (this){
            if (cartItems== null){
                return;
            }
            if (promotionItems==null){
                promotionItems = new ConcurrentHashMap<String, HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean>>();
            }
            if (promotionCounts==null){
                promotionCounts = new HashMap<String,Integer>();
            }
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean item : cartItems) {
                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean> promotionInfos = item.getPromotionInfos();
                if (promotionInfos!=null) {
                    for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean promotion : promotionInfos) {
                        // 只处理满件优惠
                        if (promotion.getPromotionType() != 6) {
                            continue;
                        }

                        String promotionId = promotion.getPromotionId();
                        if (TextUtils.isEmpty(promotionId)) {
                            continue;
                        }

                        try {
                            // Each item adds one to its promotion's count for every matching
                            // promotion entry it carries. Three items under promotion "P" give a
                            // count of 3.
                            if (promotionCounts.containsKey(promotionId)) {
                                int count = promotionCounts.get(promotionId);
                                promotionCounts.put(promotionId,++count);
                            }else{
                                promotionCounts.put(promotionId,1);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Checked items are added under their store commodity id. If that id is
                        // already present, the first bean stored is kept.
                        if (item.isChecked()) {
                            HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> itemMap = promotionItems.containsKey(promotionId)?promotionItems.get(promotionId):new HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean>();
                            if (itemMap==null){
                                itemMap = new HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean>();
                            }
                            if (!itemMap.containsKey(item.getStoreCommodityId())){
                                itemMap.put(item.getStoreCommodityId(), item);
                                promotionItems.put(promotionId,itemMap);
                            }
                        } else {
                            //删除
                            if (promotionItems.containsKey(promotionId)) {
                                HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> itemMap = promotionItems.get(promotionId);
                                if (itemMap != null) {
                                    if (itemMap.containsKey(item.getStoreCommodityId())){
                                        itemMap.remove(item.getStoreCommodityId());
                                        promotionItems.put(promotionId,itemMap);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取满件优惠商品的选中状态
     */
    public HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> getPromotionItems(String promotionId) {
        // Returns the cached inner map itself, so changes a caller makes to it change the cache.
        // An unknown id, or no data yet, gives a new empty map that is not stored.
        HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> validPartitionBeans = promotionItems!=null?promotionItems.get(promotionId):null;
        if (validPartitionBeans==null){
            validPartitionBeans = new HashMap<>();
        }
        return validPartitionBeans;
    }

    /**
     * Returns 0 when no counts exist yet or when the id has none.
     */
    public int getPromotionCount(String promotionId){
        return promotionCounts!=null?(promotionCounts.get(promotionId)!=null ? promotionCounts.get(promotionId) : 0):0;
    }

    /**
     * The comparison is strict: equal values give false, so stock 5 against a cart count of 5
     * returns false.
     */
    public boolean isGreaterThan(int value1, int value2) {
        return value1 > value2;
    }

    // The names the decoration and store screens call these by.
    public void updateCart(List<ShoppingCartBean> result) {
        refreshCart(result);
    }

    public void refreshItems(List<ShoppingCartBean> result) {
        refreshCart(result);
    }

    public void saveItems(List<ShoppingCartBean> result) {
        saveCartQuantities(result);
    }

    public int getCartQuantity(String id) {
        return getCommodityQuantity(id);
    }

    public int getCartNum(String skuId) {
        return getSavedQuantity(skuId);
    }

    public void saveCartNum(String skuId, String quantity) {
        addSavedQuantity(skuId, quantity);
    }

    /**
     * True only when stock is strictly greater than cartCount.
     */
    public boolean checkStock(int stock, int cartCount) {
        return isGreaterThan(stock, cartCount);
    }

    // The names the cart screens (cart_kotlin, cartnew) call these by.
    public HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> getCartItems(String promotionId) {
        return getPromotionItems(promotionId);
    }

    public HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> getPromotionCommodityMap(String promotionId) {
        return getPromotionItems(promotionId);
    }

    public int getPromotionQuantity(String promotionId) {
        return getPromotionCount(promotionId);
    }

    public void setCartList(List<ShoppingCartBean> result) {
        refreshCart(result);
    }

    /**
     * Forwards to saveCartQuantities, so it replaces the persisted quantities with those in
     * result.
     */
    public void removeCartBeans(List<ShoppingCartBean> result) {
        saveCartQuantities(result);
    }

    public void saveCartBeans(List<ShoppingCartBean> result) {
        // Rebuilds the in-memory cache only; the persisted quantities are not touched.
        refreshCart(result);
    }

    // The names the product screens (prodetails) call these by.
    public int getCartCount(String storeCommodityId) {
        return getCommodityQuantity(storeCommodityId);
    }

    public int getCommodityCount(String storeCommodityId) {
        return getCommodityQuantity(storeCommodityId);
    }

    // The name the SKU pop-up (view.customeview.pop) calls it by.
    public int getCountInCart(String storeCommodityId) {
        return getCommodityQuantity(storeCommodityId);
    }

    public boolean hasEnoughStock(int stock, int cartCount) {
        return isGreaterThan(stock, cartCount);
    }

    /**
     * Adds quantity to the persisted count for skuId, as addSavedQuantity does.
     */
    public void recordCart(String skuId, String quantity) {
        addSavedQuantity(skuId, quantity);
    }

}
