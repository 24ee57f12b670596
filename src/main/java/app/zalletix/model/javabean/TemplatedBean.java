/*
 * Serializable holder of three independent strings, platForm, storePlatForm and merchant, each
 * stored and returned unchanged by its setter and getter and null until set; merchant is declared
 * after the accessors but behaves the same.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;

public class TemplatedBean implements Serializable {

    private String platForm;
    private String storePlatForm;

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getStorePlatForm() {
        return storePlatForm;
    }

    public void setStorePlatForm(String storePlatForm) {
        this.storePlatForm = storePlatForm;
    }

    private String merchant;

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }
}
