/*
 * Read-only pair of payment-method flags; with no setters, code outside the class can change the
 * defaults only by reflection.
 */
package app.zalletix.entity.resulte;

public class PayMethodConfig {

    //宠物卡支付 (默认不显示)
    private boolean petCardPayMethod = false;
    //余额支付 (默认显示)
    private boolean balancePayMethod = true;

    public boolean isPetCardPayMethod() {
        return petCardPayMethod;
    }

    public boolean isBalancePayMethod() {
        return balancePayMethod;
    }
}
