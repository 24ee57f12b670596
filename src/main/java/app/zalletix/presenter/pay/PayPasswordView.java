/*
 * Screen callback receiving the raw server result of a balance-password reset or change.
 */
package app.zalletix.presenter.pay;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.BaseResultEntity;

public interface PayPasswordView extends LoadingCallback {
    /**
     * 设置密码的结果
     */
    void onPasswordResult(BaseResultEntity resultEntity);
}
