/*
 * Models the customer's profile summary as a tree of Serializable beans: counts of favorites,
 * coupons, returns, comments, gift cards and boosts, plus nested order counts, VIP info, account
 * balances, coupon reminder text and role application statuses. Most members are plain
 * getter/setter pairs. The account and VIP beans turn an empty money string into a default ("0.00"
 * or 0.0), so callers never get null from those getters. RoleBean and CouponCustomerInfo are inner
 * classes, so each instance is tied to an enclosing CustomersInfoResult.
 */
package app.zalletix.entity.resulte;

import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as are the nested OrdersBean, CustomerVipInfoDtoBean and CustomerAccountVoBean.
 */
public class CustomersInfoResult implements Serializable {


    /**
     * favorites : 0
     * coupons : 2
     * orders : {"finishNum":1,"groupOrderNum":1,"waitPayNum":1,"unFinishNum":1}
     * customerVipInfoDto : {"vipCard":"#6665","points":465479,"isTrial":true,"avatar":"","expireTime":"","customerVipType":"高级白银用户","birthday":"","customerId":1666,"economicalMoney":5678}
     * savingMoney : 0
     * orderBackNum : 0
     * commentNum : 0
     * customerAccountVo : {"balance":"0.00","bonusPoints":0,"commission":"0.00","havePaymentCode":true}
     */
    private int favorites;
    /**
     * Kept as a string and returned unchanged; unlike the nested money getters, it has no
     * empty-value default.
     */
    private String savingMoney;
    private int coupons;
    private OrdersBean orders;
    private CustomerVipInfoDtoBean customerVipInfoDto;
    private int orderBackNum;
    private int commentNum;
    private CustomerAccountVoBean customerAccountVo;
    private CouponCustomerInfo couponCustomerInfo;
    /**
     * Each element records one role application's id, status number and update time; the list may
     * be null when no data was set.
     */
    private List<RoleBean> roleApplyStatus;
    private boolean hasBindPetCard;
    /**
     * Read through isOpenIntegralMall and written through setOpenIntegralMall, with the "is"
     * prefix dropped in the setter name.
     */
    private boolean isOpenIntegralMall;
    private int giftCardCount;
    private int boostNum;

    public int getBoostNum() {
        return boostNum;
    }

    public void setBoostNum(int boostNum) {
        this.boostNum = boostNum;
    }

    public int getGiftCardCount() {
        return giftCardCount;
    }

    public void setGiftCardCount(int giftCardCount) {
        this.giftCardCount = giftCardCount;
    }

    public boolean isOpenIntegralMall() {
        return isOpenIntegralMall;
    }

    public void setOpenIntegralMall(boolean openIntegralMall) {
        isOpenIntegralMall = openIntegralMall;
    }

    public boolean isHasBindPetCard() {
        return hasBindPetCard;
    }

    public void setHasBindPetCard(boolean hasBindPetCard) {
        this.hasBindPetCard = hasBindPetCard;
    }

    public List<RoleBean> getRoleApplyStatus() {
        return roleApplyStatus;
    }

    public CouponCustomerInfo getCouponCustomerInfo() {
        return couponCustomerInfo;
    }

    public void setCouponCustomerInfo(CouponCustomerInfo couponCustomerInfo) {
        this.couponCustomerInfo = couponCustomerInfo;
    }

