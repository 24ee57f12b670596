/*
 * Holds one ConfirmShopBean in a lazily created singleton so screens can share it without passing
 * it along. set replaces the bean, clear drops it, and get returns null until a bean is set or
 * after clear.
 */
package app.zalletix.commodity;

import app.zalletix.entity.resulte.ConfirmShopBean;

public class ConfirmShopHolder {

    private volatile static ConfirmShopHolder instance;

    private ConfirmShopBean confirmShop;

    public static ConfirmShopHolder getInstance(){
        if (instance == null) {
            synchronized (ConfirmShopHolder.class) {
                if (instance == null) {
                    instance = new ConfirmShopHolder();
                }
            }
        }
        return instance;
    }

    public void setConfirmShop(ConfirmShopBean confirmShop){
        this.confirmShop = confirmShop;
    }

    public ConfirmShopBean getConfirmShop() {
        return this.confirmShop;
    }

    public void clear(){
        confirmShop = null;
    }
}
