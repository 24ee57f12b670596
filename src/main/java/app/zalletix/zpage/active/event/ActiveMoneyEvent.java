/*
 * Event carrying one promotion item and a flag; ActiveMoneyOffFragment subscribes to it to add
 * that item to the cart.
 */
package app.zalletix.zpage.active.event;

import app.zalletix.entity.resulte.PromotionListResult;

public class ActiveMoneyEvent {
    /**
     * Inner and non-static, so it can only be created through an ActiveMoneyEvent instance.
     */
    public class AddShopCartEvent {
        public boolean isAddShopCart = false;
        public PromotionListResult.ListBean activeBean;

        public AddShopCartEvent(boolean isAddShopCart, PromotionListResult.ListBean activeBean) {
            this.isAddShopCart = isAddShopCart;
            this.activeBean = activeBean;
        }
    }
}
