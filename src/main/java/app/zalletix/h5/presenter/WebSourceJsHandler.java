/*
 * Pulls values out of the loaded page and hands them to a WebSourceLoader on the UI thread. Each
 * get method runs script in the WebView that reads one element, either the title tag or a hidden
 * input, and sends its value back to showSource with a type code, which must match a case in
 * showSource's switch. The script reaches this object as window.local_obj, so it has to be added
 * to the WebView under that name, and setWebSourceLoader has to be called before any value comes
 * back.
 */
package app.zalletix.h5.presenter;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.draleria.bussinessutils.utils.StringUtils;

public class WebSourceJsHandler {
    private static final String TAG = WebSourceJsHandler.class.getName();

    /**
     * Codes shared between the scripts built in the get methods and the switch in showSource; a
     * code changed in one place must change in the other.
     */
    private static final int SOURCE_TYPE_TITLE = 1;
    private static final int SOURCE_TYPE_SHARE_CONTENT = 2;
    private static final int SOURCE_TYPE_SHARE_PIC_URL = 3;
    private static final int SOURCE_TYPE_LIKE = 4;
    private static final int SOURCE_TYPE_APP_TITLE = 6;
    private static final int SOURCE_TYPE_TARGET_URL = 7;
    private static final int SOURCE_TYPE_SHARE_TITLE = 5;

    private WebView webView;
    private Activity activity;
    private WebSourceLoader sourceLoader;

    public WebSourceJsHandler(@NonNull WebView webView, @NonNull Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setWebSourceLoader(WebSourceLoader sourceLoader) {
        this.sourceLoader = sourceLoader;
    }

    @JavascriptInterface
    public void showSource(final int type, final String value) {
        // Null or empty values are dropped here, so the loader is never called for them.
        if (StringUtils.isEmpty(value)) {
            return;
        }
        // Bridge calls arrive on a background thread, so the loader callbacks are moved to the UI
        // thread, where views may be updated.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case SOURCE_TYPE_TITLE:
                        sourceLoader.loadTitle(value);
                        Log.d(TAG, "showSource title:" + value);
                        break;
                    case SOURCE_TYPE_SHARE_TITLE:
                        sourceLoader.loadShareTitle(value);
                        Log.d(TAG, "showSource shareTitle:" + value);
                        // falls through: the share title is also passed on as share content
                    case SOURCE_TYPE_SHARE_CONTENT:
                        sourceLoader.loadShareContent(value);
                        Log.d(TAG, "showSource shareContent:" + value);
                        break;
                    case SOURCE_TYPE_SHARE_PIC_URL:
                        sourceLoader.loadSharePic(value);
                        Log.d(TAG, "showSource picUrl:" + value);
                        break;
                    case SOURCE_TYPE_LIKE:
                        // Only "true" in any letter case, ignoring surrounding spaces, counts as
                        // liked; " TRUE " gives true, while "yes" or "1" give false.
                        boolean like = value.trim().equalsIgnoreCase("true");
                        sourceLoader.loadLike(like);
                        Log.d(TAG, "showSource like:" + value);
                        break;
                    case SOURCE_TYPE_APP_TITLE:
                        sourceLoader.loadAppTitle(value);
                        Log.d(TAG, "showSource appTitle:" + value);
                        break;
                    case SOURCE_TYPE_TARGET_URL:
                        sourceLoader.loadShareTargetUrl(value);
                        Log.d(TAG, "showSource shareUrl:" + value);
                        break;
                }
            }
        });
    }

    /**
     * 调用H5端方法，获取H5端标题
     */
    public void getTitle() {
        // A javascript: URL runs the script in the current page; if the page has no title element,
        // reading innerHTML throws inside the script and showSource is never called.
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_TITLE + ", document.getElementsByTagName('title')[0].innerHTML);");
    }

    public void getShareTitle() {
        // Reads a hidden input's value by its id; the remaining get methods follow the same
        // pattern, each with its own element id and type code.
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_SHARE_TITLE + ", document.getElementById('hidAppShareTitle').value);");
    }

    public void getShareContent() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_SHARE_CONTENT + ", document.getElementById('hidAppShareContent').value);");
    }

    public void getSharePicUrl() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_SHARE_PIC_URL + ", document.getElementById('hidAppSharePicUrl').value);");
    }

    public void getShareTargetUrl() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_TARGET_URL + ", document.getElementById('hidAppShareUrl').value);");
    }

    /**
     * The value comes back as text and is turned into a boolean only in showSource.
     */
    public void getLike() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_LIKE + ", document.getElementById('hidAppLike').value);");
    }

    public void getAppTitle() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_APP_TITLE + ", document.getElementById('hidAppTitle').value);");
    }
}
