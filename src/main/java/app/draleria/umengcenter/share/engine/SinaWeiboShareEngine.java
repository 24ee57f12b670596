/*
 * Shares to Sina Weibo through UMShareAction once the Weibo app is found installed; otherwise only
 * a toast is shown and the callback is not called. A non-empty target URL on the bean is tagged
 * with platformId=5 in place. For this medium, UMShareAction fills an empty description from the
 * title.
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
 * 新浪微博分享
 */

public class SinaWeiboShareEngine implements IShareEngine {


    public SinaWeiboShareEngine() {
    }

    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        // Both the install check and UMShareAction need an Activity.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("SinaShareEngine中context必须是activity");
        }
        boolean install = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA);
        if (!install) {
            FToastUtils.init().show("未安装微博");
        } else {
            Activity activity = (Activity) context;
            String targetUrl = content.getTargetUrl();
            if (!StringUtils.isEmpty(targetUrl)) {
                // "a?b=1" becomes "a?b=1&platformId=5"; a bean reused for another share keeps this
                // tag and gets another one.
                if (targetUrl.contains("?")) {
                    content.setTargetUrl(targetUrl + "&platformId=5");
                } else {
                    content.setTargetUrl(targetUrl + "?platformId=5");
                }
            }
            UMShareAction.share(activity, content, SHARE_MEDIA.SINA, callback);
        }
    }
}
