/*
 * Holds one process-wide WeChat API handle and routes WeChat responses to the listener set last.
 * The first getInstance call creates the handle with the configured app id. It registers the
 * handle only when WeChat is installed; otherwise it just shows an install prompt. sendRequest
 * forwards requests through that handle. onResponse sends type 2 responses to the stored
 * WxResultListener and type 19 responses to UnifyPayPlugin's WeChat listener.
 */
package app.zalletix.sdk;

import android.text.TextUtils;

import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Description 管理微信 API 及其回调
 */

public class WxApiManager {
    private IWXAPI api;

    private final String tag = getClass().getSimpleName();

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built manager to other
     * threads.
     */
    private volatile static WxApiManager instance;

    /**
     * Single slot: setCallback replaces any earlier listener, and type 2 responses that arrive
     * with no listener set are dropped.
     */
    private WxResultListener callback;


    public static WxApiManager getInstance() {
        if (null == instance) {
            synchronized (WxApiManager.class) {
                if (null == instance) {
                    instance = new WxApiManager();
                }
            }
        }

        return instance;
    }


    private WxApiManager() {
        registerWx();
    }

    public void onResponse(BaseResp baseResp) {
        // Response types other than 2 and 19 are ignored; for type 2, errCode picks which listener
        // method runs.
        if (baseResp.getType() == 2) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    if (null != callback) {
                        callback.onSuccess();
                    }

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:

                    if (null != callback) {
                        callback.onCancel();
                    }
                    break;
                default:
                    if (null != callback) {
                        String errStr = baseResp.errStr;
                        // When WeChat gives no error text, the numeric code as a string, e.g.
                        // "-5", is passed to onFail instead.
                        if (TextUtils.isEmpty(errStr)) {
                            errStr = "" + baseResp.errCode;
                        }
                        callback.onFail(errStr);
                    }
                    break;
            }
        } else if (baseResp.getType() == 19) {
            com.chinaums.pppay.unify.UnifyPayPlugin.getInstance(App.getInstance())
                    .getWXListener()
                    .onResponse(App.getInstance(), baseResp);
        }

    }

    /**
     * 向微信注册应用，未安装微信时提示安装
     */
    private void registerWx() {

        String appId = AppConfig2.getAppId();

        api = WXAPIFactory.createWXAPI(App.getInstance(), appId);

        // Registration is attempted only here, from the constructor of the single instance, so it
        // is not retried if WeChat is installed later in the same process.
        if (!api.isWXAppInstalled()) {
            ToastUtils.init().defaultLongShow("请先安装微信客户端");
        } else {
            api.registerApp(appId);
        }
    }

    public void setCallback(WxResultListener callback) {
        this.callback = callback;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void sendRequest(SendMessageToWX.Req req) {
        if (null != api && null != req) {
            api.sendReq(req);
        }
    }
}
