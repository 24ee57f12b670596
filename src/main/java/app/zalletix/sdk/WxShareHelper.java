/*
 * Builds WeChat share requests for a mini-program or a web page, shrinking the thumbnail to a size
 * limit first. compressThumb leaves its result in the thumbData field, and the build methods then
 * copy it into the message, so one helper must not be used by two threads at once. buildReq fills
 * the common request fields, and copyReq retargets an existing request to another scene.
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

/**
 * @Description 微信分享建立模块
 */

public class WxShareHelper {
    /**
     * Output slot of compressThumb; buildMiniProgramReq clears it first, so after a thumbnail that
     * needed no shrinking it stays null.
     */
    private byte[] thumbData;

    private final String tag = getClass().getSimpleName();
    private Gson gson;

    public byte[] getThumbData() {
        return thumbData;
    }

    /**
     * 微信小程序
     *
     * @param webUrl      旧版本兼容的链接，低版本不支持小程序 转链接到网页打开
     * @param path        小程序路径
     * @param title       标题
     * @param bitmap      缩略图
     */
    public SendMessageToWX.Req buildMiniProgramReq(String webUrl, String path, String title, Bitmap bitmap) {
        if (null == gson) {
            gson = new Gson();
        }
        thumbData = null;
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = TextUtils.isEmpty(webUrl)? "http://www.qq.com":webUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = App.getInstance().getString(R.string.WX_APP_ID); // 小程序原始id
        miniProgramObj.path = path;// 小程序页面路径；
        Log.e(tag,miniProgramObj.path);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title; // 小程序消息title

        if (null != bitmap) {
            // Size is measured at encode quality 100, and only 128 KB or more triggers
            // compression; e.g. 131,000 bytes gives 127 by integer division and is sent as is.
            byte[] bmpToByteArray = BmpUtils.bmpToByteArray(bitmap, 100);
            if (bmpToByteArray.length / 1024 >= 128) {
                compressThumb(bitmap, 1.5f, 128);
                msg.thumbData = thumbData;
            } else {
                msg.thumbData = bmpToByteArray;
            }

        }else {
            msg.thumbData="".getBytes();
        }
        SendMessageToWX.Req req = buildReq("miniProgram", msg, SendMessageToWX.Req.WXSceneSession);
        return req;
    }

    /**
     * 逐步缩小图片，直到压缩后的大小小于目标大小，结果存入thumbData
     *
     * @param bitmap 原图
     * @param size   缩小倍数
     * @param tempM  目标大小（kb）
     */
    public void compressThumb(Bitmap bitmap, float size, int tempM) {
        // Each pass scales the original bitmap, not the previous result, by 1/size; e.g. 1000x800
        // at 1.5 becomes 666x533.
        Bitmap resize = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / size), (int) (bitmap.getHeight() / size), false);
        byte[] bmpToByteArray = BmpUtils.bmpToByteArray(resize, 50);
        resize.recycle();
        int kb = bmpToByteArray.length / 1024;
        Log.e(tag, "size大小：" + kb + ",是否thumb符合：" + (kb <= tempM));

        if (kb < tempM) {
            thumbData = bmpToByteArray;
        } else {
            // The divisor grows by 0.5 per pass, or by 0.1 when the rounded size equals the target
            // exactly; e.g. with target 128, a 300 KB result at 1.5 retries at 2.0. Recursion ends
            // only when a pass comes in under tempM.
            compressThumb(bitmap, kb == tempM ? size + 0.1f : size + 0.5f, tempM);
        }
    }

    public SendMessageToWX.Req buildWebpageReq(String webpageUrl, String title, String desc, Bitmap bitmap, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (null != bitmap) {
            // Web page thumbnails are always recompressed to under 32 KB, even when they are
            // already small.
            compressThumb(bitmap, 1.5f, 32);
            msg.thumbData = thumbData;
        }else {
            msg.thumbData = "".getBytes();
        }
        SendMessageToWX.Req req = buildReq("webpage", msg, scene);
        return req;
    }

    public SendMessageToWX.Req buildReq(String transaction, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = scene;
        return req;
    }

    public SendMessageToWX.Req copyReq(SendMessageToWX.Req from, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = from.transaction;
        // The new request shares the same message object, so a change to one request's message
        // also shows in the other.
        req.message = from.message;
        req.scene = scene;
        req.userOpenId = from.userOpenId;
        return req;
    }
}
