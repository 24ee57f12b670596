/*
 * Callback interface through which MePresenter hands the role configuration, the final-pay list
 * and the decoration data back to the screen that implements MeView.
 */
package app.zalletix.zpage.me.presenter;

import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.FinalPayVo;
import app.zalletix.entity.resulte.RoleConfigVo;

import java.util.List;

public interface MeContract {
    interface MeView{
        void onConfigSuccess(RoleConfigVo roleConfigVo);
        void onFinalPayList(List<FinalPayVo> finalPayVos);
        void onAdPicSuccess(DecorationEntity localHomeBean);
    }
}
