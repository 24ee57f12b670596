/*
 * Keeps the cart badge count and per-commodity purchase limits in one process-wide singleton. The
 * badge side stores the latest cart count and pushes a display string, shown as "99+" once it
 * exceeds a maximum, to registered listeners. The limit side uses three maps keyed by commodity
 * id: limitMap holds each item's limit, usedMap the quantity already in the cart, and purchaseMap
 * how many may still be bought within the limit. dealShopData should run before an id is first
 * bound, because that first bind subtracts the used quantity. Add-to-cart checks then read
 * purchaseMap, and cutPurchase and increasePurchase step it down or up by one.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;

import app.zalletix.center.ToastCenter;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 购物车数量以及商品限购数量的管理
 */
public class NumHelper {
    public static int currentDy = 0;
    public static int scrolledDy = 0;

    /**
     * Each map is created lazily on first write, so a null map means nothing was ever stored in
     * it.
     */
    private HashMap<String, Integer> purchaseMap, limitMap, usedMap;
    /**
     * Raw count from the last onNumChange, kept uncapped.
     */
    private String shopNum = "0";

    private List<OnShopNumChangeListener> listeners;
    private static volatile NumHelper instance;

    public static NumHelper getInstance() {
        if (instance == null) {
            synchronized (NumHelper.class) {
                if (instance == null) {
                    instance = new NumHelper();
                }
            }
        }
        return instance;
    }


    public void registShopNumChangeListener(OnShopNumChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Null listeners are dropped; the same listener added twice is called twice.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void onNumChange(String num, String maxNum) {
        // The raw value is kept so getFinalShopNum can cap it again later against 99.
        this.shopNum = num;
        String defaultShowNum = getMaxShopNum(num, maxNum);
        for (int i = 0; listeners != null && i < listeners.size(); i++) {
            listeners.get(i).onResult(defaultShowNum, maxNum);
        }
    }


    /**
     * Both strings are parsed as ints, so non-numeric input throws NumberFormatException. With max
     * "99", "99" stays "99" and "100" becomes "99+".
     */
    public String getMaxShopNum(String num, String maxNum) {
        String defaultShowNum = num;
        if (Integer.parseInt(defaultShowNum) > Integer.parseInt(maxNum)) {
            defaultShowNum = "99+";
        }
        return defaultShowNum;
    }


    public String getShopNum() {
        return shopNum;
    }

    public String getFinalShopNum() {
        return getMaxShopNum(shopNum, "99");
    }


    public interface OnShopNumChangeListener {
        void onResult(String num, String maxNum);
    }


    /**
     * 按促销类型绑定列表中商品的限购数量
     *
     * @param tempData   商品列表
     * @param typeDefine 需要绑定的促销类型
     */

    public void bindPurchase(List<CategoryCommoditiesResult.ListBean> tempData, int... typeDefine) {
        // Items with no promotions are skipped before delegating, so the per-item overload is
        // never reached from here with an empty promotion list.
        if (ListUtils.isEmpty(tempData)) return;
        for (int i = 0; i < tempData.size(); i++) {
            CategoryCommoditiesResult.ListBean listBean = tempData.get(i);
            if (ListUtils.isEmpty(listBean.getPromotionSummaryInfos())) continue;
            bindPurchase(listBean, typeDefine);
        }
    }

    /**
     * Without promotion types to match, nothing is bound.
     */
    public void bindPurchase(List<CategoryCommoditiesResult.ListBean> tempData) {

    }

    public void bindPurchase(CategoryCommoditiesResult.ListBean listBean, int... typeDefine) {
        if (listBean == null) return;

        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = listBean.getPromotionSummaryInfos();

        // Every promotion whose type is in typeDefine is tried in turn; the break only ends the
        // type scan for that one promotion. Because the id-level overload ignores ids already
        // bound, the first matching promotion with a positive limit is the one that sticks.
        for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean bean : promotionSummaryInfos) {
            // A null varargs array binds nothing.
            if (typeDefine == null) continue;
            for (int type : typeDefine) {
                if (bean.getPromotionType() == type) {
                    bindPurchase(listBean.getCommodityId(), bean.getLimitBuyNum());
                    break;
                }
            }
        }
    }

    public void bindPurchase(CategoryCommoditiesResult.ListBean listBean) {

    }


    /**
     * 绑定商品的剩余可购买数量，已绑定的商品不再处理
     *
     * @param commodityId 商品的id
     * @param purchase    限购数量
     */
    public void bindPurchase(String commodityId, int purchase) {
        if (purchaseMap == null) {
            purchaseMap = new HashMap<>();
        }

        // An id is bound only once: later calls keep the first remaining count, even when given a
        // different limit. reBindPurchase overwrites it.
        if (purchaseMap.containsKey(commodityId)) return;

        //第一次绑定的时候做一次购买数量的处理
        if (purchase > 0) {
            //绑定限购逻辑
            bindLimit(commodityId, purchase);
            // Remaining equals the limit minus the quantity already in the cart, so a limit of 3
            // with 1 in the cart stores 2. A limit of 0 or less stores nothing, and getPurchase
            // keeps treating the item as unlimited.
            int usedNum = getUsedNum(commodityId);
            int currentPurchase = purchase - usedNum;
            purchaseMap.put(commodityId, currentPurchase);
        }
    }

