/*
 * Read-only pair of a bank name and a logo string; this class has no setters.
 */
package app.zalletix.model.javabean.me.commission;

import java.io.Serializable;

public class BankCardBeanRequest implements Serializable {
    private String bankName;
    private String logo;

    public String getBankName() {
        return bankName;
    }

    public String getLogo() {
        return logo;
    }
}
