/*
 * Callback that receives the add-to-cart answer from AddShopCartPresenter.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.AddShopBeanRequest;

public interface AddShopView extends LoadingCallback {

    void onShopAdded( AddShopBeanRequest request);
}
