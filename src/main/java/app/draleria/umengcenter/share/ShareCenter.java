/*
 * Process-wide singleton that routes a share to a per-platform IShareEngine, either through a
 * dialog or directly. A share call stores the context, content and caller callback in fields and
 * posts a timeout. The dialog's item click, or shareWithoutUI, picks the engine, may wait for a
 * WeChat image to be rendered, and runs the engine with the internal DefaultShareCallback. That
 * callback cancels the timeout, clears the stored state, and either forwards the status to the
 * caller or shows a toast. Because the state lives in the single instance, starting a new share
 * replaces the context, content and callback of any unfinished one.
 */
package app.draleria.umengcenter.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.draleria.bussinessutils.utils.LogUtil;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.share.engine.CopyUrlEngine;
import app.draleria.umengcenter.share.engine.IShareEngine;
import app.draleria.umengcenter.share.engine.QQShareEngine;
import app.draleria.umengcenter.share.engine.QRCodeShareEngine;
import app.draleria.umengcenter.share.engine.QZoneShareEngine;
import app.draleria.umengcenter.share.engine.SMSShareEngine;
import app.draleria.umengcenter.share.engine.SinaWeiboShareEngine;
import app.draleria.umengcenter.share.engine.WeChatCircleShareEngine;
import app.draleria.umengcenter.share.engine.WeChatShareEngine;
import app.draleria.umengcenter.share.view.DefaultItemDataGenerator;
import app.draleria.umengcenter.share.view.DefaultShareDialog;
import app.draleria.umengcenter.share.view.IShareUi;
import app.draleria.umengcenter.share.view.OnShareItemClickListener;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享
 */
public class ShareCenter {
    private static final String TAG = ShareCenter.class.getSimpleName();

    /**
     * Five minutes between timeout checks: 5 × 60 × 1000 = 300000 ms.
     */
    private static final Long TIME_OUT_DELAY = 5 * 60 * 1000L;
    private static ShareCenter sShareCenter;
    private Handler handler;
    /**
     * The constructor fills this with one engine for each of the eight Platform values;
     * registerPlatform can replace entries.
     */
    private Map<Platform, IShareEngine> shareEnginesByPlatform;

    /**
     * The internal DefaultShareCallback, which is handed to the engines in every share path; it is
     * not the caller's callback.
     */
    private ShareCallback shareCallback;

    /**
     * The caller's callback for the share in progress; it is null after clear.
     */
    private ShareCallback customerShareCallback;

    private ShareBean shareBean;

    private Context context;

    private ShareCenter() {
        shareCallback = new DefaultShareCallback();
        handler = new Handler(Looper.getMainLooper());
        shareEnginesByPlatform = new HashMap<>();
        shareEnginesByPlatform.put(Platform.WEIXIN, new WeChatShareEngine());
        shareEnginesByPlatform.put(Platform.WEIXIN_CIRCLE, new WeChatCircleShareEngine());
        shareEnginesByPlatform.put(Platform.QRCODE, new QRCodeShareEngine());
        shareEnginesByPlatform.put(Platform.COPY_URL, new CopyUrlEngine());
        shareEnginesByPlatform.put(Platform.SMS, new SMSShareEngine());
        shareEnginesByPlatform.put(Platform.QQ, new QQShareEngine());
        shareEnginesByPlatform.put(Platform.QZONE, new QZoneShareEngine());
        shareEnginesByPlatform.put(Platform.SINA, new SinaWeiboShareEngine());
    }

    /**
     * Creation is guarded by the class lock, so concurrent first calls still create a single
     * instance.
     */
    public static ShareCenter getInstance() {
        synchronized (ShareCenter.class) {
            if (sShareCenter == null) {
                sShareCenter = new ShareCenter();
            }
        }
        return sShareCenter;
    }

    /**
     * 内存清理
     */
    private void clear() {
        // Drops the references held for one share, so the singleton does not keep the Context once
        // the share ends.
        context = null;
        shareBean = null;
        customerShareCallback = null;
    }

    /**
     * Cancels the timeout, then clears state and hands the result to the caller's callback if
     * there is one, otherwise shows a toast and clears state.
     */
    final class DefaultShareCallback implements ShareCallback {

