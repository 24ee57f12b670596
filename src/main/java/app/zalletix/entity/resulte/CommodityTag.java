/*
 * Serializable tag holding an image URL and an int location code that reads 0 until set.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class CommodityTag implements Serializable {
    private String img;
    private int location;

    public int getLocation() {
        return location;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
