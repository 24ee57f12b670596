/*
 * Mutable holder for one customerLogo string, set through the constructor or setter and stored as
 * given, null included.
 */
package app.zalletix.presenter.person;

public class PhotoModule {

    public PhotoModule(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    private String customerLogo;

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }
}
