/*
 * The outer class has no fields. The data sits in the nested ListBean, which describes a commodity
 * from an order that is open for comment.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class AssessmentCenterResult implements Serializable {

    public static class ListBean implements Serializable {
        private String commentCommodity;
        /**
         * An Integer, so it can be null. Unboxing it to int in that case throws
         * NullPointerException. orderId is a primitive and defaults to 0.
         */
        private Integer commodityId;
        private String commodityName;
        private String commodityPic;
        /**
         * Kept as a String, so any arithmetic must parse it first.
         */
        private String integral;
        private int orderId;

        public String getCommentCommodity() {
            return commentCommodity;
        }

        public Integer getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityPic() {
            return commodityPic;
        }

        public String getIntegral() {
            return integral;
        }

        public int getOrderId() {
            return orderId;
        }
    }
}
