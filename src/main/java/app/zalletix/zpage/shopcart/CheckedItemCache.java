/*
 * Keeps a single shared map from cart item id to checked flag. getInstance lazily creates one
 * instance with double-checked locking. setItemChecked forwards to putItemChecked, which creates
 * the map on first use. clear empties the map and drops it, so the next put starts a fresh one.
 * collectChecked never touches the cached map; it works only on the map the caller passes in.
 */
package app.zalletix.zpage.shopcart;

import app.zalletix.entity.resulte.ShoppingCartBean;

import java.util.HashMap;
import java.util.List;

public class CheckedItemCache {
    private static CheckedItemCache instance;
    /**
     * Null until the first put, and null again after clear.
     */
    private HashMap<String, Boolean> checkedMap;

    public static CheckedItemCache getInstance() {
        if (instance == null) {
            synchronized (CheckedItemCache.class) {
                if (instance == null) {
                    instance = new CheckedItemCache();
                }
            }
        }
        return instance;
    }

    public void setItemChecked(String cartId, Boolean checked) {
        putItemChecked(cartId, checked);
    }

    public void putItemChecked(String cartId, Boolean checked) {
        if (checkedMap == null) {
            checkedMap = new HashMap<>();
        }
        checkedMap.put(cartId, checked);
    }

    /**
     * Copies each item's isChecked into setCheck and records only checked ids as true; unchecked
     * ids are neither removed nor written. A null list is returned as null. The passed map must be
     * non-null whenever any item is checked.
     */
    public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> collectChecked(List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> cartItems, HashMap<String, Boolean> checkedMap) {
        if (cartItems != null) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean item : cartItems) {
                boolean checked = item.isChecked();
                item.setCheck(checked);
                if (checked) {
                    checkedMap.put(item.getItemId(), true);
                }
            }
        }
        return cartItems;
    }

    public void clear() {
        if (checkedMap != null) {
            checkedMap.clear();
            checkedMap = null;
        }
    }
}
