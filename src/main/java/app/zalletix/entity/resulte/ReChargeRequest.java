/*
 * Request body for creating a recharge order. It holds the order type, order source, store id and
 * a nested BalanceAccountRecharge with the account, amount values, card number and uposNo. All
 * amounts are Strings, and no numeric check is done on them here. The outer toString embeds the
 * nested object's toString, so one call prints both levels.
 */
package app.zalletix.entity.resulte;

public class ReChargeRequest {


    //1 为会员充值
    private int orderType;

    //2 微信充值
    private int orderSource;

    /**
     * A String here, unlike the int storeId in ProIntegralDetailVo.
     */
    private String storeId;


    /**
     * orderType and orderSource are ints that stay 0 until their setters run.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public BalanceAccountRecharge getBalanceAccountRecharge() {
        return balanceAccountRecharge;
    }

    public void setBalanceAccountRecharge(BalanceAccountRecharge balanceAccountRecharge) {
        this.balanceAccountRecharge = balanceAccountRecharge;
    }

    /**
     * Stays null until setBalanceAccountRecharge runs; the outer toString then prints it as null,
     * because string concatenation turns a null reference into "null".
     */
    private BalanceAccountRecharge balanceAccountRecharge;

    /**
     * Static nested, so it needs no outer ReChargeRequest. The no-argument constructor leaves
     * every field null. The two-argument one sets only account and amount and leaves the other
     * four fields null.
     */
    public static class BalanceAccountRecharge {

        @Override
        public String toString() {
            // Each value is wrapped in single quotes. For example, new BalanceAccountRecharge("a",
            // "10") prints BalanceAccountRecharge{account='a', amount='10', rechargeCardNo='null',
            // uposNo='null', capitalAmount='null', donateAmount='null'}.
            return "BalanceAccountRecharge{" +
                    "account='" + account + '\'' +
                    ", amount='" + amount + '\'' +
                    ", rechargeCardNo='" + rechargeCardNo + '\'' +
                    ", uposNo='" + uposNo + '\'' +
                    ", capitalAmount='" + capitalAmount + '\'' +
                    ", donateAmount='" + donateAmount + '\'' +
                    '}';
        }

        private String account;
        private String amount;
        private String rechargeCardNo;
        private String uposNo;
        /**
         * capitalAmount and donateAmount are separate strings; no arithmetic in this class relates
         * them to amount.
         */
        private String capitalAmount;
        private String donateAmount;


        public BalanceAccountRecharge() {
        }

        public BalanceAccountRecharge(String account, String amount) {
            this.account = account;
            this.amount = amount;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRechargeCardNo() {
            return rechargeCardNo;
        }

        public void setRechargeCardNo(String rechargeCardNo) {
            this.rechargeCardNo = rechargeCardNo;
        }

        public String getUposNo() {
            return uposNo;
        }

        public void setUposNo(String uposNo) {
            this.uposNo = uposNo;
        }

        public String getCapitalAmount() {
            return capitalAmount;
        }

        public void setCapitalAmount(String capitalAmount) {
            this.capitalAmount = capitalAmount;
        }

        public String getDonateAmount() {
            return donateAmount;
        }

        public void setDonateAmount(String donateAmount) {
            this.donateAmount = donateAmount;
        }
    }


    @Override
    public String toString() {
        // For example, orderType 1, orderSource 2, storeId "5" and no nested object give
        // ReChargeRequest{orderType=1, orderSource=2, storeId='5', balanceAccountRecharge=null}.
        return "ReChargeRequest{" +
                "orderType=" + orderType +
                ", orderSource=" + orderSource +
                ", storeId='" + storeId + '\'' +
                ", balanceAccountRecharge=" + balanceAccountRecharge +
                '}';
    }
}
