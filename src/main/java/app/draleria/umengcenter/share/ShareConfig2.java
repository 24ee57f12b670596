/*
 * Share channel switches, all true by default; only the WeChat switch is read.
 */
package app.draleria.umengcenter.share;

public class ShareConfig2 {
    //是否启用微信渠道
    private boolean weixinEnabled = true;

    private boolean weixinCircleEnabled = true;

    private boolean qrCodeEnabled = true;

    public boolean isWeixinEnabled() {
        return weixinEnabled;
    }
}
