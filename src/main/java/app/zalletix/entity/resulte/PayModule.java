/*
 * Pairs a pay channel with a service type for a payment. serviceType is filled from the app's
 * order_pay string when the object is built, so App.getInstance() must already be available; the
 * setter can replace it.
 */
package app.zalletix.entity.resulte;

import app.zalletix.R;
import app.zalletix.common.App;

public class PayModule {
    private String serviceType = App.getInstance().getString(R.string.order_pay);

    public PayModule(){}

    public PayModule(String payChannel){
        this.payChannel = payChannel;
    }

    private String payChannel;

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
