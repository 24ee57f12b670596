/*
 * Holds a key paired with a nested user profile, which in turn nests a membership-tier record,
 * with nothing but plain field getters and setters. No method validates, copies or derives
 * anything, so each getter returns exactly what its matching setter last stored. Unset fields keep
 * Java defaults: null for strings and nested beans, 0 for ints, false for booleans. Reading a tier
 * through getVal().getVipType() needs both nested levels to be non-null first.
 */
package app.zalletix.model.javabean;

public class RongUserVo {

    /**
     * Lookup key that the val bean is paired with; nothing here checks any link between the two.
     */
    private String key;
    /**
     * Null until setVal is called, so callers reading profile fields must check it first.
     */
    private ValBean val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ValBean getVal() {
        return val;
    }

    public void setVal(ValBean val) {
        this.val = val;
    }

    /**
     * Profile record whose numeric ids are ints, so an absent value reads as 0 rather than null,
     * and callers cannot tell it apart from a real id of 0.
     */
    public static class ValBean {

        private int id;
        private int customerId;
        private String nickName;
        private String avatar;
        private String phone;
        private int vipTypeId;
        /**
         * Kept as text, not a date type; nothing here parses or checks its format.
         */
        private String expireTime;
        private String vipCard;
        /**
         * Nested tier record; vipTypeId is a separate int and nothing here keeps the two in step.
         */
        private VipTypeBean vipType;
        /**
         * This amount and balance are held as strings and returned unconverted, unlike the beans
         * in this package that pass amounts through MoneyUtil on read.
         */
        private String economicalMoney;
        private int activeValue;
        private String balance;
        private boolean isTrial;
        private int channelId;
        private boolean isGuide;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public int getVipTypeId() {
            return vipTypeId;
        }

        public void setVipTypeId(int vipTypeId) {
            this.vipTypeId = vipTypeId;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getVipCard() {
            return vipCard;
        }

        public void setVipCard(String vipCard) {
            this.vipCard = vipCard;
        }

        public VipTypeBean getVipType() {
            return vipType;
        }

        public void setVipType(VipTypeBean vipType) {
            this.vipType = vipType;
        }

        public String getEconomicalMoney() {
            return economicalMoney;
        }

        public void setEconomicalMoney(String economicalMoney) {
            this.economicalMoney = economicalMoney;
        }

        public int getActiveValue() {
            return activeValue;
        }

        public void setActiveValue(int activeValue) {
            this.activeValue = activeValue;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        /**
         * The getter name comes from the field isTrial with an is prefix added, giving isIsTrial;
         * setIsTrial and the isIsGuide pair follow the same pattern, so rename getter, setter and
         * field together if any of them changes.
         */
        public boolean isIsTrial() {
            return isTrial;
        }

        public void setIsTrial(boolean isTrial) {
            this.isTrial = isTrial;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public boolean isIsGuide() {
            return isGuide;
        }

        public void setIsGuide(boolean isGuide) {
            this.isGuide = isGuide;
        }

        /**
         * Tier record nested inside the profile; its numeric settings are ints defaulting to 0
         * when unset, and nothing here relates minValue, activeLevel or scoreGrowthRate to one
         * another or to the profile's activeValue.
         */
        public static class VipTypeBean {

            private int id;
            private String vipName;
            private int vipType;
            private int minValue;
            private int activeLevel;
            private int scoreGrowthRate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getMinValue() {
                return minValue;
            }

            public void setMinValue(int minValue) {
                this.minValue = minValue;
            }

            public int getActiveLevel() {
                return activeLevel;
            }

            public void setActiveLevel(int activeLevel) {
                this.activeLevel = activeLevel;
            }

            public int getScoreGrowthRate() {
                return scoreGrowthRate;
            }

            public void setScoreGrowthRate(int scoreGrowthRate) {
                this.scoreGrowthRate = scoreGrowthRate;
            }
        }
    }
}
