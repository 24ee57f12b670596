/*
 * One carrier name and tracking number pair, set only through the constructor.
 */
package app.zalletix.presenter.order;

import java.io.Serializable;

/**
 * One parcel of a returned-goods shipment, as sent with the express update: the carrier and the
 * tracking number.
 */
public class ExpressInfo implements Serializable {

    private String expressName;
    private String expressNo;

    /**
     * Arguments go in the order carrier then number, and neither value is checked.
     */
    public ExpressInfo(String expressName, String expressNo) {
        this.expressName = expressName;
        this.expressNo = expressNo;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }
}
