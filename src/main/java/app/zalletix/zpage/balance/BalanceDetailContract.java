/*
 * Declares two paged view callbacks for balance history, both with loading events: one receives
 * pages of BalanceDetailEntity, the other pages of BalanceDetailsBean records.
 */
package app.zalletix.zpage.balance;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.BalanceDetailEntity;
import app.zalletix.entity.resulte.BalanceDetailsBean;
import app.zalletix.entity.resulte.PageInationEntity;

public interface BalanceDetailContract {
    interface BalanceDetailView extends LoadingCallback {
        void showBalanceDetails(PageInationEntity<BalanceDetailEntity> result);
    }

    /** The income/expense tabs of BalanceDetailActivity: flat pages of records. */
    interface View extends LoadingCallback {
        void dealResult(PageInationEntity<BalanceDetailsBean> result);
    }
}
