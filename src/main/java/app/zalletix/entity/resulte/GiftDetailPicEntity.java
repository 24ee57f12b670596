/*
 * Mutable picture choice: an image URL and a checked flag. isChecked and getChecked read the same
 * field, so either one reflects setChecked.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class GiftDetailPicEntity implements Serializable {
    private boolean checked;
    private String picUrl;

    public boolean isChecked() {
        return checked;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
