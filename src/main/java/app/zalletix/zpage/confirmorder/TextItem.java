/*
 * Holds a serializable pair of a value and its unit, both free strings that nothing here checks or
 * formats.
 */
package app.zalletix.zpage.confirmorder;

import java.io.Serializable;

/**
 * A label and its amount, shown together with the amount set apart (e.g. a subtotal).
 */
public class TextItem implements Serializable {
    /**
     * Both fields stay null until they are set.
     */
    private String value;
    private String unit;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
