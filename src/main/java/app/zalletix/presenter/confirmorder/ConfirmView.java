package app.zalletix.presenter.confirmorder;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ConfirmShopBean;

import java.util.List;

/**
 * Order check result; isSuccess tells whether list or msg should drive the screen.
 */
public interface ConfirmView extends BaseView, ConfirmOrderView {
    void orderCheck(List<ConfirmShopBean> list, String msg, boolean isSuccess);

    /**
     * ConfirmPresenter's answer, handed to the order check of the screens of this version; the
     * presenter calls showShops only for a successful load with shops, so the check is a success.
     */
    @Override
    default void showShops(List<ConfirmShopBean> shopBeanList, String totalAmount, boolean isSeeDefaultAdress) {
        orderCheck(shopBeanList, totalAmount, true);
    }
}
