/*
 * Supplies fixed, ordered platform lists for the share UI. The variants that take a
 * SocialShareConfig pass their array through removeWithConfig, which drops WEIXIN and
 * WEIXIN_CIRCLE when the config reports no WeChat. The no-argument variants return their arrays
 * unfiltered. Each call builds a new array, so a caller may modify the result without affecting
 * later calls.
 */
package app.draleria.umengcenter.share;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台集合
 */
public class PlatformsCollection {

    /**
     * 经常使用的
     */
    public static Platform[] getMainDefault(SocialShareConfig appTypeManager) {
        Platform[] platforms = new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.COPY_URL
        };
        return removeWithConfig(platforms, appTypeManager);
    }

    /**
     * 所有分享选择
     */
    public static Platform[] getAllDefault(SocialShareConfig appTypeManager) {
        Platform[] platforms = new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QRCODE,
                Platform.COPY_URL
        };
        return removeWithConfig(platforms, appTypeManager);
    }

    /**
     * 团购详情
     */
    public static Platform[] getGroupOnDetail(SocialShareConfig appTypeManager) {
        Platform[] platforms = new Platform[]{
                Platform.WEIXIN,
                Platform.QRCODE,
                Platform.COPY_URL
        };
        return removeWithConfig(platforms, appTypeManager);
    }

    /**
     * 微信好友、朋友圈、复制链接，不按配置过滤
     */
    public static Platform[] getMainDefault(){
        Platform[] platforms = new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.COPY_URL
        };

        return platforms;
    }

    //处理配置
    private static Platform[] removeWithConfig(Platform[] items, SocialShareConfig appTypeManager) {
        // The config must be non-null, because isHasWeChat is called on it. Only the WeChat flag
        // is consulted; the QQ and Weibo flags are not read here. The remaining items keep their
        // order.
        ArrayList<Platform> target = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            target.add(items[i]);
        }

        // Example: getAllDefault with hasWeChat false starts as [WEIXIN, WEIXIN_CIRCLE, QRCODE,
        // COPY_URL] and ends as [QRCODE, COPY_URL]. The config variant of getMainDefault would end
        // as [COPY_URL].
        if (!appTypeManager.isHasWeChat()) {
            removeIfExist(target, Platform.WEIXIN);
            removeIfExist(target, Platform.WEIXIN_CIRCLE);
        }

        Platform[] results = new Platform[target.size()];
        for (int i = 0; i < target.size(); i++) {
            results[i] = target.get(i);
        }

        return results;
    }

    public static Platform[] getGuiderDefault() {
        Platform[] platforms = new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QRCODE,
                Platform.COPY_URL
        };
        return platforms;
    }

    public static Platform[] getGuiderWithoutQRCode() {
        Platform[] platforms = new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.COPY_URL
        };
        return platforms;
    }

    public static Platform[] getFocusWeChat() {
        Platform[] platforms = new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE
        };
        return platforms;
    }

    public static Platform[] getGuiderCommon() {
        Platform[] platforms = new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.COPY_URL
        };
        return platforms;
    }

    /**
     * Removes only the first equal element; when the item is absent, the list is left unchanged.
     */
    public static <V> void removeIfExist(List<V> list, V item) {
        if (list.contains(item)) {
            list.remove(item);
        }
    }

}