    public String getSavingMoney() {
        return savingMoney;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getCoupons() {
        return coupons;
    }

    public void setCoupons(int coupons) {
        this.coupons = coupons;
    }

    public OrdersBean getOrders() {
        return orders;
    }

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public CustomerVipInfoDtoBean getCustomerVipInfoDto() {
        return customerVipInfoDto;
    }

    public void setCustomerVipInfoDto(CustomerVipInfoDtoBean customerVipInfoDto) {
        this.customerVipInfoDto = customerVipInfoDto;
    }

    public int getOrderBackNum() {
        return orderBackNum;
    }

    public void setOrderBackNum(int orderBackNum) {
        this.orderBackNum = orderBackNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public CustomerAccountVoBean getCustomerAccountVo() {
        return customerAccountVo;
    }

    public void setCustomerAccountVo(CustomerAccountVoBean customerAccountVo) {
        this.customerAccountVo = customerAccountVo;
    }

    /**
     * Order counts by state: finished, group-buy, unfinished and awaiting payment. groupOrderNum
     * can only be read, because it has no setter.
     */
    public static class OrdersBean implements Serializable {


        private int finishNum;
        private int groupOrderNum;
        private int unFinishNum;
        private int waitPayNum;

        public int getGroupOrderNum() {
            return groupOrderNum;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        public int getUnFinishNum() {
            return unFinishNum;
        }

        public void setUnFinishNum(int unFinishNum) {
            this.unFinishNum = unFinishNum;
        }

        public int getWaitPayNum() {
            return waitPayNum;
        }

        public void setWaitPayNum(int waitPayNum) {
            this.waitPayNum = waitPayNum;
        }
    }

    /**
     * Serializable, like the enclosing class.
     */
    public static class CustomerVipInfoDtoBean implements Serializable {


        /**
         * vipCard : #6665
         * points : 465479
         * isTrial : true
         * avatar :
         * expireTime :
         * customerVipType : 高级白银用户
         * birthday :
         * customerId : 1666
         * economicalMoney : 5678.0
         */

        private String vipCard;
        /**
         * isTrial can be reached through two getter/setter pairs, isTrial/setTrial and
         * isIsTrial/setIsTrial; both pairs read and write this one field.
         */
        private int points;
        private boolean isTrial;
        private String avatar;
        private String expireTime;
        private String phone;
        private String customerVipType;
        private String birthday;
        private String nickName;
        private int customerId;
        /**
         * Stored as a string but returned as a double by getEconomicalMoney, so the getter and
         * setter types differ.
         */
        private String economicalMoney;
        private int vipTypeId;
        private int roleId;

        public boolean isTrial() {
            return isTrial;
        }

        public void setTrial(boolean trial) {
            isTrial = trial;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public String getCustomerVipType() {
            return customerVipType;
        }

        public void setCustomerVipType(String customerVipType) {
            this.customerVipType = customerVipType;
        }

        public String getVipCard() {
            return vipCard;
        }

        public void setVipCard(String vipCard) {
            this.vipCard = vipCard;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        /**
         * An empty or null string gives 0.0 without calling the parser. Any other value goes to
         * BaseParser.parseDouble, with 0.0 passed as its first argument.
         */
        public double getEconomicalMoney() {
            return StringUtils.isEmpty(economicalMoney) ? 0.0 : BaseParser.parseDouble(0.0, economicalMoney);
        }

        public void setEconomicalMoney(String economicalMoney) {
            this.economicalMoney = economicalMoney;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getVipTypeId() {
            return vipTypeId;
        }

        public void setVipTypeId(int vipTypeId) {
            this.vipTypeId = vipTypeId;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public boolean isIsTrial() {
            return isTrial;
        }

        public void setIsTrial(boolean isTrial) {
            this.isTrial = isTrial;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }

    /**
     * Account figures for the customer; balance and commission are strings, and their getters
     * replace an empty value with "0.00".
     */
    public static class CustomerAccountVoBean implements Serializable {
        /**
         * balance : 8752
         * bonusPoints : 0
         * commission : 0
         */

        private String balance;
        private int bonusPoints;
        private String commission;
        private boolean havePaymentCode;

        public String getBalance() {
            // Example: a null or empty balance returns "0.00", while "8752" is returned unchanged.
            // The stored field itself is not modified.
            return StringUtils.isEmpty(balance)?"0.00":balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getBonusPoints() {
            return bonusPoints;
        }

        public void setBonusPoints(int bonusPoints) {
            this.bonusPoints = bonusPoints;
        }

        public String getCommission() {
            // Same rule as getBalance: an empty commission reads as "0.00", and any other string
            // is returned as stored.
            return StringUtils.isEmpty(commission)?"0.00":commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        /**
         * Read-only flag with no setter.
         */
        public boolean isHavePaymentCode() {
            return havePaymentCode;
        }
    }

    /**
     * Non-static inner class: each instance keeps a reference to its enclosing
     * CustomersInfoResult, and Java serialization writes that reference along with it.
     */
    public class RoleBean implements Serializable {
        /**
         * roleId : 1
         * status : 0
         * updateTime : 0ms
         */

        private int roleId;
        private int status;
        /**
         * Kept as a string, not a time type; it is stored and returned as given.
         */
        private String updateTime;

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Non-static inner class like RoleBean: it holds the count of available coupons and a reminder
     * text, and it is tied to an enclosing instance.
     */
    public class CouponCustomerInfo implements Serializable {
        /**
         * availableNum : 2
         * remindText : 您有一张5.0元红包可用，请于2018-04-21 09:09:09前使用
         */

        private int availableNum;
        private String remindText;

        public String getRemindText() {
            return remindText;
        }

        public void setRemindText(String remindText) {
            this.remindText = remindText;
        }

        public int getAvailableNum() {
            return availableNum;
        }

        public void setAvailableNum(int availableNum) {
            this.availableNum = availableNum;
        }
    }

}
