/*
 * Both constructors call secure right after the WebView is built, so every instance starts with
 * these settings, whether it is made in code or inflated.
 */
package cn.lorrolor.security.api.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The chat's web view for hyper-media messages: file access and saved passwords are off, and the
 * platform's old accessibility bridges are removed.
 */
public class SafeWebView extends WebView {

    public SafeWebView(Context context) {
        super(context);
        secure();
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        secure();
    }

    private void secure() {
        WebSettings s = getSettings();
        // Pages loaded here can't read file: URLs from the device.
        s.setAllowFileAccess(false);
        s.setSavePassword(false);
        // Removes the bridge names by name. It runs in every instance whether or not anything
        // added them.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
