/*
 * Plain getter and setter bean for the two settings described below.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * The channel's app settings: the seasonal launcher icon (its drawable name) and whether it is on.
 */
public class AppConfig implements Serializable {

    private String appIconCode;
    /**
     * A primitive boolean, so it is false unless something sets it.
     */
    private boolean open;

    public String getAppIconCode() {
        return appIconCode;
    }

    public void setAppIconCode(String appIconCode) {
        this.appIconCode = appIconCode;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
