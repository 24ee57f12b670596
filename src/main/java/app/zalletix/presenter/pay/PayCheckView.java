/*
 * Screen callback that receives the boolean outcome of the customer password check.
 */
package app.zalletix.presenter.pay;

import app.zalletix.common.base.LoadingCallback;

public interface PayCheckView extends LoadingCallback {
    /**
     * 结果
     */
    void onCheckResult(boolean hasPassword);

}
