/*
 * Holds an image string and an open flag. The getter isIsOpen reads the field isOpen, whose name
 * already starts with is.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class RoleConfigVo implements Serializable {
    private String imgs;
    private boolean isOpen;

    public String getImgs() {
        return imgs;
    }

    public boolean isIsOpen() {
        return isOpen;
    }
}
