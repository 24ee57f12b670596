/*
 * Prepares a WebView for a card and loads it. The three-argument constructor first configures the
 * view through setSafeWebView, then loads the HTML or, failing that, the URL; the no-argument
 * constructor leaves webView null until setSafeWebView is called.
 */
package cn.lorrolor.hypermedia.configs;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a hyper-media message (a web card) in a web view: the card's HTML, or its address when
 * there is no HTML, with the page's links to the chat (window.lorrolor) set up.
 */
public class NHyperMsg {

    private WebView webView;

    public NHyperMsg() {
    }

    public NHyperMsg(WebView webView, String url, String html) {
        setSafeWebView(webView);
        if (!TextUtils.isEmpty(html)) {
            // The URL serves as the base for the HTML's relative links, and the base is null when
            // there is no URL; with both empty nothing is loaded.
            webView.loadDataWithBaseURL(TextUtils.isEmpty(url) ? null : url, html, "text/html", "UTF-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** Sets the web view up for cards: scripts on, the chat's script link, transparent, no scroll bars. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void setSafeWebView(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.addJavascriptInterface(new HyperJavascript(), "lorrolor");
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    public WebView getWebView() {
        return webView;
    }
}
