/*
 * Sends leader applications and fetches role configuration, reporting both to the leader view. A
 * successful application calls onApplySuccess with the fixed string "model" and ignores the
 * Boolean reply. Failures are left to ErrorHandlingSubscriber, which also receives the Activity.
 * The role config reply hands only its imgs value to showImage.
 */
package app.zalletix.zpage.leader;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.LeaderModule;
import app.zalletix.entity.resulte.RoleConfigVo;

public class LeaderPresenter extends BaseNPresenter {

    private LeaderContract.LeaderView view;

    public LeaderPresenter(LeaderContract.LeaderView view) {
        this.view = view;
    }

    public void submitApply(LeaderModule leaderModule, Activity activity) {
        ApiServices.apiService.applyLeader(leaderModule)
                .subscribe(new ErrorHandlingSubscriber<Boolean>(this,activity) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        view.onApplySuccess("model");
                    }
                });
    }

    /**
     * roleId is passed as a string; the form uses "2" for the leader role.
     */
    public void loadRoleConfig(String channelId, String roleId) {
        ApiServices.apiService.getRoleConfig(channelId,roleId)
                .subscribe(new ApiSubscriber<RoleConfigVo>(this) {
                    @Override
                    public void onSuccess(RoleConfigVo roleConfigVo) {
                        view.showImage(roleConfigVo.getImgs());
                    }
                });
    }
}
