/*
 * Shares to WeChat Moments through UMShareAction after an installed-app check; if the check fails,
 * it shows only a toast and does not call the callback. A non-empty target URL on the bean is
 * tagged with platformId=4 in place. When the bean asks for it, the title and content are swapped
 * before the hand-off.
 */
package app.draleria.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;

import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCallback;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微信朋友圈分享
 */
public class WeChatCircleShareEngine implements IShareEngine {

    public WeChatCircleShareEngine() {
    }

    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        // Both the install check and UMShareAction need an Activity.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("QQShareEngine中context必须是activity");
        }
        boolean install = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN);

        if (!install) {
            FToastUtils.init().show("未安装微信");
        } else {
            Activity activity = (Activity) context;
            String targetUrl = content.getTargetUrl();
            if (!StringUtils.isEmpty(targetUrl)) {
                // For example, "a" becomes "a?platformId=4", and "a?b=1" becomes
                // "a?b=1&platformId=4".
                if (targetUrl.contains("?")) {
                    content.setTargetUrl(targetUrl + "&platformId=4");
                } else {
                    content.setTargetUrl(targetUrl + "?platformId=4");
                }
            }
            // The swap is written back into the bean: title "T" and content "C" leave it with
            // title "C" and content "T", and UMShareAction then uses "C" as the web page title.
            if (content.isReserveCircleText()) {
                String title = content.getTitle();
                String contentText = content.getContent();
                content.setTitle(contentText);
                content.setContent(title);
            }
            UMShareAction.share(activity, content, SHARE_MEDIA.WEIXIN_CIRCLE, callback);
        }
    }
}
