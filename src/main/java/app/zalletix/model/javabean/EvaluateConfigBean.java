/*
 * Serializable, read-only int type and open flag, reading 0 and false until filled.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;

public class EvaluateConfigBean implements Serializable {
    /**
     * type : 1
     * open : true
     */

    private int type;
    private boolean open;

    public int getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }
}
