/*
 * Built once through its constructor and never changed afterwards. Only the class is exposed, as a
 * Class object, so creating the fragment is left to whoever reads getClzz.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * One tab of a tab host: its icon, the fragment it shows and its title.
 */
public class TabItemBean implements Serializable {
    private int imageResId;
    private Class<?> clzz;
    private String title;

    public TabItemBean(int imageResId, Class<?> clzz, String title) {
        this.imageResId = imageResId;
        this.clzz = clzz;
        this.title = title;
    }

    public Class<?> getClzz() {
        return clzz;
    }
}
