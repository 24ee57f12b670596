/*
 * Shares to WeChat Moments through ShareHelper, with the same Activity requirement and install
 * check as the chat engine, tagging the URL with platformId=4. When the content supports images,
 * title and content are swapped before the share, so ShareHelper puts the body text in the web
 * title and the title in the description.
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
 * Desc: 朋友圈分享引擎
 */
public class WechatMomentsEngine implements ShareEngine {

    @Override
    public void share(Context context, ShareContent content, ShareResultListener listener) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("QQShareEngine中context必须是activity");
        }
        UMShareAPI shareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // Returns early with a toast and no listener call when the check fails.
        if (!shareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.init().show("未安装微信");
            return;
        }
        String url  = content.getTargetUrl();
        if (!StringUtils.isEmpty(url)) {
            if (url.contains("?")) {
                content.setTargetUrl(url + "&platformId=4");
            } else {
                content.setTargetUrl(url + "?platformId=4");
            }
        }

        // The swap writes into content, so the caller's object keeps the swapped title and text
        // afterwards.
        if(content.isSupportsImage()) {
            // 交换标题与内容
            String title = content.getTitle();
            content.setTitle(content.getContent());
            content.setContent(title);
        }
        ShareHelper.share((Activity)context, content, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
    }
}
