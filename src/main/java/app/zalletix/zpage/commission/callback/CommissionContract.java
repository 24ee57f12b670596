/*
 * Declares the callback a view implements to receive loaded commission info as one CommissionBean.
 */
package app.zalletix.zpage.commission.callback;

import app.zalletix.entity.resulte.CommissionBean;

public interface CommissionContract {
    interface CommissionView {
        void showCommissionInfo(CommissionBean commissionBean);
    }
}
