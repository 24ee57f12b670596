/*
 * Serializable holder of template strings, with getters for platForm and storePlatForm and no
 * setters.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class TemplatedBean implements Serializable {

    private String platForm;
    private String storePlatForm;
    private String merchant;

    public String getPlatForm() {
        return platForm;
    }

    public String getStorePlatForm() {
        return storePlatForm;
    }

}
