/*
 * Mutable gift choice: a money amount held as text, a quantity and a checked flag. isChecked and
 * getChecked read the same field, so both return whatever setChecked stored last.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class GiftDetailMoneyEntity implements Serializable {
    private boolean checked;
    private String money;
    private int quantity;

    public boolean isChecked() {
        return checked;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMoney() {
        return money;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
