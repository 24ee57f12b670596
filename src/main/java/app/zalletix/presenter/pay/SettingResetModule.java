/*
 * Holds three password strings, the origin password, an order password and its repeat, as a
 * mutable value object. They are set together through the constructor or one at a time through
 * setters. Nothing here checks that the two order passwords match or that any value is non-null;
 * every field is stored and returned exactly as given.
 */
package app.zalletix.presenter.pay;

public class SettingResetModule {

    public SettingResetModule(String originPassword, String orderPassword, String orderRepeatPassword) {
        this.originPassword = originPassword;
        this.orderPassword = orderPassword;
        this.orderRepeatPassword = orderRepeatPassword;
    }

    private String originPassword;
    private String orderPassword;
    private String orderRepeatPassword;

    public String getOriginPassword() {
        return originPassword;
    }

    public void setOriginPassword(String originPassword) {
        this.originPassword = originPassword;
    }

    public String getOrderPassword() {
        return orderPassword;
    }

    public void setOrderPassword(String orderPassword) {
        this.orderPassword = orderPassword;
    }

    public String getOrderRepeatPassword() {
        return orderRepeatPassword;
    }

    public void setOrderRepeatPassword(String orderRepeatPassword) {
        this.orderRepeatPassword = orderRepeatPassword;
    }
}
