/*
 * Read-only holder of a card amount kept as text.
 */
package app.zalletix.entity.resulte;

public class UnitCardResult {


    /**
     * cardAmount : 18703
     */

    private String cardAmount;

    public String getCardAmount() {
        return cardAmount;
    }

}
