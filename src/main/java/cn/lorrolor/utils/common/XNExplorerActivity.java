/*
 * Shows a web page in a screen of its own: the address comes from the intent extra "urlintextmsg",
 * the title bar shows the address first and the page's title once loading finishes, and the back
 * button closes the screen.
 */
package cn.lorrolor.utils.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.lorrolor.security.api.webview.SafeWebView;

import com.lorrolor.xnchatui.R;

/** The chat's own browser for a link of a message ("urlintextmsg"), with the page's title above it. */
public class XNExplorerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nt_activity_explorer);
        final TextView title = findViewById(R.id.nt_explorer_title);
        SafeWebView web = findViewById(R.id.nt_explorer_web);
        findViewById(R.id.nt_explorer_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A page with no title leaves the address shown before.
                if (!TextUtils.isEmpty(view.getTitle())) title.setText(view.getTitle());
            }
        });
        String url = getIntent().getStringExtra("urlintextmsg");
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            title.setText(url);
            web.loadUrl(url);
        }
    }
}
