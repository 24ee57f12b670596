/*
 * Keeps one process-wide map from cart item id to checked flag, and copies those flags onto cart
 * item lists loaded later. Callers record a flag with update or put, then pass a fresh list to the
 * one-argument dealData, which overwrites the check state of each item with a recorded id. clear
 * drops the whole map, so later dealData calls change nothing until put runs again.
 */
package app.zalletix.zpage.shopcart;

import app.zalletix.entity.resulte.ShoppingCartBean;

import java.util.HashMap;
import java.util.List;

public class StatusHelper {
    /**
     * Created lazily by getInstance with double-checked locking on the class object.
     */
    private static StatusHelper instance ;

    public static StatusHelper getInstance() {
        if (instance == null) {
            synchronized (StatusHelper.class) {
                if (instance == null) {
                    instance = new StatusHelper();
                }
            }
        }
        return instance;
    }

    public void update(String itemId, Boolean checked) {
        put(itemId, checked);
    }

    private HashMap<String ,Boolean> mMap ;

    public void put(String itemId, Boolean checked) {
        // The map exists only after the first put, so dealData and clear both allow it to be null.
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        mMap.put(itemId, checked);
    }

    public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> dealData(List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> mCartItemsBeen) {
        if (mCartItemsBeen != null) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean : mCartItemsBeen) {
                // Items with a null id, or with no recorded flag, keep the check state they
                // already had.
                if (cartItemsBean.getItemId() != null && mMap != null && mMap.containsKey(cartItemsBean.getItemId())) {
                    cartItemsBean.setCheck(mMap.get(cartItemsBean.getItemId()));
                }
            }
        }
        return mCartItemsBeen;
    }

    public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> dealData(List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> mCartItemsBeen, HashMap<String, Boolean> yMap) {
        if (mCartItemsBeen != null) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean : mCartItemsBeen) {
                // Adds the id of each checked item to the caller's yMap and never removes
                // unchecked ids from it. yMap must be non-null whenever any item is checked.
                boolean isCheck = cartItemsBean.isChecked();
                cartItemsBean.setCheck(isCheck);
                if (isCheck) {
                    yMap.put(cartItemsBean.getItemId(), true);
                }
            }
        }
        return mCartItemsBeen;
    }

    public void clear() {
        if (mMap != null) {
            mMap.clear();
            mMap = null;
        }
    }
}
