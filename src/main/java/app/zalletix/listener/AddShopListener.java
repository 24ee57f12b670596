/*
 * Reports an add-shop step: either cancelled, or confirmed with an AddShopBeanRequest.
 */
package app.zalletix.listener;

import app.zalletix.entity.resulte.AddShopBeanRequest;

public interface AddShopListener {

    void onCancel();
    void onAddShop(AddShopBeanRequest addShopBeanRequest);
}
