/*
 * Tracking result for one shipment: company name and number, an estimated delivery time and a list
 * of trace entries. Each DetailsBean trace implements MultiItemEntity, so a multi-item list
 * adapter from the same library picks each row's layout from getItemType.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class ExpressDataBean implements Serializable {
    private String estimatedDeliveryTime;
    private String expressCompany;
    private String expressCompanyNo;
    private List<DetailsBean> traces;

    public String getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressCompanyNo() {
        return expressCompanyNo;
    }

    public List<DetailsBean> getTraces() {
        return traces;
    }

    public static class DetailsBean implements MultiItemEntity, Serializable {
        private String acceptStation;
        private String acceptTime;
        private String action;
        /**
         * Defaults to 0 and is the only writable field, so a caller can give a trace entry its own
         * row type before it is displayed.
         */
        private int itemType;
        private String message;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAction() {
            return action;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getMessage() {
            return message;
        }
    }
}
