/*
 * Sends a ConfirmOrderBatch to getConfirmShopList and turns the reply into view calls: either a
 * shop list with an optional tip, or an error message. The view and activity are fixed at
 * construction. Server error codes and subscriber failures both end in onError.
 */
package app.zalletix.presenter.confirmorder;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.List;

public class ConfirmPresenter extends BaseNPresenter {
    private ConfirmOrderView view;
    private Activity activity;
    public ConfirmPresenter(ConfirmOrderView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void confirmOrder(ConfirmOrderBatch confirmOrderBatch){
        // Defaults normalOrder to false; the flag is only passed through to showShops.
        confirmOrder(confirmOrderBatch, false);
    }
    public void confirmOrder(ConfirmOrderBatch confirmOrderBatch, boolean normalOrder){
        ApiServices.apiServiceAlt.getConfirmShopList(confirmOrderBatch)
                .subscribe(new ErrorHandlingSubscriber<BaseResultEntity<List<ConfirmShopBean>>>(this,activity) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> listBaseResultEntity) {
                        String errorTips = "";
                        // A null reply produces no view call at all.
                        if(listBaseResultEntity!=null){
                            if("0".equals(listBaseResultEntity.getCode())){
                                if(!TextUtils.isEmpty(listBaseResultEntity.getMsg())){
                                    String msg = listBaseResultEntity.getMsg();
                                    // the part after the first "-" is shown as a tip
                                    if(msg.startsWith("MS102020")){
                                        // For "MS102020-Stock low", indexOf finds the hyphen at
                                        // index 8, so the tip is "Stock low". With no hyphen,
                                        // indexOf gives -1 and the whole message is used.
                                        errorTips = msg.substring(msg.indexOf("-") + 1);
                                    }
                                }
                                // With a "0" code but null or empty data, neither showShops nor
                                // onError is called.
                                if(!ListUtils.isEmpty(listBaseResultEntity.getData())){
                                    view.showShops(listBaseResultEntity.getData(),errorTips, normalOrder);
                                }
                            }else{
                                view.onError(listBaseResultEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    protected boolean onFailure(String errorCode, String errorMsg) {
                        // The error code is dropped; only the message reaches the view.
                        view.onError(errorMsg);
                        return false;
                    }
                });
    }
}
