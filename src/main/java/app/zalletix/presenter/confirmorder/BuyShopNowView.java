/*
 * Callback that receives the buy-now shops, the tip text (an empty string when there is none) and
 * the specialDeal flag given to the presenter.
 */
package app.zalletix.presenter.confirmorder;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ConfirmShopBean;

import java.util.List;

public interface BuyShopNowView extends BaseView {
    void buyShopNowSuccess(List<ConfirmShopBean> datas, String tipMsg, boolean specialDeal);
}
