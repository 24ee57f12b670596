// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

/**
 * Empty here; the library's client injects its bridge script when a page finishes and catches the
 * bridge's message URLs.
 */
public class BridgeWebViewClient extends WebViewClient {
    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
