/*
 * Holds which social platforms are available. All three flags default to true, and only the WeChat
 * flag is read, by PlatformsCollection, to drop both WeChat entries.
 */
package app.draleria.umengcenter.share;

public class SocialShareConfig {

    private boolean hasWeChat = true; //是否有微信
    private boolean hasQQ = true;
    private boolean hasSinaWeibo = true; //新浪

    public boolean isHasWeChat() {
        return hasWeChat;
    }

    public void setHasWeChat(boolean hasWeChat) {
        this.hasWeChat = hasWeChat;
    }

    public boolean isHasQQ() {
        return hasQQ;
    }

    public void setHasQQ(boolean hasQQ) {
        this.hasQQ = hasQQ;
    }

    public boolean isHasSinaWeibo() {
        return hasSinaWeibo;
    }

    public void setHasSinaWeibo(boolean hasSinaWeibo) {
        this.hasSinaWeibo = hasSinaWeibo;
    }
}
