/*
 * A single share target: each implementation takes a context, the content bean and a callback,
 * which it may or may not invoke.
 */
package app.draleria.umengcenter.share.engine;

import android.content.Context;

import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCallback;

/**
 * 分享引擎接口
 */

public interface IShareEngine {

    void share(Context context, ShareBean content, ShareCallback callback);
}
