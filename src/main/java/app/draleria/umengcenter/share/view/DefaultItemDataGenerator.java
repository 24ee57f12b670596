/*
 * Maps each supported share platform to a fixed title and drawable resource, and returns null for
 * any other platform so that BaseShareUi.show leaves it out of the pop-up.
 */
package app.draleria.umengcenter.share.view;

import app.draleria.umengcenter.R;
import app.draleria.umengcenter.share.Platform;

public class DefaultItemDataGenerator implements BaseShareUi.ItemDataGenerator {
    @Override
    public BaseShareUi.ItemData generate(Platform platform) {
        BaseShareUi.ItemData itemData = new BaseShareUi.ItemData();
        // The platform is set before the checks, so every non-null result already carries the
        // requested platform.
        itemData.platform = platform;
        if(platform == Platform.WEIXIN){
            itemData.iconRes = R.drawable.share_wx;
            itemData.title = "微信";
        }else if(platform == Platform.WEIXIN_CIRCLE){
            itemData.title = "朋友圈";
            itemData.iconRes = R.drawable.share_circle;
        }else if(platform == Platform.QRCODE) {
            itemData.iconRes = R.drawable.share_qrcode;
            itemData.title = "二维码";
        }else if(platform == Platform.COPY_URL){
            itemData.iconRes = R.drawable.share_url;
            itemData.title = "复制链接";
        }else if(platform == Platform.SMS){
            itemData.iconRes = R.drawable.share_sms;
            itemData.title = "短信";
        }else if(platform == Platform.QQ){
            itemData.iconRes = R.drawable.share_qq;
            itemData.title = "QQ";
        }else if(platform == Platform.QZONE){
            itemData.iconRes = R.drawable.share_qzone;
            itemData.title = "QQ空间";
        }else if(platform == Platform.SINA){
            itemData.iconRes = R.drawable.share_sina;
            itemData.title = "微博";
        }else {
            // A null result is what tells BaseShareUi.show to skip the platform; returning the
            // empty entry instead would put a blank cell in the grid.
            itemData = null;
        }
        return itemData;
    }
}
