/*
 * Wraps a jsbridge BridgeWebView so native code can register handlers that JavaScript calls, call
 * handlers in the page, load URLs and destroy the view. The nested Builder must get the view
 * through addBridgeWebView before any addRegisterHandler call, because each registration calls
 * registerHandler on that view at once. build then wraps the same view and caches its WebSettings.
 * Handlers sit in a ConcurrentHashMap keyed by name and are looked up when JavaScript calls, so
 * registering a name again replaces its handler in the map, and a one-shot handler stops answering
 * after its first call.
 */
package app.zalletix.view;

import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class BridgeWebViewBuilder {

    private BridgeWebView bridgeWebView;
    private WebSettings webSettings;

    public BridgeWebViewBuilder(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
        initWebSetting();
    }

    private void initWebSetting() {
        // Calling build before a view was set fails here with NullPointerException.
        Objects.requireNonNull(getBridgeWebView());
        webSettings = getBridgeWebView().getSettings();
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }

    public void sendH5Message(String handlerName, String data, CallBackFunction callBack) {
        Objects.requireNonNull(getBridgeWebView());
        getBridgeWebView().callHandler(handlerName, data, callBack);
    }

    public void loadUrl(String url) {
        Objects.requireNonNull(getBridgeWebView());
        getBridgeWebView().loadUrl(url);
    }

    public void destroy() {
        if (getBridgeWebView() != null) {
            getBridgeWebView().destroy();
        }
    }

    public static class Builder {

        private BridgeWebView bridgeWebView;

        public Builder() {
        }

        private ConcurrentHashMap<String, H5BridgeHandler> handlerHashMap = new ConcurrentHashMap<>();

        public Builder addBridgeWebView(BridgeWebView bridgeWebView) {
            this.bridgeWebView = bridgeWebView;
            return this;
        }

        public Builder addRegisterHandler(String handlerName, H5BridgeHandler handler) {
            return addRegisterHandler(handlerName, handler, false);
        }

        public Builder addRegisterHandler(String handlerName, H5BridgeHandler handler, boolean isReceiveOnce) {
            handlerHashMap.put(handlerName, handler);

            bridgeWebView.registerHandler(handlerName, (data, function) -> {
                // Looked up per call instead of captured, so removing a one-shot entry takes
                // effect: a later call finds null and is ignored.
                H5BridgeHandler bridgeHandler = handlerHashMap.get(handlerName);
                if (bridgeHandler != null) {
                    bridgeHandler.handler(handlerName, data, function);

                    if (isReceiveOnce) {
                        handlerHashMap.remove(handlerName);
                    }
                }
            });
            return this;
        }

        public BridgeWebViewBuilder build() {
            return new BridgeWebViewBuilder(bridgeWebView);
        }

    }

    public interface H5BridgeHandler {
        void handler(String handleName, String data, CallBackFunction callBack);
    }

}
