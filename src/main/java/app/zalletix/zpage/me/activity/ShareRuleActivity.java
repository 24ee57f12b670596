/*
 * Shows a rules page: launch passes an HTML fragment through the Intent, and initView reads it
 * back, sets up the bound WebView and renders the wrapped markup.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.prodetails.ProDetailsViewHelper;

import butterknife.BindView;

public class ShareRuleActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The extra key "data" must match the key read in initView; if no extra is found there,
     * getStringExtra returns null.
     */
    public static void launch(Context context, String data) {
        Intent intent = new Intent(context, ShareRuleActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_rule, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("活动规则");

        String data = getIntent().getStringExtra("data");
        {
            // The helper's return value replaces the bound view, so the next line loads into
            // whatever view it returns.
            mWebView = ProDetailsViewHelper.getInstance().setupWebView(mWebView);
            // The base URL is null, so relative links in the markup have no base to resolve
            // against; the last argument only sets the history URL.
            mWebView.loadDataWithBaseURL(null, ProDetailsViewHelper.getInstance().wrapHtml(data), "text/html", "utf-8", "http://www.baidu.com/");
        }
    }
}
