/*
 * Pairs a commission view that shows a CommissionBean with a presenter that loads it.
 */
package app.zalletix.zpage.commission.contact;

import app.zalletix.model.javabean.CommissionBean;

/**
 * 佣金页面Contact
 */

public interface CommissionContact {

    interface View {

        void showCommissionInfo(CommissionBean commissionInfo);
    }

    interface Presenter {

        void getCommissionInfo();
    }
}
