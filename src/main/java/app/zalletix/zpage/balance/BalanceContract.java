/*
 * Defines the view callback through which a screen receives a fetched balance along with loading
 * events.
 */
package app.zalletix.zpage.balance;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CurrentBalanceResult;

public interface BalanceContract {
    interface BalanceView extends LoadingCallback {
        void showBalance(CurrentBalanceResult result);
    }
}
