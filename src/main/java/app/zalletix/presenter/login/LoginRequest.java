/*
 * Login body that can take several shapes, each set by a different constructor.
 */
package app.zalletix.presenter.login;

import java.io.Serializable;

public class LoginRequest implements Serializable {
    private String cardNo;
    private String content;
    private String fastLoginToken;
    private String phone;
    private String phoneCode;

    public LoginRequest() {
    }

    /**
     * Each constructor fills only its own fields and leaves the rest null. For example,
     * LoginRequest(phone, code) sets phone and phoneCode but leaves cardNo, fastLoginToken and
     * content null.
     */
    public LoginRequest(String phone, String cardNo, String fastLoginToken) {
        this.phone = phone;
        this.cardNo = cardNo;
        this.fastLoginToken = fastLoginToken;
    }

    public LoginRequest(String content) {
        this.content = content;
    }

    public LoginRequest(String phone, String phoneCode) {
        this.phone = phone;
        this.phoneCode = phoneCode;
    }

    /**
     * These two setters let a caller add the card number and token after building the object with
     * another constructor.
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setFastLoginToken(String fastLoginToken) {
        this.fastLoginToken = fastLoginToken;
    }
}
