/*
 * Balance result after a trade: the account balance and recharge amount as doubles, plus the trade
 * number and id.
 */
package app.zalletix.entity.resulte;

public class UnitResult {

    /**
     * accountBalance : 11777.0
     * balanceTradeNo : 1000000001812020171412000064
     * balanceTradeId : 12341234
     */

    private double accountBalance;
    /**
     * Kept as a String; the sample above has more digits than a long can hold.
     */
    private String balanceTradeNo;
    private int balanceTradeId;
    private double rechargeCardAmount;                                                          // 储值返利（充值得到的积分）redeemablePoints


    public double getRechargeCardAmount() {
        return rechargeCardAmount;
    }

    public void setRechargeCardAmount(double rechargeCardAmount) {
        this.rechargeCardAmount = rechargeCardAmount;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getBalanceTradeNo() {
        return balanceTradeNo;
    }

    public void setBalanceTradeNo(String balanceTradeNo) {
        this.balanceTradeNo = balanceTradeNo;
    }

    public int getBalanceTradeId() {
        return balanceTradeId;
    }

    public void setBalanceTradeId(int balanceTradeId) {
        this.balanceTradeId = balanceTradeId;
    }
}
