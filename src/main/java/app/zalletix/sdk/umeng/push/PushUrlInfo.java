/*
 * Holds the type and value of the page a push message opens and exposes them only through getters.
 * Until something fills them, urlType reads 0 and urlValue null.
 */
package app.zalletix.sdk.umeng.push;

/**
 * The page a push message opens, parsed from the message's "url" extra: its type (see
 * PushMessageHandler) and its value (a page id, a product id, a link).
 */
public class PushUrlInfo {
    private int urlType;
    private String urlValue;

    public int getUrlType() {
        return urlType;
    }

    public String getUrlValue() {
        return urlValue;
    }
}
