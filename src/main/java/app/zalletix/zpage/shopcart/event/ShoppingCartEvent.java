/*
 * Serializable carrier for a loosely typed parameter map, with string constants whose values equal
 * their own names for use as map keys, plus small inner classes that each hold one flag or one id.
 */
package app.zalletix.zpage.shopcart.event;

import java.io.Serializable;
import java.util.HashMap;

public class ShoppingCartEvent implements Serializable{

    /**
     * Key names for params; nothing here checks which keys a map holds or what type each value
     * has.
     */
    public static final String itemCartIds = "itemCartIds";
    public static final String shopModel = "shopModel";
    public static final String shopPosition = "shopPosition";
    public static final String goodsNum = "goodsNum";

    public static final String goodsNumEditType = "goodsNumEditType";
    public static final String storeModel = "storeModel";
    public static final String eventType = "eventType";
    public static final String activePosition = "activePosition";
    public static final String storePosition = "storePosition";
    public static final String storeId = "storeId";

    private HashMap<Object,Object> params;

    /**
     * Leaves params null, so getParams returns null for an event built this way.
     */
    public ShoppingCartEvent(){

    }
    public ShoppingCartEvent(HashMap<Object,Object> params) {
        this.params = params;
    }

    /**
     * Returns the same map the event was built with, not a copy, so changes made through it change
     * the event.
     */
    public HashMap<Object,Object> getParams() {
        return params;
    }

    /**
     * These inner classes are not static, so each needs an outer instance, as in event.new
     * ToHintFragment(true); every one except AddressListFragment carries a single boolean that
     * starts false and is set by its constructor.
     */
    public class AddressListFragment {
        public String deliveryId;

        public AddressListFragment(String deliveryId) {
            this.deliveryId = deliveryId;
        }
    }

    public class ToHintFragment {
        public boolean isHint = false;

        public ToHintFragment(boolean isHint) {
            this.isHint = isHint;
        }
    }

    public class ToClassifyFragment {
        public boolean isGoClass = false;

        public ToClassifyFragment(boolean isGoClass) {
            this.isGoClass = isGoClass;
        }
    }

    public class RefreshCartNum {
        public boolean isRefreshCartNum = false;

        public RefreshCartNum(boolean isRefreshCartNum) {
            this.isRefreshCartNum = isRefreshCartNum;
        }
    }

    public class ToMainFragment {
        public boolean isGoHome = false;

        public ToMainFragment(boolean isGoHome) {
            this.isGoHome = isGoHome;
        }
    }

    public class RefreshCartListDataEvent {
        public boolean isRefresh = false;

        public RefreshCartListDataEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }

    public class RefreshDataByMatchedStore {
        public boolean isRefresh = false;

        public RefreshDataByMatchedStore(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }


}
