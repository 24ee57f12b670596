/*
 * initData relies on the views that initView finds. It builds everything else in a fixed order:
 * page bean, presenters, title, web settings, bridge handlers, JavaScript interfaces and page
 * client, and only then loads the URL. One WebSourceJsHandler serves three roles: it is the
 * local_obj interface, it is handed to the share presenter, and it calls this activity's
 * WebSourceLoader methods, which send titles to WebTitleBar and share fields to the share
 * presenter. Back presses walk the web history while filterPresenter allows it, and onDestroy
 * tears the bridge down.
 */
package app.zalletix.h5;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.h5.bean.WebPageBean;
import app.zalletix.h5.entity.WebPageInfo;
import app.zalletix.h5.model.WebPageModelWork;
import app.zalletix.h5.presenter.AndroidClickJsHandler;
import app.zalletix.h5.presenter.QQWebViewController;
import app.zalletix.h5.presenter.WebPageFilterPresenter;
import app.zalletix.h5.presenter.WebPageSharePresenter;
import app.zalletix.h5.presenter.WebSourceJsHandler;
import app.zalletix.h5.presenter.WebSourceLoader;
import app.zalletix.rn.module.RnRouter;
import app.zalletix.view.BridgeWebViewBuilder;
import app.draleria.bussinessutils.utils.StringConstantUtils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The app's H5 page: loads the page of the WebPageBean (or WebPageInfo) handed in under
 * "WEB_PAGE_BEAN" in a bridge web view. The page reaches the app through the bridge handlers
 * registered here (jumpPage, jumpMore, jumpDetail go to RnRouter), through window.local_obj
 * (page title and share data, read once the page has loaded) and window.android (service chat
 * and phone calls).
 */
public class QQWWebViewActivity extends BaseActivity implements WebSourceLoader {

