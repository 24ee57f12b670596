/*
 * Phone and password login body built on PasswordLoginModule; the values can only be set through
 * the constructor.
 */
package app.zalletix.presenter.login;

public class LoginAccountRequest extends PasswordLoginModule {
    private String password;
    private String phone;

    public LoginAccountRequest() {
    }

    /**
     * Arguments go in the order phone then password. The no-argument form leaves both null.
     */
    public LoginAccountRequest(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
