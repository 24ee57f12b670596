/*
 * A presenter asks by order id whether a share packet exists, and the view receives the resulting
 * coupon package bean.
 */
package app.zalletix.zpage.order.contact;

import app.zalletix.entity.resulte.CouponPackageBean;

/**
 * OrderContact Presenter与View接口
 */

public interface OrderContact {

    interface View{

        void hasSharePacket(CouponPackageBean couponPackageBean);
    }

    interface Presenter {
        void hasSharePacket(String orderId);

    }

}
