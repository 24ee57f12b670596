/*
 * Singleton that runs one share at a time. share stores the context, content and caller listener,
 * shows the platforms in a panel (a DialogSharePanel by default) and arms a timeout. A panel click
 * runs the platform's engine, or the content's own action for WeChat. Results come back through
 * DefaultShareResultListener, which cancels the timeout, then either passes the result on to the
 * caller or shows a toast, and clears the stored state. Result codes are 0 for success, 1 for
 * failure and 2 for cancel.
 */
package app.draleria.umengcenter.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.draleria.bussinessutils.utils.ToastUtils;

import app.draleria.umengcenter.engine.CopyLinkEngine;
import app.draleria.umengcenter.engine.QrCodeEngine;
import app.draleria.umengcenter.engine.ShareEngine;
import app.draleria.umengcenter.engine.WechatEngine;
import app.draleria.umengcenter.engine.WechatMomentsEngine;
import app.draleria.umengcenter.panel.DefaultItemResolver;
import app.draleria.umengcenter.panel.DialogSharePanel;
import app.draleria.umengcenter.panel.OnShareItemClickListener;
import app.draleria.umengcenter.panel.SharePanel;

import java.util.HashMap;
import java.util.Map;

public class ShareManager {

    private Context context;
    private ShareContent content;
    private ShareResultListener resultListener;

    private static ShareManager instance;

    /**
     * 1000 * 5 * 60 = 300000 ms, which is five minutes.
     */
    private static final Long SHARE_TIMEOUT_MS = 1000 * 5*60L;
    private Runnable timeoutTask = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void run() {
            // On timeout, state is dropped only if there is no Activity or the Activity was
            // destroyed. While the Activity lives, the check is re-armed every five minutes.
            if(context == null || !(context instanceof Activity)){
                resetState();
            }else{
                final Activity activity = (Activity)context;
                if(activity.isDestroyed()){
                    resetState();
                }else{
                    handler.postDelayed(timeoutTask,SHARE_TIMEOUT_MS);
                }
            }
        }
    };

    private void resetState(){
        this.context = null;
        this.content = null;
        this.resultListener = null;
    }

    private OnShareItemClickListener itemClickListener = new OnShareItemClickListener() {
        @Override
        public void onItemClicked(SharePlatform platform) {
            final ShareEngine engine = engines.get(platform);
            if(engine == null){
                //找不到分享的渠道
                if(defaultListener != null){
                    Log.e(ShareManager.class.getSimpleName(),"没找到对应的分享引擎");
                    defaultListener.onShareResult(1,platform);
                }
                return;
            }
            final boolean isWxPlat = (platform.equals(SharePlatform.WEIXIN)||platform.equals(SharePlatform.WEIXIN_CIRCLE));
            // Non-WeChat platforms, and WeChat without a custom action, go to the engine with
            // defaultListener. A custom action gets an empty ShareActionListener, and it is set
            // only after execute returns.
            if(!isWxPlat || content.getAction() == null){
               engine.share(context,content,defaultListener);
            }else{
                content.getAction().execute(platform);
                content.getAction().setListener(new ShareAction2.ShareActionListener() {});
            }
        }
    };

    private Handler handler = new Handler(Looper.getMainLooper());

    private ShareResultListener defaultListener = new DefaultShareResultListener();

    final class DefaultShareResultListener implements ShareResultListener{
        @Override
        public void onShareResult(final int result, SharePlatform platform) {
            handler.removeCallbacks(timeoutTask);
            // With a caller listener, state is reset before the listener is called.
            if(resultListener != null){
                // The listener is copied first because resetState nulls the field. Resetting
                // before the call lets the caller start a new share inside its callback without
                // that share's state being wiped.
                final ShareResultListener listener = resultListener;
                resetState();
                listener.onShareResult(result,platform);
            }else{
                // Without a caller listener, the toast is posted to the main thread and state is
                // cleared only when it runs; any other result code shows nothing.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == 0) {
                            ToastUtils.init().show("分享成功");
                        } else if (result == 2) {
                            ToastUtils.init().show("取消分享");
                        } else if (result == 1) {
                            ToastUtils.init().show("分享失败");
                        }
                        resetState();
                    }
                });
            }
        }
    }

    private Map<SharePlatform,ShareEngine> engines = new HashMap<>();

    private ShareManager(){
        engines.put(SharePlatform.WEIXIN,new WechatEngine());
        engines.put(SharePlatform.WEIXIN_CIRCLE,new WechatMomentsEngine());
        engines.put(SharePlatform.QRCODE,new QrCodeEngine());
        engines.put(SharePlatform.COPY_URL,new CopyLinkEngine());
    }

    public static ShareManager getInstance(){
        synchronized (ShareManager.class){
            if(instance == null){
                instance = new ShareManager();
            }
        }
        return instance;
    }

    /**
     * Each call overwrites the single instance's context, content and listener, so a second share
     * replaces the state of the first.
     */
    public void share(final Context ctx,final ShareContent content,SharePlatform[] platforms,SharePanel panel,ShareResultListener resultListener){
        // 开始倒计时
        handler.postDelayed(timeoutTask,SHARE_TIMEOUT_MS);
        this.context = ctx;
        this.content = content;
        this.resultListener = resultListener;
        // Null or empty platforms fail at once with result 1 and a null platform, which also
        // cancels the timeout just posted.
        if(platforms == null || platforms.length == 0){
            Log.e(ShareManager.class.getSimpleName(),"没有可分享的平台");
            defaultListener.onShareResult(1,null);
            return;
        }
        if(panel == null){
            panel = new DialogSharePanel(ctx,new DefaultItemResolver());
        }
        panel.setOnShareItemClickListener(this.itemClickListener);
        panel.setItems(platforms);
    }
}