        @Override
        public void onShareComplete(final int status, Platform platform) {
            // removeCallbacks drops every pending post of the timeout, including extra copies
            // queued by repeated share calls.
            handler.removeCallbacks(shareTimeoutAction);
            if (customerShareCallback != null) {
                // The callback is copied to a local before clear nulls the field, so it can still
                // be called; when it runs, the shared state is already cleared.
                ShareCallback callback = customerShareCallback;
                clear();
                callback.onShareComplete(status, platform);
            } else {
                // The toast runs on the main thread through the handler. Statuses other than
                // success, cancel and failure, such as STATUS_COPY, show no toast but still clear
                // the state.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == STATUS_SUCCUSS) {
                            FToastUtils.init().show("分享成功");
                        } else if (status == STATUS_CANCEL) {
                            FToastUtils.init().show("取消分享");
                        } else if (status == STATUS_FAILD) {
                            FToastUtils.init().show("分享失败");
                        }
                        // On this toast path clear runs after the toast; with a customer callback
                        // the state is cleared before the callback is called.
                        clear();
                    }
                });
            }


        }
    }

    /**
     * Adds or replaces the engine for a platform. A null engine makes later shares on that
     * platform report STATUS_FAILD.
     */
    public void registerPlatform(Platform platform, IShareEngine engine) {
        shareEnginesByPlatform.put(platform, engine);
    }


    //使用默认的ShareDialog
    public void share(Context context, ShareBean shareBeanContent, ShareCallback shareCallback) {
        Platform[] platforms;
        // Uses the unfiltered WeChat, Moments and copy-link list with a null UI, so the default
        // dialog is shown.
        platforms = PlatformsCollection.getMainDefault();
        share(context, shareBeanContent, platforms, null, shareCallback);
    }


    /**
     * 分享机制
     *
     * @param context           上下文
     * @param shareBeanContent  分享内容
     * @param noPlatforms       不分享的平台
     * @param shareUi           使用的UI
     * @param shareCallback     分享回调
     */
    public void shareNotIncludeSpecifyPlatform(Context context, ShareBean shareBeanContent, Platform[] noPlatforms, IShareUi shareUi, ShareCallback shareCallback) {
        Platform[] allPlatforms = Platform.values();
        // The result array is sized as the total count minus the excluded count. For example, 8
        // values with {QQ, SINA} excluded gives 6 slots, filled in enum order.
        Platform[] resultPlatforms = new Platform[allPlatforms.length - noPlatforms.length];
        int j = 0;
        for (int i = 0; i < allPlatforms.length; i++) {
            boolean isExclude = false;
            for (int k = 0; k < noPlatforms.length; k++) {
                if (noPlatforms[k] == allPlatforms[i]) {
                    isExclude = true;
                    break;
                }
            }
            if (!isExclude) {
                resultPlatforms[j] = allPlatforms[i];
                j++;
                // Stops scanning once the array is full, so later enum values are not examined.
                if (j == resultPlatforms.length){
                    break;
                }
            }
        }
        share(context, shareBeanContent, resultPlatforms, shareUi, shareCallback);
    }

    public void shareNotIncludeSpecifyPlatform(Context context, ShareBean shareBeanContent, Platform[] noPlatforms, ShareCallback callback) {
        shareNotIncludeSpecifyPlatform(context, shareBeanContent, noPlatforms, null, callback);
    }


    public void share(Context context, ShareBean content, Platform[] platforms, IShareUi shareDialog, ShareCallback shareCallback) {
        // The timeout is posted before anything else, even when the platform list is empty and the
        // share fails at once; that failure path removes it again through DefaultShareCallback.
        handler.postDelayed(shareTimeoutAction, TIME_OUT_DELAY);
        this.context = context;
        shareBean = content;
        customerShareCallback = shareCallback;
        // A null or empty list reports STATUS_FAILD with a null platform through the internal
        // callback, which forwards it to the caller's callback stored just above.
        if (platforms == null || platforms.length == 0) {
            LogUtil.e(TAG, "没有可分享的平台");
            this.shareCallback.onShareComplete(ShareCallback.STATUS_FAILD, null);
        } else {
            // With no UI given, a DefaultShareDialog is built for the context. In either case,
            // clicks come back through shareItemClickListener.
            if (shareDialog == null) {
                shareDialog = new DefaultShareDialog(context, new DefaultItemDataGenerator());
            }
            shareDialog.setOnShareItemClickListener(shareItemClickListener);
            shareDialog.show(platforms);
        }

    }


    public void shareWithoutUI(Context context, Platform shareMedia, ShareBean content, ShareCallback customeShareCallback) {
        handler.postDelayed(shareTimeoutAction, TIME_OUT_DELAY);
        // Unlike share, this path does not store the content in the shareBean field; the engine
        // and the image callback use the content passed in.
        final IShareEngine shareEngine = shareEnginesByPlatform.get(shareMedia);
        this.customerShareCallback = customeShareCallback;
        this.context = context;
        if (shareEngine == null) {
            LogUtil.e(TAG, "没找到对应的分享引擎");
            shareCallback.onShareComplete(ShareCallback.STATUS_FAILD, shareMedia);
        } else {
            final ShareBean shareBean = content;
            final Context temp = context;
            boolean isWeChatPlatForm = false;
            if (shareMedia.equals(Platform.WEIXIN) || shareMedia.equals(Platform.WEIXIN_CIRCLE))
                isWeChatPlatForm = true;
            // For WEIXIN or WEIXIN_CIRCLE with a ViewToBitmapCallback, the share waits for onEnd.
            // A failed render shares the content unchanged, and a successful one with a non-empty
            // URL shares only the image. Success with an empty URL shows a toast and calls no
            // engine, so no callback runs and only the timeout is left to clear the state.
            if (isWeChatPlatForm && content.getViewToBitmapCallback() != null) {
                content.getViewToBitmapCallback().onStart(shareMedia); //处理图片
                content.getViewToBitmapCallback().setViewToBitmapEndCallback(new ViewToBitmapCallback.ViewToBitmapEndCallback() {
                    @Override
                    public void onEnd(boolean isSuc, String imageUrl) {
                        if (!isSuc) {
                            shareEngine.share(temp, shareBean, shareCallback);
                        } else {
                            if (isSuc && !StringUtils.isEmpty(imageUrl)) {
                                // The bean is changed in place, so the caller's object keeps the
                                // image URL and the emptied text fields after the share.
                                shareBean.setImageDesc(imageUrl);
                                shareBean.setTargetUrl("");
                                shareBean.setTitle("");
                                shareBean.setContent("");
                                shareEngine.share(temp, shareBean, shareCallback);
                            } else {
                                FToastUtils.init().show("图片生成失败");
                            }
                        }
                    }
                });
            } else {
                shareEngine.share(context, content, shareCallback);
            }
        }
    }


    private OnShareItemClickListener shareItemClickListener = new OnShareItemClickListener() {

        @Override
        public void onShareItemClick(Platform platform) {
            // Uses the context and shareBean fields stored by the share call that opened the
            // dialog.
            IShareEngine shareEngine = shareEnginesByPlatform.get(platform);
            if (shareEngine == null) {
                if (shareCallback != null) {
                    LogUtil.e(TAG, "没找到对应的分享引擎");
                    shareCallback.onShareComplete(ShareCallback.STATUS_FAILD, platform);
                }
            } else {
                final IShareEngine temp = shareEngine;
                boolean isWeChatPlatForm = false;
                if (platform.equals(Platform.WEIXIN) || platform.equals(Platform.WEIXIN_CIRCLE))
                    isWeChatPlatForm = true;
                // The same image-first path as in shareWithoutUI, applied to the stored shareBean.
                if (isWeChatPlatForm && shareBean.getViewToBitmapCallback() != null) {
                    shareBean.getViewToBitmapCallback().onStart(platform);
                    shareBean.getViewToBitmapCallback().setViewToBitmapEndCallback(new ViewToBitmapCallback.ViewToBitmapEndCallback() {
                        @Override
                        public void onEnd(boolean isSuc, String imageUrl) {
                            if (!isSuc) {
                                temp.share(context, shareBean, shareCallback);
                                LogUtil.d("viewToBitmap", "onNormalShare onEnd");
                            } else {
                                if (isSuc && !StringUtils.isEmpty(imageUrl)) {
                                    shareBean.setImageDesc(imageUrl);
                                    shareBean.setTargetUrl("");
                                    shareBean.setTitle("");
                                    shareBean.setContent("");
                                    temp.share(context, shareBean, shareCallback);
                                    LogUtil.d("viewToBitmap", "onViewToBitmapShare onEnd");
                                } else {
                                    FToastUtils.init().show("图片生成失败");
                                }
                            }
                        }
                    });
                } else {
                    temp.share(context, shareBean, shareCallback);
                }
            }
        }
    };


    //超时后清理相关变量
    private Runnable shareTimeoutAction = new Runnable() {
        @TargetApi(17)
        @Override
        public void run() {
            // A non-Activity or already cleared context has its state cleared at the first check,
            // five minutes after the share started.
            if (context == null || !(context instanceof Activity)) {
                clear();
                return;
            }
            //Activity 销毁
            Activity activity = (Activity) context;
            // isDestroyed needs API 17, which the TargetApi annotation declares. A destroyed
            // Activity has its state cleared.
            if (activity.isDestroyed()) {
                clear();
                return;
            }

            // While the Activity is alive, the check re-posts itself every five minutes. State for
            // an unfinished share therefore stays until the Activity is destroyed or a result
            // arrives.
            handler.postDelayed(shareTimeoutAction, TIME_OUT_DELAY);

        }
    };

}
