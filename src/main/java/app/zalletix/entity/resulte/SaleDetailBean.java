/*
 * Models a sales report as a three-level tree for display: SaleDetailBean holds the period and
 * total plus a list of OrderListBean, and each OrderListBean holds a list of DetailListBean lines.
 * The top two levels implement MultiItemEntity and report item types 0 and 1, so a multi-type
 * adapter can tell a report header row from an order row when both sit in one list. The salesTotal
 * and totalCommissionMoney getters pass the stored string to AmountFormatter.formatAmount on every
 * read, while their setters store the raw string, so the formatted text is never written back.
 * Line-level money fields are returned as stored.
 */
package app.zalletix.entity.resulte;

import app.zalletix.zpage.commission.util.AmountFormatter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SaleDetailBean  implements MultiItemEntity {

    /**
     * startTime and endTime are plain strings with no ordering check, so an end before the start
     * is stored as given.
     */
    private String startTime;
    private String endTime;
    /**
     * A bare int with no constant or range enforced here.
     */
    private int timeType;
    private String mothTime;
    private String salesTotal;

    /**
     * These accessors appear before their field, which Java allows; the flag starts false and
     * changes only through setHasChooseStartTime.
     */
    public boolean isHasChooseStartTime() {
        return hasChooseStartTime;
    }

    public void setHasChooseStartTime(boolean hasChooseStartTime) {
        this.hasChooseStartTime = hasChooseStartTime;
    }

    /**
     * The explicit false matches the boolean default; it is the only field in this class with an
     * initializer.
     */
    private boolean hasChooseStartTime = false;
    /**
     * Null until setOrderList runs; iterating it unguarded throws NullPointerException when no
     * list was set.
     */
    private List<OrderListBean> orderList;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getMothTime() {
        return mothTime;
    }

    public void setMothTime(String mothTime) {
        this.mothTime = mothTime;
    }

    public String getSalesTotal() {
        // Formats on each call rather than once in the setter, so the field keeps the raw value:
        // after setSalesTotal(s), every getSalesTotal call returns formatAmount(s), and repeated
        // calls repeat the work.
        return AmountFormatter.formatAmount(salesTotal);
    }

    public void setSalesTotal(String salesTotal) {
        this.salesTotal = salesTotal;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * Type 0 marks the report header and OrderListBean uses 1, so any new row type added to the
     * same list needs a number other than these two.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Static nested, so orders can exist without a report instance; implementing MultiItemEntity
     * lets orders share one adapter list with the type-0 header.
     */
    public static class OrderListBean  implements MultiItemEntity {

        private String nickName;
        private String customerImg;
        private String orderPayTime;
        private String totalCommissionMoney;
        private String orderNo;
        /**
         * The same id is also carried on each DetailListBean; nothing here checks that the two
         * values match.
         */
        private int commissionOrderId;
        private List<DetailListBean> detailList;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCustomerImg() {
            return customerImg;
        }

        public void setCustomerImg(String customerImg) {
            this.customerImg = customerImg;
        }

        public String getOrderPayTime() {
            return orderPayTime;
        }

        public void setOrderPayTime(String orderPayTime) {
            this.orderPayTime = orderPayTime;
        }

        public String getTotalCommissionMoney() {
            // Same read-time formatting as getSalesTotal, so the stored string stays raw.
            return AmountFormatter.formatAmount(totalCommissionMoney);
        }

        public void setTotalCommissionMoney(String totalCommissionMoney) {
            this.totalCommissionMoney = totalCommissionMoney;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getCommissionOrderId() {
            return commissionOrderId;
        }

        public void setCommissionOrderId(int commissionOrderId) {
            this.commissionOrderId = commissionOrderId;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        @Override
        public int getItemType() {
            // Type 1 separates an order row from the type-0 report header.
            return 1;
        }

        /**
         * Unlike its two enclosing classes it does not implement MultiItemEntity, so it has no
         * item type of its own and is held in an order's detailList.
         */
        public static class DetailListBean {

            private String storeCommodityId;
            private int commodityId;
            private String commodityName;
            private int skuId;
            /**
             * Money fields at this level (serviceCommissionMoney, price, commissionMoney) are
             * returned as stored, without the AmountFormatter pass applied at the order and report
             * levels.
             */
            private String serviceCommissionMoney;
            /**
             * num and backNum are independent ints; nothing keeps backNum at or below num.
             */
            private int num;
            private int backNum;
            private String price;
            private String commissionMoney;
            private String commodityPic;
            private int commissionOrderId;
            private int type;
            private int commissionType;
            private int regressionNumber;

            /**
             * Getter only: with a private field and no setter, only code that writes the field
             * directly can give it a value, otherwise it reads null.
             */
            public String getTotalAmount() {
                return totalAmount;
            }

            private String totalAmount;

            public int getCommissionType() {
                return commissionType;
            }

            public void setCommissionType(int commissionType) {
                this.commissionType = commissionType;
            }

            public void setServiceCommissionMoney(String serviceCommissionMoney) {
                this.serviceCommissionMoney = serviceCommissionMoney;
            }

            public String getServiceCommissionMoney() {
                return serviceCommissionMoney;
            }


            public String getStoreCommodityId() {
                return storeCommodityId;
            }

            public void setStoreCommodityId(String storeCommodityId) {
                this.storeCommodityId = storeCommodityId;
            }

            public int getCommodityId() {
                return commodityId;
            }

            public void setCommodityId(int commodityId) {
                this.commodityId = commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getBackNum() {
                return backNum;
            }

            public void setBackNum(int backNum) {
                this.backNum = backNum;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCommissionMoney() {
                return commissionMoney;
            }

            public void setCommissionMoney(String commissionMoney) {
                this.commissionMoney = commissionMoney;
            }

            public String getCommodityPic() {
                return commodityPic;
            }

            public void setCommodityPic(String commodityPic) {
                this.commodityPic = commodityPic;
            }

            public int getCommissionOrderId() {
                return commissionOrderId;
            }

            public void setCommissionOrderId(int commissionOrderId) {
                this.commissionOrderId = commissionOrderId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getRegressionNumber() {
                return regressionNumber;
            }

            public void setRegressionNumber(int regressionNumber) {
                this.regressionNumber = regressionNumber;
            }
        }
    }
}
