/*
 * Sends an invoice application through ApiServices.apiServiceAlt and turns the reply into one of
 * two view callbacks. A reply counts as success only when its code is exactly the string "0". Any
 * other code reports the reply's message as the failure text. A transport error first runs the
 * base subscriber's own handling and then reports the exception message.
 */
package app.zalletix.zpage.invoice.prensenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.zpage.invoice.contract.BuildInvoiceContract;

import java.util.Map;

public class BuildInvoicePresenter extends BaseNPresenter {

    private BuildInvoiceContract.InvoiceSubmitView view;

    public BuildInvoicePresenter(BuildInvoiceContract.InvoiceSubmitView view) {
        this.view = view;
    }

    //提交发票申请
    public void submitInvoice(Map<String, Object> infoMap) {
        ApiServices.apiServiceAlt
                .applyInvoice(infoMap)
                .subscribe(
                        new ApiSubscriber<BaseResultEntity<String>>(this) {
                            @Override
                            public void onSuccess(BaseResultEntity<String> entity) {
                                // Because the check is written as "0".equals, a null code is
                                // treated as a failure rather than throwing.
                                if ("0".equals(entity.getCode()))
                                    view.onSubmitSuccess();
                                else
                                    view.onSubmitFailure(entity.getMsg());
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                view.onSubmitFailure(throwable.getMessage());
                            }
                        }
                );
    }
}
