/*
 * Phone and SMS code, set once through the constructor and read back through getters.
 */
package app.zalletix.presenter.login;

/**
 * Body of the bind-phone call after a WeChat sign-in: the phone and the code sent to it.
 */
public class BindPhoneModule {

    private String mobile;
    private String smsCode;

    /**
     * Arguments go in the order mobile then code. Nothing here checks either value.
     */
    public BindPhoneModule(String mobile, String smsCode) {
        this.mobile = mobile;
        this.smsCode = smsCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
