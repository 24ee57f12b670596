/*
 * Holds a puzzle token and its answer string behind getters only; with no setters or constructor,
 * the fields can be filled only by reflection, as a JSON parser does.
 */
package app.zalletix.zpage.login.imagesafe.model;

/**
 * The checked answer as the older API declares it: the puzzle's token and the answer.
 */
public class CaptchaCheckIt {

    private String token;
    private String pointJson;

    public String getToken() {
        return token;
    }

    public String getPointJson() {
        return pointJson;
    }
}
