// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served.
// A WebView whose page calls named Java handlers through window.WebViewJavascriptBridge
// .callHandler(name, data, callbackId), and whose Java side calls the page's handlers the same way.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler;
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // The library carries messages in URLs its client intercepts; here the page reaches Java
        // through this exposed object instead, and nothing injects a bridge script, so the page
        // must define WebViewJavascriptBridge itself.
        addJavascriptInterface(new JsSide(), "WebViewJavascriptBridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) messageHandlers.put(handlerName, handler);
    }

    public void unregisterHandler(String handlerName) {
        messageHandlers.remove(handlerName);
    }

    public void send(String data) {
        callHandler(null, data, null);
    }

    /** Calls the page's handler; its answer comes back through WebViewJavascriptBridgeNative.respond. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = "";
        if (callBack != null) {
            callbackId = "java_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, callBack);
        }
        String script = "window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(handlerName == null ? "" : handlerName) + "," + JSONObject.quote(data == null ? "" : data)
                + "," + JSONObject.quote(callbackId) + ")";
        evaluateJavascript(script, null);
    }

    private class JsSide {
        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(() -> {
                BridgeHandler handler = messageHandlers.containsKey(handlerName) ? messageHandlers.get(handlerName) : defaultHandler;
                if (handler == null) return;
                handler.handler(data, responseData -> evaluateJavascript(
                        "window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleResponseFromNative("
                                + JSONObject.quote(callbackId == null ? "" : callbackId) + ","
                                + JSONObject.quote(responseData == null ? "" : responseData) + ")", null));
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(() -> {
                CallBackFunction function = responseCallbacks.remove(callbackId);
                if (function != null) function.onCallBack(data);
            });
        }
    }
}
