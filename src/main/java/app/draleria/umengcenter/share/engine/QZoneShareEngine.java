/*
 * Shares to QQ Zone through UMShareAction, checking availability against the QQ app. Without that
 * app only a toast is shown and the callback is not called. A non-empty target URL on the bean is
 * tagged with platformId=2 in place before the hand-off.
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
 * QQ空间分享
 */

public class QZoneShareEngine implements IShareEngine {

    public QZoneShareEngine() {
    }

    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        // A non-Activity Context is rejected, since both the install check and UMShareAction take
        // an Activity.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("QZoneShareEngine中context必须是activity");
        }
        boolean install = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ);
        if (!install) {
            FToastUtils.init().show("未安装QQ");
        } else {
            Activity activity = (Activity) context;

            String targetUrl = content.getTargetUrl();
            if (!StringUtils.isEmpty(targetUrl)) {
                // For example, "a" becomes "a?platformId=2"; the same bean shared twice gets the
                // tag twice.
                if (targetUrl.contains("?")) {
                    content.setTargetUrl(targetUrl + "&platformId=2");
                } else {
                    content.setTargetUrl(targetUrl + "?platformId=2");
                }
            }

            UMShareAction.share(activity, content, SHARE_MEDIA.QZONE, callback);
        }
    }
}
