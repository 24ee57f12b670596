/*
 * Shares to QQ through UMShareAction after checking that QQ is installed. If it is not, only a
 * toast is shown and the callback is not called. Before the hand-off, a non-empty target URL on
 * the bean is tagged with platformId=1 in place.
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
 * QQ好友分享
 */
public class QQShareEngine implements IShareEngine{
    private static final String TAG = "QQShareEngine";

    public QQShareEngine() {
    }

    @Override
    public void share(Context context, ShareBean content, final ShareCallback callback) {
        // The install check and UMShareAction both need an Activity, so any other Context is
        // rejected with an exception.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("QQShareEngine中context必须是activity");
        }
        boolean install = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ);
        if (!install) {
            FToastUtils.init().show("未安装QQ");

        } else {
            Activity activity = (Activity) context;
            String targetUrl = content.getTargetUrl();
            if (!StringUtils.isEmpty(targetUrl)) {
                // "&" is used when a query already exists and "?" otherwise, so "a?b=1" becomes
                // "a?b=1&platformId=1".
                if (targetUrl.contains("?")) {
                    content.setTargetUrl(targetUrl + "&platformId=1");
                } else {
                    content.setTargetUrl(targetUrl + "?platformId=1");
                }
            }
            UMShareAction.share(activity, content, SHARE_MEDIA.QQ, callback);
        }
    }
}
