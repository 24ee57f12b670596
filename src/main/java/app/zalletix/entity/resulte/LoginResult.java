/*
 * Read-only login result holding a token, two new-user flags, a customer profile and a list of
 * VipCardBean cards. The profile type CustomerInfoBean nests inside this class, and its vipType
 * field holds a nested VipType; both are static and Serializable, so they serialize along with the
 * outer object. The outer fields have getters only, while most profile fields have getter and
 * setter pairs, so callers can update a profile after login.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginResult implements Serializable {
    private CustomerInfoBean customerInfo;
    /**
     * newUser and newcomer are separate flags, and each defaults to false when absent.
     */
    private boolean newUser;
    private boolean newcomer;
    private String token;
    /**
     * Declared as ArrayList rather than List. The getter returns this same list object, so changes
     * made through it affect this result.
     */
    private ArrayList<VipCardBean> wjhCards;

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isNewcomer() {
        return newcomer;
    }

    public String getToken() {
        return token;
    }

    public ArrayList<VipCardBean> getWjhCards() {
        return wjhCards;
    }

    /**
     * Profile of the logged-in customer. Some fields lack a full pair: gender has a setter but no
     * getter, while userId, guide, head and headorGuide have getters but no setters.
     */
    public static class CustomerInfoBean implements Serializable {
        private String avatarUrl;
        private String channelId;
        private String channelNo;
        private int customerId;
        /**
         * economicalMoney is a double, while most amounts in these types are strings. Arithmetic
         * on it follows binary floating point, so 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double economicalMoney;
        private String gender;
        private boolean guide;
        private boolean head;
        private boolean headorGuide;
        private String nickName;
        private String phone;
        /**
         * roleId is a String here but an int in LeaderModule. Copying between the two needs a
         * conversion such as Integer.parseInt, which throws NumberFormatException on non-numeric
         * text.
         */
        private String roleId;
        private String userId;
        private String vipCard;
        private String vipExpireTime;
        private VipType vipType;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public void setChannelNo(String channelNo) {
            this.channelNo = channelNo;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public double getEconomicalMoney() {
            return economicalMoney;
        }

        public void setEconomicalMoney(double economicalMoney) {
            this.economicalMoney = economicalMoney;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public boolean isGuide() {
            return guide;
        }

        public boolean isHead() {
            return head;
        }

        public boolean isHeadorGuide() {
            return headorGuide;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getUserId() {
            return userId;
        }

        public String getVipCard() {
            return vipCard;
        }

        public void setVipCard(String vipCard) {
            this.vipCard = vipCard;
        }

        public String getVipExpireTime() {
            return vipExpireTime;
        }

        public void setVipExpireTime(String vipExpireTime) {
            this.vipExpireTime = vipExpireTime;
        }

        public VipType getVipType() {
            return vipType;
        }

        public void setVipType(VipType vipType) {
            this.vipType = vipType;
        }

        /**
         * Level details for the customer. activeLevel, minValue and scoreGrowthRate have setters
         * but no getters, so only vipName and vipType can be read back.
         */
        public static class VipType implements Serializable {
            private String activeLevel;
            private String minValue;
            private String scoreGrowthRate;
            private String vipName;
            private int vipType;

            public void setActiveLevel(String activeLevel) {
                this.activeLevel = activeLevel;
            }

            public void setMinValue(String minValue) {
                this.minValue = minValue;
            }

            public void setScoreGrowthRate(String scoreGrowthRate) {
                this.scoreGrowthRate = scoreGrowthRate;
            }

            public String getVipName() {
                return vipName;
            }

            public void setVipName(String vipName) {
                this.vipName = vipName;
            }

            public int getVipType() {
                return vipType;
            }

            public void setVipType(int vipType) {
                this.vipType = vipType;
            }
        }

        /**
         * Read-only name and type pair. It shares its name with LoginWxResult.VipTypeBean but has
         * a different shape: that one also carries level fields and uses a boxed Integer for the
         * type.
         */
        public static class VipTypeBean implements Serializable {
            private String vipName;
            private int vipType;

            public String getVipName() {
                return vipName;
            }

            public int getVipType() {
                return vipType;
            }
        }
    }
}
