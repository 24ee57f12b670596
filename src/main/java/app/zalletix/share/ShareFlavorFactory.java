package app.zalletix.share;

import app.zalletix.R;
import app.zalletix.entity.resulte.ShareFlavorEntity;

/**
 * Builds share targets; type 0 and 1 are the two WeChat channels and 99 is poster generation.
 */
public class ShareFlavorFactory {

    public static ShareFlavorEntity create(int type, int drawableId, String flavorName) {
        return new ShareFlavorEntity(type, drawableId, flavorName);
    }

    public static ShareFlavorEntity WxSession() {
       return create(0, R.drawable.share_wechat, "微信");
    }

    public static ShareFlavorEntity WxTimeLine() {
        return create(1, R.drawable.share_timeline, "朋友圈");
    }

    public static ShareFlavorEntity Post() {
        // Same as calling create with these values.
        return new ShareFlavorEntity(99 , R.drawable.share_post, "生成海报");
    }

    /** The share pop-up's first item, always shown: to a WeChat friend. */
    public static ShareFlavorEntity createFull() {
        return WxSession();
    }

    /** The poster item the pop-up adds on request. */
    public static ShareFlavorEntity createPoster() {
        return Post();
    }

    /** The link item the pop-up adds on request: the page's link to WeChat Moments. */
    public static ShareFlavorEntity createLink() {
        return WxTimeLine();
    }

}
