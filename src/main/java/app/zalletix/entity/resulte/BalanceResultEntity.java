/*
 * Read-only holder of a balance string and a payPwd value; it has no setters.
 */
package app.zalletix.entity.resulte;

public class BalanceResultEntity {

    private String balance;
    private String payPwd;

    public String getBalance() {
        return balance;
    }

    public String getPayPwd() {
        return payPwd;
    }
}
