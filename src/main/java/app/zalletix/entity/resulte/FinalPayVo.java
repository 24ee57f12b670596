package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class FinalPayVo implements Serializable {
    private int deliveryType;
    private List<Object> details;
    private String finalPayEndTime;
    private String orderNo;

    public int getDeliveryType() {
        return deliveryType;
    }

    public List<Object> getDetails() {
        return details;
    }

    public String getFinalPayEndTime() {
        return finalPayEndTime;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
