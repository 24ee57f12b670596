/*
 * Builds an SMS request body through setters only, with no getters, so its values are meant to be
 * read by a serializer. It carries a phone number, a flag, a message signature and a nested
 * captcha holder that must be built and set separately.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class SMSBody implements Serializable {
    private CaptchaBean captcha;
    private int flag;
    private String messageSign;
    private String phone;

    public void setCaptcha(CaptchaBean captcha) {
        this.captcha = captcha;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMessageSign(String messageSign) {
        this.messageSign = messageSign;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Wraps the captcha verification string in its own object, so the serialized body nests it
     * under captcha.
     */
    public static class CaptchaBean implements Serializable {
        private String captchaVerification;

        public void setCaptchaVerification(String captchaVerification) {
            this.captchaVerification = captchaVerification;
        }
    }
}
