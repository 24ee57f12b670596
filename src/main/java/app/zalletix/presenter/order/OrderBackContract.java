/*
 * Groups the view callbacks for an order-back screen. Order details, self-pick time, write stores,
 * deposit info and third-party delivery info each arrive through their own show method, and
 * onComplete is a separate hook that takes no arguments.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.entity.resulte.WriteStoreVo;

import java.util.List;

public interface OrderBackContract {
    interface OrderBackView {
        void showOrderDetails(OrderDetailsBeanRequest orderDetailsBeanRequest);

        void showSelfPickTime(SelfPickBackTimeVo selfPickBackTimeVo);

        /**
         * Receives only the inner ListBean entries, not the enclosing WriteStoreVo.
         */
        void showWriteStores(List<WriteStoreVo.ListBean> writeStoreVos);

        void showDepositInfo(DepositInfoBean depositInfoBean);

        void showThirdDelivery(ThirdDeliveryInfoBean thirdDeliveryInfoBean);

        void onComplete();
    }
}
