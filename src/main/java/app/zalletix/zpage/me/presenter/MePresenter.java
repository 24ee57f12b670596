/*
 * Issues three independent API requests and forwards each successful result to the MeView passed
 * in at construction. Each request subscribes with an ApiSubscriber that is given this presenter.
 * Only onSuccess is overridden here, so the view hears only about successful responses from these
 * methods. The calls can run in any order and share nothing but the view reference.
 */
package app.zalletix.zpage.me.presenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.FinalPayVo;
import app.zalletix.entity.resulte.RoleConfigVo;

import java.util.List;

public class MePresenter extends BaseNPresenter {
    private MeContract.MeView view;
    public MePresenter(MeContract.MeView view){
        this.view = view;
    }
    public void loadRoleConfig(String uid, String cstId){
        ApiServices.apiService.getRoleConfig(uid, cstId)
                  .subscribe(new ApiSubscriber<RoleConfigVo>(this) {
                      @Override
                      public void onSuccess(RoleConfigVo roleConfigVo) {
                          view.onConfigSuccess(roleConfigVo);
                      }
                  });
    }
    public void loadFinalPayList(){
        ApiServices.apiService.getFinalPayList()
                  .subscribe(new ApiSubscriber<List<FinalPayVo>>(this) {
                      @Override
                      public void onSuccess(List<FinalPayVo> finalPayVos) {
                          view.onFinalPayList(finalPayVos);
                      }
                  });
    }
    public void loadAdPic(String storeId){
        // The second argument is always the fixed string "27"; only storeId varies between calls.
        ApiServices.apiService.getDecoration(storeId, "27")
                .subscribe(new ApiSubscriber<DecorationEntity>(this) {
                    @Override
                    public void onSuccess(DecorationEntity localHomeBean) {
                        view.onAdPicSuccess(localHomeBean);
                    }
                });
    }
}
