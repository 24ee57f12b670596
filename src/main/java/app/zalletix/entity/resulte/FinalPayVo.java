/*
 * Read-only order summary for a final payment: order number, delivery type code, the final payment
 * deadline as a string, and a list of commodity name and picture entries. details is null when
 * never filled, so check it before iterating.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class FinalPayVo implements Serializable {
    private int deliveryType;
    private List<DetailsBean> details;
    private String finalPayEndTime;
    private String orderNo;

    public int getDeliveryType() {
        return deliveryType;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public String getFinalPayEndTime() {
        return finalPayEndTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public static class DetailsBean implements Serializable {
        private String commodityName;
        private String commodityPic;

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityPic() {
            return commodityPic;
        }
    }
}
