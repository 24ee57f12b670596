/*
 * Holds one int item type, settable here but with no getter.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class CommissionDetailsBean implements Serializable {
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
