/*
 * Callback that receives the result of a VIP activation request.
 */
package app.zalletix.presenter.vip;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ActivateVipResult;

public interface ActivateVipView extends BaseView{

    void getActivateVip(ActivateVipResult activateVipResult);

}
