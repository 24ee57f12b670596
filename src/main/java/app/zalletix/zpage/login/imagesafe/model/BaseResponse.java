package app.zalletix.zpage.login.imagesafe.model;

/**
 * Captcha service reply as the older API declares it: code, message and payload.
 */
public class BaseResponse<T> extends CaptchaResponse<T> {
}
