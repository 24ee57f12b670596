/*
 * Callback pair: onSuccess receives an AddShopBeanRequest, and onFail receives no data.
 */
package app.zalletix.listener;

import app.zalletix.entity.resulte.AddShopBeanRequest;

public interface OnAddShopCartListener {
    void onSuccess(AddShopBeanRequest shopBean);
    void onFail();
}
