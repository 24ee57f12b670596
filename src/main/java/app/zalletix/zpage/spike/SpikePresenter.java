/*
 * Fetches the first page of up to 20 promotions for the current store and channel and passes them
 * to the view. getPromotionList builds the request parameters and adds the status and type filters
 * only when their strings are non-empty. It subscribes with a SuccessObserver that routes the
 * response to a success callback or a failure callback.
 */
package app.zalletix.zpage.spike;

import android.text.TextUtils;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.product.ProductEntity;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.ListUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class SpikePresenter extends BasePresenter implements SpikeContract.Presenter{

    private SpikeContract.View view;

    public SpikePresenter(BaseView view, RxAppCompatActivity activity){
        super(view, activity);
        this.view = (SpikeContract.View) view;
        this.activity = activity;
    }

    @Override
    public void getPromotionList(String promotionId, String ishot, String teamBuy) {
        // The dialog is shown before the request. When the list is non-empty it goes to
        // dealPromotionList and this presenter does not hide the dialog; when the result is null
        // or empty, the dialog is hidden here.
        view.showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("promotionIds", promotionId);
        map.put("storeId", Constants.getStoreId());
        map.put("pageIndex", 1);
        map.put("pageSize", 20);
        map.put("opType", 3);
        map.put("channelId", Constants.getChannelId());
        // For example, ishot null and teamBuy "1" send type=1 with no status key at all, not an
        // empty status value.
        if (!TextUtils.isEmpty(ishot))  map.put("status", ishot);
        if (!TextUtils.isEmpty(teamBuy))  map.put("type", teamBuy);
        NetFactory.SERVICE_API.getPromotionList(map).subscribe(new SuccessObserver<ProductEntity<PromotionEntity>>() {
            @Override
            public void onSuccess(ProductEntity<PromotionEntity> promotionEntityProductEntity) {
                if (promotionEntityProductEntity != null&& !ListUtils.isEmpty(promotionEntityProductEntity.getList())) {
                    view.dealPromotionList(promotionEntityProductEntity.getList());
                }else {
                    view.hintLoadingDialog();
                }
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                // On failure the view receives only errorMsg; errorCode is not passed on.
                view.onError(errorMsg);
                return false;
            }
        });
    }
}
