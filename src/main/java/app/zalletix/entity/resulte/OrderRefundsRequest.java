/*
 * Page of after-sale records, each a Refunds row that is both serializable and a list-adapter
 * item. A row summarises one return: its codes, refund amount, store, supplier, item count and
 * returned commodities, the latter reusing the Parcelable commodity type from the refund detail
 * class.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class OrderRefundsRequest implements Serializable {
    /**
     * Held and returned by reference; null when nothing was listed.
     */
    private List<Refunds> list;

    public List<Refunds> getList() {
        return list;
    }

    public static class Refunds implements Serializable, MultiItemEntity {
        private int backType;
        private String commodityNames;
        /**
         * commodityNames and commodityPictures are single strings, not lists; this class does not
         * split them.
         */
        private String commodityPictures;
        private int deliveryType;
        private List<OrderRefundsDetailRequest.OrderBackCommodity> orderBackCommodityList;
        private String orderBackId;
        private String refundFee;
        private int status;
        private String storeId;
        private String storeName;
        /**
         * Resolves to the nested Refunds.SupplierInfoBean with name and shortName, not the detail
         * class's type of the same simple name.
         */
        private SupplierInfoBean supplierInfo;
        /**
         * Count kept as text rather than an int.
         */
        private String totalNum;
        /**
         * Separate from the adapter row type: getItemType below never reads this field.
         */
        private int type;

        public int getBackType() {
            return backType;
        }

        public String getCommodityNames() {
            return commodityNames;
        }

        public String getCommodityPictures() {
            return commodityPictures;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public List<OrderRefundsDetailRequest.OrderBackCommodity> getOrderBackCommodityList() {
            return orderBackCommodityList;
        }

        public String getOrderBackId() {
            return orderBackId;
        }

        public String getRefundFee() {
            return refundFee;
        }

        public int getStatus() {
            return status;
        }

        /** The after-sale list hands it on as a string extra, which the refund screens read. */
        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public SupplierInfoBean getSupplierInfo() {
            return supplierInfo;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public int getType() {
            return type;
        }

        /** The after-sale list has one row layout (type 0). */
        @Override
        public int getItemType() {
            return 0;
        }

        public static class SupplierInfoBean implements Serializable {
            private String name;
            private String shortName;

            public String getName() {
                return name;
            }

            public String getShortName() {
                return shortName;
            }
        }
    }
}