    private BridgeWebView webView;
    private WebTitleBar webTitleBar;
    private WebPageBean webPageBean;
    private BridgeWebViewBuilder bridgeBuilder;
    private WebSourceJsHandler webSourceJsHandler;
    private WebPageSharePresenter sharePresenter;
    private WebPageFilterPresenter filterPresenter;
    private QQWebViewController controller;
    private RnRouter rnRouter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_qq_webview, 0);
    }

    @Override
    public void initView() {
        super.initView();
        webView = findViewById(R.id.web_bridge_view);
        // The views go in as one ordered list, so this order must stay in step with what
        // WebTitleBar expects.
        webTitleBar = new WebTitleBar(Arrays.asList(
                findViewById(R.id.web_title), findViewById(R.id.web_close), findViewById(R.id.web_like),
                findViewById(R.id.web_share), findViewById(R.id.web_title_bar), findViewById(R.id.web_back_iv),
                findViewById(R.id.web_back_tv)));
        webTitleBar.initTitleBar(this);
        // The text back button goes through onBackPressed, so it walks the web history before
        // closing, just as the system back does.
        findViewById(R.id.web_back_tv).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        super.initData();
        // A null or unrecognised extra falls back to an article page bean instead of failing here.
        webPageBean = readPageBean(getIntent().getSerializableExtra(StringConstantUtils.WEB_PAGE_BEAN));
        controller = new QQWebViewController(this);
        rnRouter = new RnRouter(this);
        filterPresenter = new WebPageFilterPresenter(this);
        filterPresenter.setOrientation(webPageBean, webTitleBar);
        filterPresenter.setWebPageParams(webPageBean, webPageBean.getWebPageUrl());
        // On a false result, the bean's own title is used instead.
        if (!webTitleBar.setTitleBarByType(webPageBean, this)) {
            webTitleBar.setTitle(webPageBean.getTitle());
        }

        WebSettings settings = webView.getSettings();
        // Scripts must run for the bridge and for the local_obj and android interfaces to be
        // reachable from the page.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Each handler ignores the callback, so the page gets no reply, and its data string goes
        // to RnRouter unchanged.
        bridgeBuilder = new BridgeWebViewBuilder.Builder()
                .addBridgeWebView(webView)
                .addRegisterHandler("jumpPage", (name, data, callBack) -> rnRouter.jumpPage(data))
                .addRegisterHandler("jumpMore", (name, data, callBack) -> rnRouter.jumpMore(data))
                .addRegisterHandler("jumpDetail", (name, data, callBack) -> rnRouter.jumpDetail(data))
                .build();
        webSourceJsHandler = new WebSourceJsHandler(webView, this);
        webSourceJsHandler.setWebSourceLoader(this);
        sharePresenter = new WebPageSharePresenter(webSourceJsHandler);
        // Added before the first load, because a newly added interface reaches the page only from
        // its next load.
        webView.addJavascriptInterface(webSourceJsHandler, "local_obj");
        webView.addJavascriptInterface(new AndroidClickJsHandler(this), "android");
        // PageClient calls super in every override, so BridgeWebViewClient's bridge handling stays
        // in effect.
        webView.setWebViewClient(new PageClient(webView));
        // Sharing uses whatever the loadShare callbacks have stored on sharePresenter by the time
        // of the tap.
        findViewById(R.id.web_share).setOnClickListener(v -> sharePresenter.share(webPageBean, this));
        // Loaded last, so that every handler, interface and the client are in place for the first
        // page.
        bridgeBuilder.loadUrl(webPageBean.getWebPageUrl());
    }

    /** The bean the launchers hand in: a WebPageInfo is read into a WebPageBean. */
    static WebPageBean readPageBean(Serializable extra) {
        if (extra instanceof WebPageBean) {
            return (WebPageBean) extra;
        }
        // Null and any other type get the article page defaults; a WebPageInfo then overwrites the
        // URL, title, page type and back-icon flag and keeps the rest.
        WebPageBean bean = WebPageModelWork.createArticlePage();
        if (extra instanceof WebPageInfo) {
            WebPageInfo info = (WebPageInfo) extra;
            bean.setWebPageUrl(info.getWebPageUrl());
            bean.setTitle(info.getTitle());
            bean.setWebPageType(info.getWebPageType());
            bean.setIvBack(info.isIvBack());
        }
        return bean;
    }

    private class PageClient extends BridgeWebViewClient {
        PageClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Checked at every page start, so the close button shows only while there is history
            // to go back through.
            webTitleBar.setShowClose(view.canGoBack());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load, including pages reached by links. loadTitle and
            // loadAppTitle both set the same title, so whichever answer arrives last wins.
            webSourceJsHandler.getTitle();
            webSourceJsHandler.getAppTitle();
            sharePresenter.getHidShareParams(webPageBean);
        }
    }

    @Override
    public void onBackPressed() {
        // History wins only when filterPresenter.shouldGoBack agrees; otherwise the activity
        // finishes even with history left.
        if (webView != null && webView.canGoBack() && filterPresenter.shouldGoBack(webPageBean)) {
            webView.goBack();
            return;
        }
        // Reached only on the path that leaves the activity, never after goBack.
        filterPresenter.onFinish(webPageBean);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Null if initData never ran, hence the guard.
        if (bridgeBuilder != null) {
            bridgeBuilder.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void loadTitle(String title) {
        webTitleBar.setTitle(title);
    }

    @Override
    public void loadShareTitle(String shareTitle) {
        sharePresenter.setTitle(shareTitle);
    }

    @Override
    public void loadShareContent(String shareContent) {
        sharePresenter.setSummary(shareContent);
    }

    @Override
    public void loadSharePic(String sharePicUrl) {
        sharePresenter.setImageUrl(sharePicUrl);
    }

    @Override
    public void loadShareTargetUrl(String targetUrl) {
        sharePresenter.setShareTargetUrl(targetUrl);
    }

    @Override
    public void loadLike(boolean isLike) {
        webTitleBar.updateLikeStatus(isLike);
    }

    @Override
    public void loadAppTitle(String appTitle) {
        webTitleBar.setTitle(appTitle);
    }
}
