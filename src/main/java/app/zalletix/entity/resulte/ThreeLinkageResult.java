/*
 * One entry with an adcode, a name and a status flag. Only the flag has a setter, so code can mark
 * entries after they are read.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class ThreeLinkageResult implements Serializable {
    private String adcode;
    private String name;
    private boolean status;

    public String getAdcode() {
        return adcode;
    }

    public String getName() {
        return name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
