/*
 * Describes one commission order: who ordered, when it was paid, its total commission, and its
 * per-item lines held as DataListBean entries. The outer class has setters for most fields.
 * customerImg and every DataListBean field have only getters, and no constructor takes them, so
 * only reflection can fill them; otherwise they stay null or zero. Unlike CommissionBean, the
 * amounts here are returned exactly as stored, with no formatting.
 */
package app.zalletix.model.javabean;

import java.util.List;

public class CommissionDetailBean {
    /**
     * commissionOrderId : c40a79de13924f8b940936c309ca80b6
     * detailList : []
     * nickName :
     * orderNo : 2000001063
     * orderPayTime :
     * totalCommissionMoney : 80.00
     */

    private String commissionOrderId;
    private String nickName;
    private String orderNo;
    private String orderPayTime;
    private String totalCommissionMoney;
    /**
     * The setter keeps the caller's list and the getter returns that same object, so edits from
     * either side show in the bean. The list is null until it is set.
     */
    private List<DataListBean> detailList;
    private String customerImg;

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
     * One item line of the order. commissionType and backNum are ints and read as 0 when unset,
     * while num, price and the money fields are strings a caller must parse.
     */
    public static class DataListBean {
        /**
         * backNum : 0
         * commissionMoney : 4.00
         * commissionOrderId : c40a79de13924f8b940936c309ca80b6
         * commissionType : 1
         * commodityName : 脯山脩9号-单瓶
         * num : 1
         * price : 4.00
         * skuId : 000000000263531721
         * commodityPic :
         * serviceCommissionMoney : 1
         */

        private int commissionType;
        private String serviceCommissionMoney;
        private String commodityPic;
        private String commodityId;
        private String commodityName;
        private String skuId;
        private String num;
        private int backNum;
        private String price;
        private String commissionMoney;
        /**
         * The order and each of its lines both carry a commissionOrderId, so a line can be matched
         * to its order by comparing the two strings.
         */
        private String commissionOrderId;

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
