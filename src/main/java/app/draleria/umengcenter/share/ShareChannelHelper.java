/*
 * Builds the platforms offered in the share panel from a fixed candidate list. Both WeChat entries
 * are removed when the config disables WeChat, and isWeixinEnabled is the only setting consulted.
 */
package app.draleria.umengcenter.share;

import java.util.ArrayList;
import java.util.List;

public class ShareChannelHelper {
    public static SharePlatform[] getAvailablePlatforms(ShareConfig2 config){
        // This order is the panel order; with WeChat disabled, the result is {QRCODE, COPY_URL}.
        SharePlatform[] platforms = new SharePlatform[]{
            SharePlatform.WEIXIN,SharePlatform.WEIXIN_CIRCLE,SharePlatform.QRCODE,SharePlatform.COPY_URL
        };
        return filterPlatforms(platforms, config);
    }

    private static SharePlatform[] filterPlatforms(SharePlatform[] platforms, ShareConfig2 config){
        List<SharePlatform> pList = new ArrayList<>();
        for(int i=0;i<platforms.length;i++){
            pList.add(platforms[i]);
        }

        if(!config.isWeixinEnabled()){
            removeIfPresent(pList,SharePlatform.WEIXIN);
            removeIfPresent(pList,SharePlatform.WEIXIN_CIRCLE);
        }
        SharePlatform[] result = new SharePlatform[pList.size()];
        for(int i = 0;i<pList.size();i++){
            result[i] = pList.get(i);
        }
        return result;
    }

    /**
     * Removes only the first matching element, as List.remove(Object) does.
     */
    public static <V> void removeIfPresent( List<V> list, V element ) {
        if ( list.contains( element ) )
            list.remove( element );
    }
}
