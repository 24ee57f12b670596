package app.zalletix.presenter.shopcart;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.ShoppingCartBean;

import java.util.List;

public interface ShopCartView extends LoadingCallback {

    /**
     * isQueryAll is true when the cart was loaded without item ids.
     */
    void showShoppingCartItemList(List<ShoppingCartBean> shoppingCartList,boolean isQueryAll);

    // The answers the cart edit page (ModityShopCartFragment) takes: an empty result is success.
    default void deleteShopCartItem(String result) {
    }

    default void modityShopResult(String result) {
    }

    default void modityShopResultByCustomer() {
    }
}
