/*
 * Read-only login result that keeps the profile fields and token at one level instead of nesting
 * them as LoginResult does. Only customerId and nickName have setters; every other field keeps
 * whatever deserialization or reflection put there.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class LoginWxResult implements Serializable {
    private String avatarUrl;
    private String channelId;
    private String channelNo;
    private int customerId;
    private String gender;
    private String nickName;
    private String phone;
    private String token;
    private String vipExpireTime;
    private VipTypeBean vipType;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getGender() {
        return gender;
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

    public String getToken() {
        return token;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public VipTypeBean getVipType() {
        return vipType;
    }

    /**
     * Unlike LoginResult's VipType, every level field here has a getter.
     */
    public static class VipTypeBean implements Serializable {
        private String activeLevel;
        private String minValue;
        private String scoreGrowthRate;
        private String vipName;
        /**
         * A boxed Integer, unlike the int in LoginResult's VipType, so an absent value stays null.
         * Unboxing it, as in int t = getVipType(), then throws NullPointerException.
         */
        private Integer vipType;

        public String getActiveLevel() {
            return activeLevel;
        }

        public String getMinValue() {
            return minValue;
        }

        public String getScoreGrowthRate() {
            return scoreGrowthRate;
        }

        public String getVipName() {
            return vipName;
        }

        public Integer getVipType() {
            return vipType;
        }
    }
}
