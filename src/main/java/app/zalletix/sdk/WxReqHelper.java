/*
 * Builds SendMessageToWX requests for WeChat mini-program and webpage shares, shrinking thumbnails
 * by re-scaling until the encoded image fits a size limit. dealBmp hands its result back through
 * the picByte field, so each build method calls it and then reads picByte at once; concurrent
 * builds on one helper would overwrite each other's picByte. createCommonReq fills the
 * transaction, message and scene, and reCreateReq copies a request to another scene.
 */
package app.zalletix.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.R;
import app.zalletix.common.App;
import app.draleria.bussinessutils.utils.BmpUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 微信分享构造对象
 */

public class WxReqHelper {
    /**
     * Source-only and with no members, it marks the int scene parameters for readers but checks no
     * values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SceneType {

    }

    private final String TAG = getClass().getSimpleName();


    private byte[] picByte;
    private Gson gson;

    public SendMessageToWX.Req buildWXminiProgramObj(String h5Url, String fullPagePath, String title, Bitmap thumbBmp) {
        if (gson==null)gson=new Gson();
        picByte=null;

        final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // An empty or null h5Url falls back to a fixed page URL; fullPagePath is passed through
        // unchecked.
        miniProgramObj.webpageUrl =TextUtils.isEmpty(h5Url) ? "http://www.qq.com" : h5Url;
        miniProgramObj.miniprogramType=0;
        miniProgramObj.userName = App.getContext().getString(R.string.WX_APP_ID);
        miniProgramObj.path=fullPagePath;
        Log.e(TAG,miniProgramObj.path);

        WXMediaMessage msg=new WXMediaMessage(miniProgramObj);
        //小程序标题
        msg.title = title;
        if (thumbBmp != null) {
            //压缩至128k以内
            dealBmp(thumbBmp, 1.5f, 128);
            msg.thumbData = picByte;
        }else{
            // A zero-length array rather than null is sent when no thumbnail is given.
            msg.thumbData="".getBytes();
        }

        return createCommonReq("miniProgram", msg, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 图片压缩适配
     * @param thumbBmp
     * @param sizeStep
     * @param byteKLimit
     */
    private void dealBmp(Bitmap thumbBmp, float sizeStep, int byteKLimit) {
        // Each call scales from the original bitmap, not from the previous result, and only the
        // temporary copy is recycled, so the caller's bitmap is left intact.
        Bitmap tempBmp = Bitmap.createScaledBitmap(thumbBmp, (int) (thumbBmp.getWidth() / sizeStep), (int) (thumbBmp.getHeight() / sizeStep), false);

        byte[] bytes=BmpUtils.bmpToByteArray(tempBmp, 50);
        tempBmp.recycle();

        // Integer KB, so the accepted size is strictly below the limit: with limit 128, 140000
        // bytes gives 136 and retries at step 2.0, an exact 128 retries at step 1.6, and 127 is
        // kept.
        int size=bytes.length / 1024;
        Log.e(TAG,"size大小："+ size+",是否thumb符合："+(size <= byteKLimit));
        if (size>=byteKLimit){
            //递归 压缩size
            dealBmp(thumbBmp, size == byteKLimit?0.1f+sizeStep:0.5f+sizeStep,byteKLimit);
        }else{
            picByte=bytes;
        }

    }


    public SendMessageToWX.Req buildWXWebPageObj(String url, String title, String desc, Bitmap thumbBmp, @SceneType int scene) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage mediaMessage = new WXMediaMessage(webPage);
        mediaMessage.title = title;
        mediaMessage.description = desc;
        //设置缩略图
        if (thumbBmp != null) {
            //压缩至32k以内
            dealBmp(thumbBmp, 1.5f,32);
            mediaMessage.thumbData = picByte;
        }else{
            mediaMessage.thumbData="".getBytes();
        }
        //构造一个Req
        return createCommonReq("webpage", mediaMessage, scene);
    }


    /**
     * 构造公用请求对象
     */
    public SendMessageToWX.Req createCommonReq(String transation, WXMediaMessage mediaMessage, @SceneType int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于标识一个请求
        req.transaction = transation;
        //发送的消息对象
        req.message = mediaMessage;
        //发送到聊天界面 — WXSceneSession, 发送到朋友圈 — WXSceneTimeline, 添加到微信收藏 — WXSceneFavorite
        req.scene = scene;
        return req;
    }

    /**
     * 重构公用请求对象
     */
    public SendMessageToWX.Req reCreateReq(SendMessageToWX.Req oldReq, @SceneType int newScene) {
        // Copies the transaction, userOpenId and the message reference, so the old and new
        // requests share one WXMediaMessage; oldReq must not be null.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = oldReq.transaction;
        req.message = oldReq.message;
        req.scene = newScene;
        req.userOpenId = oldReq.userOpenId;
        return req;
    }



}
