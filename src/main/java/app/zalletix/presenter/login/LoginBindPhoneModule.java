/*
 * Phone, SMS code and a type string, set once through the constructor and read through getters.
 */
package app.zalletix.presenter.login;

/**
 * Body that binds a phone to a WeChat sign-in: the phone, its SMS code and the sign-in type.
 */
public class LoginBindPhoneModule {

    private String mobile;
    private String smsCode;
    private String type;

    /**
     * Arguments go in the order mobile, code, type, and all three are stored as given.
     */
    public LoginBindPhoneModule(String mobile, String smsCode, String type) {
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getType() {
        return type;
    }
}
