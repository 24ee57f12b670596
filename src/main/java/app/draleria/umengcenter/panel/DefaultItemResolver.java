/*
 * Maps four built-in platforms (WeChat chat, Moments, QR code, copy link) to a drawable resource
 * and a Chinese label. Every other platform resolves to null, which setItems drops from the panel.
 */
package app.draleria.umengcenter.panel;

import app.draleria.umengcenter.R;
import app.draleria.umengcenter.share.SharePlatform;

public class DefaultItemResolver implements BaseSharePanel.ItemResolver {

    @Override
    public BaseSharePanel.ShareItem resolve(SharePlatform platform) {
        BaseSharePanel.ShareItem shareItem = new BaseSharePanel.ShareItem();
        shareItem.platform = platform;
        if (platform == SharePlatform.WEIXIN) {
            shareItem.iconRes = R.drawable.share_wx;
            shareItem.label = "微信";
        } else if (platform == SharePlatform.WEIXIN_CIRCLE) {
            shareItem.label = "朋友圈";
            shareItem.iconRes = R.drawable.share_circle;
        } else if (platform == SharePlatform.QRCODE) {
            shareItem.iconRes = R.drawable.share_qrcode;
            shareItem.label = "二维码";
        } else if (platform == SharePlatform.COPY_URL) {
            shareItem.iconRes = R.drawable.share_url;
            shareItem.label = "复制链接";
        } else {
            return null;
        }

        return shareItem;
    }

}
