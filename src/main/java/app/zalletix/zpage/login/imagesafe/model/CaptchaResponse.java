/*
 * The fields are read-only, and isSuccess puts the constant first, so a missing code gives false
 * instead of a NullPointerException.
 */
package app.zalletix.zpage.login.imagesafe.model;

/**
 * Reply of the captcha service: a result code ("0000" is success), its message and the payload.
 */
public class CaptchaResponse<T> {

    public static final String SUCCESS = "0000";

    private String repCode;
    private String repMsg;
    private T repData;

    public String getRepCode() {
        return repCode;
    }

    public String getRepMsg() {
        return repMsg;
    }

    public T getRepData() {
        return repData;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(repCode);
    }
}
