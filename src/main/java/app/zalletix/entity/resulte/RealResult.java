/*
 * Holds a name, a number string and an integer type, all read-only once decoded.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class RealResult implements Serializable {
    private String name;
    private String number;
    private int type;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }
}
