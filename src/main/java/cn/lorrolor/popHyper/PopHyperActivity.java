/*
 * Shows a web page in a panel two thirds of the screen high, with a title and a close button.
 * Tapping the close icon or the spare area finishes the activity with a slide-out animation. The
 * "data" extra is either an http(s) URL, loaded at once, or a JSON string whose requestUrl is
 * pulled out on a pool thread. That URL is then posted to a main-thread Handler that loads it. The
 * page title reported by onPageFinished replaces the title text.
 */
package cn.lorrolor.popHyper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.hypermedia.configs.HyperJavascript;
import cn.lorrolor.hypermedia.configs.NHyperMsg;
import cn.lorrolor.security.api.webview.SafeWebView;

import com.lorrolor.xnchatui.R;

import org.json.JSONObject;

public class PopHyperActivity extends Activity implements View.OnClickListener {
    private SafeWebView wv_content;
    private TextView tv_wv_title;
    private String hyperurl;

    /**
     * Created on the main thread with this activity, so handleMessage runs there; what 1 carries
     * the URL to load.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String url = (String) msg.obj;

                wv_content.loadUrl(url);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.xn_pop_hyper_layout);
        // Widens the window to fill the screen after the content view is set.
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        initView();
        setData();
    }

    private void initView() {
        wv_content = (SafeWebView) findViewById(R.id.wv_content);
        tv_wv_title = (TextView) findViewById(R.id.tv_wv_title);
        RelativeLayout rl_pop_hyper = (RelativeLayout) findViewById(R.id.rl_pop_hyper);
        ImageView iv_wv_close = (ImageView) findViewById(R.id.iv_wv_close);
        iv_wv_close.setOnClickListener(this);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int height = metric.heightPixels;   // 屏幕高度
        ViewGroup.LayoutParams layoutParams = rl_pop_hyper.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            // Two thirds of the screen height, e.g. 1920 px gives 1280; applied only when the
            // panel's parent uses LinearLayout params.
            layoutParams.height = height * 2 / 3;
            rl_pop_hyper.setLayoutParams(layoutParams);
        }
        LinearLayout ll_space = (LinearLayout) findViewById(R.id.ll_space);
        ll_space.setOnClickListener(this);
    }

    private void setData() {
        // A missing or empty extra loads nothing and leaves the title unchanged.
        hyperurl = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(hyperurl)) {
            return;
        }
        NHyperMsg manager = new NHyperMsg();
        manager.setSafeWebView(wv_content);
        WebSettings webSettings = wv_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //不允许缩放
        webSettings.setSupportZoom(false);
        // 设置编码格式UTF-8
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 允许https网页加载图片
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //主要是修改颜色
        wv_content.setBackgroundColor(Color.parseColor("#00000000"));
        webSettings.setDomStorageEnabled(true);
        wv_content.setHorizontalScrollBarEnabled(false);
        wv_content.setVerticalScrollBarEnabled(false);
        // Exposes a HyperJavascript object to page scripts under the name "lorrolor".
        wv_content.addJavascriptInterface(new HyperJavascript(), "lorrolor");
        wv_content.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        webSettings.setBlockNetworkImage(false);
        wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                String title = webView.getTitle();
                // An empty title leaves the title view's existing text in place.
                if (!TextUtils.isEmpty(title)) {
                    tv_wv_title.setText(title);
                }
            }
        });
        // http(s) strings load directly on the main thread; anything else is treated as JSON.
        if (hyperurl.startsWith("http:") || hyperurl.startsWith("https:")) {
            wv_content.loadUrl(hyperurl);
        } else {
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    // Overwrites the hyperurl field from the pool thread. If parsing fails the
                    // original string remains, and if requestUrl is absent optString gives "";
                    // both fail the check below, so nothing loads.
                    hyperurl = createUrl();
                    if (hyperurl.startsWith("http:") || hyperurl.startsWith("https:")) {

                        // Handed to mHandler because WebView methods must be called on the main
                        // thread.
                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        message.obj = hyperurl;
                        mHandler.sendMessage(message);
                    }
                }
            });

        }
    }

    /**
     * 从JSON中取出请求url
     */
    private String createUrl() {
        // Also writes the result into hyperurl, so the field and the return value always match.
        try {
            JSONObject jsonObject = new JSONObject(hyperurl);
            hyperurl = jsonObject.optString("requestUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hyperurl;
    }


    @Override
    public void finish() {
        super.finish();
        // Applies the slide-out animation on every path that finishes the activity, including the
        // close icon and spare-area taps.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    public void onClick(View v) {
        // The close icon and the spare area both simply finish.
        if (v.getId() == R.id.iv_wv_close) {
            finish();
        } else if (v.getId() == R.id.ll_space) {
            finish();
        }
    }
}
