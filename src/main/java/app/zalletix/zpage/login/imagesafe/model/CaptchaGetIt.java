package app.zalletix.zpage.login.imagesafe.model;

/**
 * The puzzle as the older API declares it.
 */
public class CaptchaGetIt extends CaptchaImageBean {
}
