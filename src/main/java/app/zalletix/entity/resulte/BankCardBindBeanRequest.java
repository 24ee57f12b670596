/*
 * Card details read back through getters: number, bank, holder name, logo and background picture.
 * Nothing here sets them.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class BankCardBindBeanRequest implements Serializable {
    /**
     * The snake_case name is carried into the getter getBackground_pic. Renaming one means
     * renaming the other.
     */
    private String background_pic;
    private String bankCardNo;
    private String bankName;
    private String bankRealName;
    private String logo;

    public String getBackground_pic() {
        return background_pic;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankRealName() {
        return bankRealName;
    }

    public String getLogo() {
        return logo;
    }
}
