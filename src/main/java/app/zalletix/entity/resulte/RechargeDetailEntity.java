/*
 * Recharge page data: a remark text and a list of amount tiers. Each tier pairs a rechargeAmount
 * string with a FeedbackRule describing what that recharge grants: a balance, a VIP value, points,
 * a coupon name, a coupon total and a limitation amount. Every member is getter-only, so the
 * values come from outside. Both inner classes are non-static, so each instance needs an enclosing
 * RechargeDetailEntity.
 */
package app.zalletix.entity.resulte;

import java.util.List;

public class RechargeDetailEntity {

    /**
     * feedbackAmountRules : [{"rechargeAmount":"1.00","feedbackRule":{"couponTotalAmount":1,"BALANCE":"1.00","CUSTOMERVIP":"1","INTEGRAL":"1","COUPON":"今日优惠-测试卡券","limitationAmount":1}}]
     * remark : 退功能发放，不可退（重要:充值金额不会立即到帐，需要客户到店消费时使用，如有疑问请联系导购或客服了解详情）
     */

    private String remark;
    private List<FeedbackAmountRules> feedbackAmountRules;

    public List<FeedbackAmountRules> getFeedbackAmountRules() {
        return feedbackAmountRules;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Non-static inner class; a rechargeAmount such as "1.00" stays a String and is matched to its
     * rule only by sharing the same object.
     */
    public class FeedbackAmountRules {
        /**
         * rechargeAmount : 1.00
         * feedbackRule : {"couponTotalAmount":1,"BALANCE":"1.00","CUSTOMERVIP":"1","INTEGRAL":"1","COUPON":"今日优惠-测试卡券","limitationAmount":1}
         */

        private String rechargeAmount;
        private FeedbackRule feedbackRule;

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public FeedbackRule getFeedbackRule() {
            return feedbackRule;
        }

    }

    public class FeedbackRule {
        /**
         * couponTotalAmount : 1
         * BALANCE : 1.00
         * CUSTOMERVIP : 1
         * INTEGRAL : 1
         * COUPON : 今日优惠-测试卡券
         * limitationAmount : 1
         */

        private int couponTotalAmount;
        private String BALANCE;
        private String CUSTOMERVIP;
        private String INTEGRAL;
        private String COUPON;
        /**
         * couponTotalAmount and limitationAmount are ints, while BALANCE holds a decimal string
         * such as "1.00".
         */
        private int limitationAmount;

        public int getCouponTotalAmount() {
            return couponTotalAmount;
        }

        public String getINTEGRAL() {
            return INTEGRAL;
        }

        public String getCOUPON() {
            return COUPON;
        }

        public String getBALANCE() {
            return BALANCE;
        }

        public String getCUSTOMERVIP() {
            return CUSTOMERVIP;
        }

        public int getLimitationAmount() {
            return limitationAmount;
        }
    }
}