    public void reBindPurchase(String commodityId, int purchase) {
        // Does nothing until some id has been bound. Otherwise both the limit and the remaining
        // count become purchase, regardless of the used quantity.
        if (purchaseMap == null) return;
        bindLimit(commodityId, purchase);
        purchaseMap.put(commodityId, purchase);
    }

    public void reBindPurchase(String commodityId) {
        if (purchaseMap == null) return;
        // Restores the stored limit as the remaining count. An unknown id gets 0, which
        // getPurchase then reads as nothing left.
        int limit = getLimit(commodityId);
        bindLimit(commodityId, limit);
        purchaseMap.put(commodityId, limit);
    }


    /**
     * 检查商品是否可以加入购物车，不可加入时给出提示
     *
     * @param commodityId
     * @param isContinueCanBuy     超出限购后是否可以继续购买
     * @param isContinueCanBuyTips 可以继续购买时的提示
     * @param cannotBuyTips        不可以购买时的提示
     * @return 是否可以加入购物车
     */
    public boolean checkPurChaseCanAddToCart(String commodityId, boolean isContinueCanBuy, String isContinueCanBuyTips, String cannotBuyTips) {
        // A remaining count above 0 grants permission; unbound ids return Integer.MAX_VALUE and so
        // always pass.
        boolean purchasePermission = false;
        if (getPurchase(commodityId) > 0) {
            //可以继续购买
            purchasePermission = true;
        }
        // Without over-limit buying, the result is just the quota check. The cannot-buy tip shows
        // only when that check fails and the tip is non-empty.
        if (!isContinueCanBuy) {
            //不支持继续购买
            if (!purchasePermission && !TextUtils.isEmpty(cannotBuyTips)) {
                //提示该商品不可以购买
                ToastCenter.init().showCenter(cannotBuyTips);
            }
        } else {
            //支持继续购买
            if (!TextUtils.isEmpty(cannotBuyTips) && !purchasePermission) {
                //提示继续购买
                ToastCenter.init().showCenter(isContinueCanBuyTips, true);
            }
            // With over-limit buying the result is always true. A tip is shown only when the quota
            // is used up and cannotBuyTips is non-empty, and the text displayed is
            // isContinueCanBuyTips.
            purchasePermission = true;//超出限购也可以购买，超出部分的数量按照原价计算
        }
        return purchasePermission;
    }


    /**
     * 检查商品是否可以加入购物车，提示中使用传入的限购数量
     *
     * @param commodityId
     * @param isContinueCanBuy
     * @param purchaseMore 限购数量
     * @return
     */
    public boolean checkPurChaseCanAddToCart(String commodityId, boolean isContinueCanBuy, int purchaseMore) {
        // The cannot-buy tip embeds purchaseMore exactly as passed in, not the bound limit.
        return checkPurChaseCanAddToCart(
                commodityId
                , isContinueCanBuy
                , "已超过限购数量\n超出部分将按原价计算"
                , "该商品限购" + purchaseMore + "件");
    }

    /**
     * 检查商品是否可以加入购物车，提示中使用已绑定的限购数量
     *
     * @param commodityId
     * @param isContinueCanBuy
     * @return
     */
    public boolean checkPurChaseCanAddToCart(String commodityId, boolean isContinueCanBuy) {
        // The tip uses the bound limit, which reads 0 for an id that was never bound.
        return checkPurChaseCanAddToCart(
                commodityId
                , isContinueCanBuy
                , "已超过限购数量\n超出部分将按原价计算"
                , "该商品限购" + getLimit(commodityId) + "件");
    }

