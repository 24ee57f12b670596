/*
 * Shares to a WeChat contact through UMShareAction once an installed-app check passes; otherwise
 * it only shows a toast and never calls the callback. A non-empty target URL on the bean gets
 * platformId=3 appended in place before the hand-off.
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
 * 微信好友分享
 */

public class WeChatShareEngine implements IShareEngine {

    public WeChatShareEngine() {
    }

    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        // Non-Activity contexts are rejected, because both the check and UMShareAction take an
        // Activity.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("QQShareEngine中context必须是activity");
        }
        boolean install = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE);

        if (!install) {
            FToastUtils.init().show("未安装微信");
        } else {
            Activity activity = (Activity) context;
            String targetUrl = content.getTargetUrl();
            if (!StringUtils.isEmpty(targetUrl)) {
                // "&" joins an existing query and "?" starts one, so "a?b=1" becomes
                // "a?b=1&platformId=3"; the same bean shared again gets a second tag.
                if (targetUrl.contains("?")) {
                    content.setTargetUrl(targetUrl + "&platformId=3");
                } else {
                    content.setTargetUrl(targetUrl + "?platformId=3");
                }
            }
            UMShareAction.share(activity, content, SHARE_MEDIA.WEIXIN, callback);
        }
    }
}
