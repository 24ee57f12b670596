/*
 * Holds a named option with a selection flag that callers read and toggle through getSelect and
 * setSelect.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class ContentBean implements Serializable {
    private String name;
    private boolean select;
    private boolean selected;

    public ContentBean() {
    }

    /**
     * Seeds both select and selected from the same argument; afterwards only select can change,
     * through setSelect.
     */
    public ContentBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
        this.select = selected;
    }

    public String getName() {
        return name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
