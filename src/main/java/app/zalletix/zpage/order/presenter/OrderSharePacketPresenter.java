/*
 * Fetches the coupon package tied to an order number and passes its data to a
 * CouponPackageCallback set once in the constructor.
 */
package app.zalletix.zpage.order.presenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.zpage.order.a.CouponCallbacks;

public class OrderSharePacketPresenter extends BaseNPresenter{

    private CouponCallbacks.CouponPackageCallback view;

    public OrderSharePacketPresenter(CouponCallbacks.CouponPackageCallback callback){
        view = callback;
    }

    public void loadSharePacket(String orderNo){
        ApiServices.AppApi.getCouponPackage(orderNo).subscribe(new ApiSubscriber<BaseResultEntity<CouponPackageBean>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<CouponPackageBean> beanBaseResultEntity) {
                // Only a result code of "0" reaches the callback; any other code is ignored
                // without telling the callback.
                if("0".equals(beanBaseResultEntity.getCode())){
                    view.onCouponLoaded(beanBaseResultEntity.getData());
                }
            }
        });
    }
}
