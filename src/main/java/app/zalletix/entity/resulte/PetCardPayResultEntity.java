/*
 * Result of a pet card payment: the pet card trade number and the amount paid, both kept as
 * strings and set through plain setters.
 */
package app.zalletix.entity.resulte;

public class PetCardPayResultEntity {

    private String petCardTradeNo;
    private String payAmount;

    public String getPetCardTradeNo() {
        return petCardTradeNo;
    }

    public void setPetCardTradeNo(String petCardTradeNo) {
        this.petCardTradeNo = petCardTradeNo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