    /**
     * 获取第一个匹配促销类型的限购数量和是否可超出限购购买
     *
     * @param listBean
     * @param typeDefine
     * @return
     */
    public Object[] getPurchaseByType(CategoryCommoditiesResult.ListBean listBean, int... typeDefine) {
        // Returns the limit at index 0 and the over-limit flag at index 1 for the first promotion
        // whose type matches. An empty array means no match, so callers must check the length
        // before indexing.
        if (listBean == null || ListUtils.isEmpty(listBean.getPromotionSummaryInfos())) return new Object[]{};

        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = listBean.getPromotionSummaryInfos();

        for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean bean : promotionSummaryInfos) {
            if (typeDefine == null) continue;
            for (int type : typeDefine) {
                if (bean.getPromotionType() == type) {
                    return new Object[]{bean.getLimitBuyNum(), bean.isOverLimitAvailable()};
                }
            }
        }
        return new Object[]{};
    }


    /**
     * 获取剩余可购买数量，未绑定时返回Integer.MAX_VALUE
     * 此处可用于快速判断商品是否已满足限购且超出数量
     *
     * @param commodityId
     * @return
     */
    public int getPurchase(String commodityId) {
        try {
            // Integer.MAX_VALUE stands for no limit, so any "> 0" check passes for unbound ids.
            if (purchaseMap == null) return Integer.MAX_VALUE;
            if (!purchaseMap.containsKey(commodityId)) return Integer.MAX_VALUE;

            // Unboxing a null stored value would throw; the catch turns that into the unlimited
            // default.
            return purchaseMap.get(commodityId);
        } catch (Exception e) {
            e.printStackTrace();
            return Integer.MAX_VALUE;
        }
    }


    /**
     * 减少剩余可购买数量
     *
     * @param commodityId
     */
    public void cutPurchase(String commodityId) {
        int purchase;
        if (purchaseMap == null) return;
        if (!purchaseMap.containsKey(commodityId)) return;
        // Only bound ids change, and there is no floor, so repeated cuts can go below zero, which
        // still reads as nothing left.
        purchase = purchaseMap.get(commodityId);
        --purchase;
        purchaseMap.put(commodityId, purchase);
    }


    /**
     * 绑定限购数量
     *
     * @param commodityId
     * @param purchase
     */
    public void bindLimit(String commodityId, int purchase) {
        if (limitMap == null) {
            limitMap = new HashMap<>();
        }
        // Overwrites any earlier limit for the id.
        limitMap.put(commodityId, purchase);
    }


    /**
     * 获取限购数量
     *
     * @param commodityId
     */
    public int getLimit(String commodityId) {
        try {
            // Unknown ids report a limit of 0.
            if (limitMap == null) return 0;

            if (!limitMap.containsKey(commodityId)) return 0;
            return limitMap.get(commodityId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void saveUsedNum(String commodityId, int used) {
        if (usedMap == null) {
            usedMap = new HashMap<>();
        }
        // Replaces rather than adds: the latest cart quantity overwrites the old one.
        usedMap.put(commodityId, used);
    }


    public int getUsedNum(String commodityId) {
        try {
            if (usedMap == null) return 0;

            // Unknown ids count as 0 used, so a first bind then stores the full limit as
            // remaining.
            if (!usedMap.containsKey(commodityId)) return 0;
            return usedMap.get(commodityId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    public void increasePurchase(String commodityId) {
        int purchase;
        if (purchaseMap == null) return;
        // Mirror of cutPurchase: only bound ids change, and the count is not capped at the limit.
        if (!purchaseMap.containsKey(commodityId)) return;
        purchase = purchaseMap.get(commodityId);
        ++purchase;
        purchaseMap.put(commodityId, purchase);
    }

    /**
     * 根据购物车数据刷新已购数量和限购数量
     *
     * @param shopCarts
     */
    public void dealShopData(List<ShoppingCartBean> shopCarts) {

        // With an empty cart, every id that had a used quantity gets its stored limit restored as
        // remaining before the used counts are cleared. This restore only takes effect if
        // purchaseMap already exists.
        if (usedMap != null) {
            if (ListUtils.isEmpty(shopCarts)) {
                Set<Map.Entry<String, Integer>> entries = usedMap.entrySet();
                for (Map.Entry<String, Integer> entry : entries) {
                    String key = entry.getKey();
                    reBindPurchase(key, getLimit(key));
                }
            }
            // Used counts are always wiped and rebuilt from the cart, so ids no longer in the cart
            // count as 0 used.
            usedMap.clear();
        }

        if (ListUtils.isEmpty(shopCarts)) return;

        for (ShoppingCartBean shopCart : shopCarts) {
            List<ShoppingCartBean.ValidPartitionBean> validPartition = shopCart.getValidPartition();
            if (ListUtils.isEmpty(validPartition)) continue;

            for (ShoppingCartBean.ValidPartitionBean cartValidPartitionBean : validPartition) {
                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> cartItems = cartValidPartitionBean.getCartItems();

                if (ListUtils.isEmpty(cartItems)) continue;
                for (ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItem : cartItems) {

                    if (cartItem == null) continue;

                    // Cart ids are turned into strings to match the String keys of the maps.
                    String commodityId = String.valueOf(cartItem.getCommodityId());

                    // The quantity is saved before bindPurchase, so a first bind subtracts it: a
                    // limit of 5 with 2 in the cart leaves 3.
                    saveUsedNum(commodityId, cartItem.getQuantity());

                    if (cartItem.getPromotionInfos() == null) continue;

                    List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean> promotionInfos = cartItem.getPromotionInfos();

                    for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean promotionInfo : promotionInfos) {
                        int limitBuyNum = promotionInfo.getLimitBuyNum();
                        int promotionType = promotionInfo.getPromotionType();

                        //只绑定第一个类型为5或1的促销的限购
                        if (promotionType != 5 && promotionType != 1) {
                            continue;
                        }
                        // Ids already bound keep their earlier remaining count, so a changed cart
                        // quantity alone does not recompute it.
                        bindPurchase(commodityId, limitBuyNum);
                        break;
                    }
                }
            }
        }
    }
}
