/*
 * Defines the commission-detail view/presenter pair: the presenter fetches commission entries by
 * page and time, or sale entries by section, month or date range, and the view receives each list.
 */
package app.zalletix.zpage.commission.contact;

import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.SaleDetailBean;

import java.util.List;

/**
 * describe:佣金Contact
 */

public interface CommissionDetailContact {

    interface View {

        void showCommissionDetail(List<CommissionDetailBean> commissionDetailBean);

        void showSaleDetail(List<SaleDetailBean> saleDetailBeans);
    }

    interface Presenter {

        void getCommissionDetail(int page, String time);

        void getSaleDetail(int section, String month, String startTime, String endTime);
    }
}
