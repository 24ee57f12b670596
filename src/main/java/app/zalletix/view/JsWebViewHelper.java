/*
 * Wraps a BridgeWebView for page loading and teardown, and builds it through a nested Builder that
 * registers named JavaScript bridge handlers. Builder.setWebView has to come before any addHandler
 * call, since each addHandler registers on the stored view at once. Every registration routes
 * through dispatch, which looks the handler up in the builder's map at call time. A one-time
 * handler is therefore dropped after its first run, and later calls from the page find nothing and
 * never answer their callback.
 */
package app.zalletix.view;

import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 建造者模式
 */
public class JsWebViewHelper {

    private BridgeWebView webView;
    private WebSettings settings;

    public interface JsHandler {
        void handle(String method, String data, CallBackFunction callback);
    }

    public JsWebViewHelper(BridgeWebView webView) {
        this.webView = webView;
        initSettings();
    }

    private void initSettings() {
        // Fails with NullPointerException at construction when the builder was never given a view.
        Objects.requireNonNull(getWebView());
        settings = getWebView().getSettings();
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    public void loadUrl2(String url) {
        Objects.requireNonNull(getWebView());
        getWebView().loadUrl(url);
    }

    public void destroy2() {
        if (getWebView() != null) {
            getWebView().destroy();
        }
    }

    public static class Builder {

        private BridgeWebView webView;

        public Builder setWebView(BridgeWebView webView) {
            this.webView = webView;
            return this;
        }

        /**
         * Keyed by method name; adding the same name again replaces the handler.
         */
        private ConcurrentHashMap<String, JsHandler> handlers = new ConcurrentHashMap<>();


        public Builder addHandler(String method, JsHandler handler) {
            return addHandler(method, handler, false);
        }

        public Builder addHandler(final String method, JsHandler handler, final boolean isOneTime) {
            handlers.put(method, handler);
            webView.registerHandler(method, (data, callback) -> dispatch(method, isOneTime, data, callback));
            return Builder.this;
        }

        private void dispatch(String method, boolean isOneTime, String data, CallBackFunction callback) {
            JsHandler jsHandler = handlers.get(method);
            if (jsHandler != null) {
                jsHandler.handle(method, data, callback);
                if (isOneTime) {
                    handlers.remove(method);
                }
            }
        }

        public JsWebViewHelper build() {
            return new JsWebViewHelper(webView);
        }
    }
}
