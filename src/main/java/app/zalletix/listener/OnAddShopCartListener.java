package app.zalletix.listener;

import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;

/**
 * Reports the result of adding to the cart; a failure passes no details.
 */
public interface OnAddShopCartListener {
    void onSuccess(AddShopBeanRequest shopBean);
    void onFail();
}
