/*
 * Fetches a chat template setting by id and stores its platform value through AppConfig2. No view
 * is involved, so a success only changes saved configuration.
 */
package app.zalletix.presenter.utchat;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.TemplatedBean;

import java.util.HashMap;

public class XNChatPresenter extends BaseNPresenter {

    public void loadChatTemplate(String templateId) {
        HashMap<String, Object> param = new HashMap<>();
        // The request always sends isPlatFormC2m as false alongside the template id.
        param.put("isPlatFormC2m", false);
        ApiServices.apiService.getXiaonengSetting(templateId, param)
                .subscribe(new ApiSubscriber<TemplatedBean>(this) {
                    @Override
                    public void onSuccess(TemplatedBean result) {
                        AppConfig2.savePlatformTemplateId(result.getPlatForm());
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        // Returns false without the base handler, so a failure leaves the saved
                        // platform value as it was.
                        return false;
                    }
                });
    }
}
