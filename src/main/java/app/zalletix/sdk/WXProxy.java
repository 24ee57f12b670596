/*
 * Lazily creates one process-wide wrapper around the WeChat IWXAPI, registering the app id at
 * construction, and routes WeChat responses. Share results go to the single registered
 * ShareResponseCallBack, and type-19 responses go to UnifyPayPlugin's WeChat listener. Callers
 * register a callback, send through sendReq, and call release to drop the callback and unregister.
 */
package app.zalletix.sdk;

import android.text.TextUtils;

import app.zalletix.common.App;
import app.zalletix.common.Constants;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享功能管理
 */

public class WXProxy {
    private final String TAG=getClass().getSimpleName();
    /**
     * volatile so the double-checked locking in getInstance never exposes a partly built instance
     * to another thread.
     */
    private static volatile WXProxy instance;
    private IWXAPI api;
    private ShareResponseCallBack shareResponseCallBack;

    private WXProxy() {
        regToWx();
    }


    public static WXProxy getInstance() {
        //防止多线程并发获取实例
        if (instance==null){
            synchronized (WXProxy.class){
                if (instance==null){
                    instance=new WXProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Runs only from the constructor, so the install check and registration happen once per
     * instance; when WeChat is missing, api is still created but registerApp is skipped and a
     * toast is shown.
     */
    private void regToWx() {
        final String APP_ID = Constants.getWxAppId();

        // 通过WXAPIFactory工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(App.getContext(), APP_ID);

        //查询是否安装微信
        if (!api.isWXAppInstalled()) {
            FToastUtils.init().showLong("请先安装微信客户端");
            return;
        }

        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
    }


    public void onWxResponse(BaseResp baseResp){
        // 2：分享消息的回调；19：银联支付（打开小程序）的回调
        if(baseResp.getType() == 2){
            String  errorMsg;
            // Java matches cases regardless of their order, so default covers every code other
            // than user cancel and OK; for example, errCode -3 with an empty errStr calls
            // onFail("-3").
            switch (baseResp.errCode){
                default:
                    if (shareResponseCallBack!=null){
                        errorMsg = baseResp.errStr;
                        if (TextUtils.isEmpty( errorMsg )){
                            errorMsg = baseResp.errCode + "";
                        }
                        shareResponseCallBack.onFail(errorMsg);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (shareResponseCallBack!=null){
                        shareResponseCallBack.onCancel();
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if (shareResponseCallBack!=null){
                        shareResponseCallBack.onSuccess();
                    }
                    break;
            }

        }else if (baseResp.getType() == 19){
            UnifyPayPlugin.getInstance(App.getContext()).getWXListener().onResponse(App.getContext(), baseResp);
        }
    }

    /**
     * Holds a single callback: a later registration replaces the earlier one, and null turns off
     * share notifications.
     */
    public void registerShareResponseCallBack(ShareResponseCallBack shareResponseCallBack){
        this.shareResponseCallBack=shareResponseCallBack;
    }


    public IWXAPI getApi() {
        return api;
    }

    public void sendReq(final SendMessageToWX.Req req){
        if (api != null && req != null) {
            api.sendReq(req);
        }
    }

    /**
     * The singleton and its api stay in place afterwards, so getApi still returns the unregistered
     * api.
     */
    public void release(){
        //回调置空
        shareResponseCallBack=null;
        //注销应用
        if (api != null) {
            api.unregisterApp();
        }
    }


}
