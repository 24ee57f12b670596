/*
 * Shares to a WeChat chat through ShareHelper after an install check, tagging the target URL with
 * platformId=3. The context must be an Activity, since the share is built on one; anything else
 * throws IllegalArgumentException. When the install check fails a toast is shown and nothing is
 * shared.
 */
package app.draleria.umengcenter.engine;

import android.app.Activity;
import android.content.Context;

import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;
import app.draleria.umengcenter.share.ShareContent;
import app.draleria.umengcenter.share.ShareResultListener;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Desc: 微信分享引擎
 */
public class WechatEngine implements ShareEngine {

    @Override
    public void share(Context context, ShareContent content, ShareResultListener listener) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("QQShareEngine中context必须是activity");
        }
        UMShareAPI shareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // On failure the method returns after the toast, and the listener is never called.
        if (!shareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ToastUtils.init().show("未安装微信");
            return;
        }
        // The tagged URL is written back into content, using the same separator rule as the
        // copy-link engine.
        String url  = content.getTargetUrl();
        if (!StringUtils.isEmpty(url)) {
            if (url.contains("?")) {
                content.setTargetUrl(url + "&platformId=3");
            } else {
                content.setTargetUrl(url + "?platformId=3");
            }
        }
        ShareHelper.share((Activity)context, content, SHARE_MEDIA.WEIXIN, listener);
    }
}
