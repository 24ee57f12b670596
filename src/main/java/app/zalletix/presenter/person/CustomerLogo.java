/*
 * Request body for an avatar update, carrying the logo value; it is Serializable and extends
 * LogoModule.
 */
package app.zalletix.presenter.person;

import java.io.Serializable;

public class CustomerLogo extends LogoModule implements Serializable {
    private String customerLogo;

    public CustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }
}
