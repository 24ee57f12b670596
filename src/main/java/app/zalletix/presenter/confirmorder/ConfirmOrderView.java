/*
 * Callback through which confirm-order results reach the screen, beyond the inherited
 * LoadingCallback methods.
 */
package app.zalletix.presenter.confirmorder;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.ConfirmShopBean;

import java.util.List;

public interface ConfirmOrderView extends LoadingCallback {
    void showShops(List<ConfirmShopBean> shopBeanList, String totalAmount, boolean isSeeDefaultAdress);
}
