/*
 * Describes one poster choice: an image URL, a selected flag and two integer positions. Values are
 * fixed at construction or by a deserializer, since no setters exist.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class PosterBean implements Serializable {
    private int cornerIndex;
    private int index;
    private boolean selected;
    private String url;

    public PosterBean() {
    }

    /**
     * index stays at its default 0 for objects built here, because neither constructor nor any
     * setter writes it.
     */
    public PosterBean(int cornerIndex, boolean selected, String url) {
        this.cornerIndex = cornerIndex;
        this.selected = selected;
        this.url = url;
    }

    public int getCornerIndex() {
        return cornerIndex;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getUrl() {
        return url;
    }
}
