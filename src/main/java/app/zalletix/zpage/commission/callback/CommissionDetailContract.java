/*
 * Declares one callback type that receives either a list of commission details or a list of sale
 * details, each through its own method.
 */
package app.zalletix.zpage.commission.callback;

import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.SaleDetailBean;

import java.util.List;

public interface CommissionDetailContract {
    interface  DetailCallback{

        void onCommissionDetails(List<CommissionDetailBean> commissionListDetails);

        void onSaleDetails(List<SaleDetailBean> saleDetails);

    }
}
