/*
 * Callback through which a view receives the response of an add-to-cart request.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.AddShopBeanRequest;

public interface AddShopCartView extends BaseView {

    void addShopCartSuccess(AddShopBeanRequest addShopBeanRequest);
}
