/*
 * Read-only pet card and balance switches plus a self-pickup cancel day count. With no setters,
 * these read false and 0 unless reflection fills them.
 */
package app.zalletix.model.javabean;

public class ConfigVo {
    /**
     * isOpenPetCard : false
     * isOpenBalance : true
     * selfPickOrderCancelDays : 1
     */

    private boolean isOpenPetCard;
    private boolean isOpenBalance;
    private int selfPickOrderCancelDays;

    public boolean isOpenPetCard() {
        return isOpenPetCard;
    }

    public boolean isOpenBalance() {
        return isOpenBalance;
    }

    public int isSelfPickOrderCancelDays() {
        return selfPickOrderCancelDays;
    }

}
