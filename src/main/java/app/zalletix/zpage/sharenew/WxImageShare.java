/*
 * Sends a bitmap through WxApiManager as an image message to the timeline scene. It returns
 * without sending anything when the bitmap is null. Each request carries a transaction string
 * built from a type prefix and the current time in milliseconds.
 */
package app.zalletix.zpage.sharenew;

import android.graphics.Bitmap;

import app.zalletix.sdk.WxApiManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * 微信分享图片
 */

public class WxImageShare {

    public static int imageWidth = 1125;
    public static int imageHeight = 2001;

    /**
     * Gives a transaction id such as "img" followed by the current milliseconds. A null type gives
     * just the milliseconds.
     */
    private static String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void shareImage(Bitmap bitmap, WxApiManager wxApi) {
        // A null bitmap ends the call quietly, without an error or any result callback.
        if (bitmap == null){
            return;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // The scene is always the timeline here, unlike the mini-program shares that
        // ShareNewActivity sends.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendRequest(req);
    }

}
