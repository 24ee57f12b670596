/*
 * Models a sales report for a chosen period: a top-level summary with its time range and total, a
 * list of commission orders, and under each order a list of product lines. The summary and each
 * order implement MultiItemEntity from the BaseRecyclerViewAdapterHelper library, returning item
 * types 0 and 1, so a multi-type adapter can show them as different row layouts in one list. The
 * report total and each order's commission pass through MoneyUtil.toNormalMoney on read, while the
 * setters store the raw strings, so a get after a set can differ from what was set. Product-line
 * amounts are returned raw.
 */
package app.zalletix.model.javabean;

import app.zalletix.zpage.commission.util.MoneyUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SaleDetailBean implements MultiItemEntity {
    private String startTime;
    private String endTime;
    /**
     * Period kind as an int; no values are defined or checked here.
     */
    private int timeType;

    /**
     * Reports whether a start time has been picked; the flag is separate from startTime, so
     * setting startTime does not change it and callers must set both.
     */
    public boolean isHasChooseStartTime() {
        return hasChooseStartTime;
    }

    public void setHasChooseStartTime(boolean hasChooseStartTime) {
        this.hasChooseStartTime = hasChooseStartTime;
    }

    /**
     * Starts false for each new bean, so a fresh report counts as having no start time chosen
     * until setHasChooseStartTime(true) is called.
     */
    private boolean hasChooseStartTime = false;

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

    /**
     * Month label held as free text, read through getMothTime and setMothTime; nothing ties it to
     * startTime or endTime.
     */
    private String mothTime;
    private String salesTotal;
    private List<OrderListBean> orderList;

    /**
     * Returns the stored total after passing it through MoneyUtil.toNormalMoney, recomputed on
     * each call; the raw value given to setSalesTotal is not otherwise readable.
     */
    public String getSalesTotal() {
        return MoneyUtil.toNormalMoney(salesTotal);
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
     * Type 0 marks the summary row for the multi-type adapter; it must stay distinct from the 1
     * used by OrderListBean, or the adapter cannot tell the two kinds of row apart.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * One commission order in the report; its item type 1 lets it sit in the same adapter list as
     * the summary row.
     */
    public static class OrderListBean implements MultiItemEntity {

        private String nickName;
        private String customerImg;
        private String orderPayTime;
        private String totalCommissionMoney;
        private String orderNo;
        private int commissionOrderId;
        /**
         * Product lines of this order, null until set; DetailListBean does not implement
         * MultiItemEntity, so these lines take no part in the item-type scheme.
         */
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

        /**
         * Same read-time conversion as getSalesTotal: the raw order commission goes through
         * MoneyUtil.toNormalMoney on each call.
         */
        public String getTotalCommissionMoney() {
            return MoneyUtil.toNormalMoney(totalCommissionMoney);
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
            return 1;
        }

        /**
         * One product line of a commission order; its amounts are strings returned as stored,
         * unlike the order and report totals.
         */
        public static class DetailListBean {

            private int commodityId;
            private String commodityName;
            private int skuId;
            private int num;
            private String price;
            private String commissionMoney;
            private String commodityPic;
            /**
             * Repeats the id held by the parent order; nothing here checks that the two match.
             */
            private int commissionOrderId;
            private int commissionType;
            private int type;
            /**
             * Count kept beside num and backNum; no relation among the three is enforced here.
             */
            private int regressionNumber;
            private String storeCommodityId;
            private String serviceCommissionMoney;
            private int backNum; //退款商品数量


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
