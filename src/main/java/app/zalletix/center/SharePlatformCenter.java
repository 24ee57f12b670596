/*
 * Supplies the share platforms by building a fresh default SocialShareConfig and passing it to
 * PlatformsCollection.getAllDefault.
 */
package app.zalletix.center;

import app.draleria.umengcenter.share.Platform;
import app.draleria.umengcenter.share.PlatformsCollection;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.SocialShareConfig;

/**
 * describe：分享平台中心
 */

public class SharePlatformCenter {

    public static final String ITEM_DATAIL = "item_detail";

    public static SocialShareConfig getSocialShareConfig(){
        SocialShareConfig config = new SocialShareConfig();

        return config;
    }


    public static Platform[] getSharePlatform(ShareBean shareBean){
        // The target URL must be non-null. A URL containing item_detail and any other URL get the
        // same default platform set.
        if (shareBean.getTargetUrl().contains(ITEM_DATAIL)) {
            return PlatformsCollection.getAllDefault(getSocialShareConfig());
        }else {
            return PlatformsCollection.getAllDefault(getSocialShareConfig());
        }
    }

}
