/*
 * A bridge object exposed to WebView JavaScript, so page scripts can call each
 * @JavascriptInterface method. The methods relay to SDKCoreManager. OpenDialog and Openkeyboard do
 * nothing, and OpenLorroLorPage acts only for "leavemsg".
 */
package cn.lorrolor.hypermedia.configs;

import android.webkit.JavascriptInterface;

import cn.lorrolor.manager.SDKCoreManager;

public class HyperJavascript {
    int clicknum = 0;

    @JavascriptInterface
    public void OpenWebUrl(String msg) {
        SDKCoreManager.getInstance().setHyperMsg(msg);
    }

    @JavascriptInterface
    public void OpenOtherPage(String data) {
        try {
            // Exceptions from the handler are caught and printed, so they do not propagate back
            // through the bridge call.
            SDKCoreManager.getInstance().setHyper4OpenOtherPage(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void OpenDialog(String data) {
        //打开对话 type lable 1 打开对话 2 打开邀请
    }

    @JavascriptInterface
    public void Openkeyboard(String data) {
        //打开键盘 type lable 1 打开 2 收回
    }

    @JavascriptInterface
    public void OpenLorroLorPage(String page) {
        //打开站内页面 ntpage lable leavemsg? apprise
        if (page.equals("leavemsg")) {
            // "leavemsg" goes through the same setHyperMsg path as OpenWebUrl, with that word
            // itself as the message.
            SDKCoreManager.getInstance().setHyperMsg("leavemsg");
        }
        if (page.equals("apprise")) {
        }
    }

    @JavascriptInterface
    public void SendMessage(int contentype, int content_type, String msg) {
        // Only msg is used; the two integer type arguments are ignored.
        SDKCoreManager.getInstance().sendHyperText(msg);
    }
}
