/*
 * Read-only pair of a type code and an open flag; with no setters or constructor, they stay 0 and
 * false unless the fields are written directly.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class EvaluateConfigBean implements Serializable {

    /**
     * open : true
     * type : 0
     */

    private int type; //0别藐视管理端 1未配送管理端
    private boolean open;

    public int getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }

}
