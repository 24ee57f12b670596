/*
 * Holds one commission order: customer image and nickname, pay time, total commission, order
 * number and id, and a list of DataListBean line items. Each line item carries its own commodity,
 * SKU, quantity, price and commission. Amounts, quantities and times are strings; only backNum and
 * commissionType are ints.
 */
package app.zalletix.entity.resulte;

import java.util.List;

public class CommissionDetailBean {


    private String customerImg;            /*客户头像*/

    private String nickName;

    private String orderPayTime;

    private String totalCommissionMoney;

    private String orderNo;

    private String commissionOrderId;

    /**
     * Stays null until set. getDetailList returns the stored list itself, so callers must check
     * for null before iterating, and changes they make to the list show up here.
     */
    private List<DataListBean> detailList;

    public String getCustomerImg() {
        return customerImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(String orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public String getTotalCommissionMoney() {
        return totalCommissionMoney;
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

    public String getCommissionOrderId() {
        return commissionOrderId;
    }

    public void setCommissionOrderId(String commissionOrderId) {
        this.commissionOrderId = commissionOrderId;
    }

    public List<DataListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DataListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * Static nested, so a parser can build line items without an enclosing CommissionDetailBean.
     * Its fields have only getters, so they are filled only by reflection.
     */
    public static class DataListBean {

        private String commodityId;

        private String commissionOrderId;

        private String commodityPic;

        private String commodityName;

        private String skuId;

        /**
         * num is a string while backNum is an int, so comparing them means parsing num first, for
         * example turning "3" into 3 before checking it against backNum.
         */
        private String num;

        private int backNum;

        private String price;

        private String commissionMoney;

        /**
         * An int code that reads 0 when absent, so a 0 type cannot be told apart from a missing
         * one.
         */
        private int commissionType;

        private String serviceCommissionMoney;

        public int getCommissionType() {
            return commissionType;
        }

        public String getServiceCommissionMoney() {
            return serviceCommissionMoney;
        }

        public String getCommodityPic() {
            return commodityPic;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getNum() {
            return num;
        }

        public int getBackNum() {
            return backNum;
        }

        public String getPrice() {
            return price;
        }

        public String getCommissionMoney() {
            return commissionMoney;
        }

        public String getCommissionOrderId() {
            return commissionOrderId;
        }
    }
}
