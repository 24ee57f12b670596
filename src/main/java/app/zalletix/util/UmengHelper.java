/*
 * Builds a default share configuration and asks ShareChannelHelper for the share platforms
 * available under it.
 */
package app.zalletix.util;

import app.draleria.umengcenter.share.ShareChannelHelper;
import app.draleria.umengcenter.share.ShareConfig2;
import app.draleria.umengcenter.share.ShareContent;
import app.draleria.umengcenter.share.SharePlatform;

public class UmengHelper {

    /**
     * 创建分享配置
     */
    public static ShareConfig2 createUmengInfo(){
        ShareConfig2 shareConfig = new ShareConfig2(
        );
        return shareConfig;
    }

    /**
     * 获取物品分享的选择项
     * @param shareContent 分享内容
     * @return 数组
     */
    public static SharePlatform[] getUmengItems(ShareContent shareContent) {
        // Both branches pass a fresh default config, so an item-detail URL gets the same platforms
        // as any other.
        if(shareContent.getTargetUrl().contains("item_detail")){
            return ShareChannelHelper.getAvailablePlatforms(createUmengInfo());
        }else{
            return ShareChannelHelper.getAvailablePlatforms(createUmengInfo());
        }

    }
}
