/*
 * Opens the H5 screen the way the app does. The test back end is started, WebPageLauncher opens
 * the page URL from a plain host activity, and QQWWebViewActivity is built from the intent that
 * launch produced. The Robolectric shadow WebView runs no script, so the test plays the page's
 * part itself. It calls onPageFinished and the three JavaScript interfaces registered on the
 * WebView by hand, then idles the main looper and checks the title label, the started
 * more-products screen and the call confirmation dialog.
 */
package app.zalletix.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.zalletix.R;
import app.zalletix.h5.presenter.AndroidClickJsHandler;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.h5.presenter.WebSourceJsHandler;
import app.zalletix.more.MoreProductActivity;
import app.zalletix.testing.TestBackend;
import app.zalletix.view.customeview.dialog.HintDialog;

/** The H5 page: opened by the launcher, loads its page from the back end, and the page reaches the app's handlers. */
@RunWith(RobolectricTestRunner.class)
public class QQWWebViewActivityTest {

    /**
     * The three fields are set in setUp before each test.
     */
    private String pageUrl;
    private QQWWebViewActivity page;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        // The back end must run before url() is asked for the page's address.
        TestBackend.start();
        pageUrl = TestBackend.url("h5/activity.html");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The launcher only starts an intent; Robolectric does not create the activity, so it is
        // built from the captured intent.
        new WebPageLauncher(host).openUrl(pageUrl);
        Intent intent = shadowOf(host).getNextStartedActivity();
        page = Robolectric.buildActivity(QQWWebViewActivity.class, intent).setup().get();
        webView = page.findViewById(R.id.web_bridge_view);
    }

    @Test
    public void loadsThePageAndItsBridgeCallsReachTheirHandlers() throws Exception {
        // The WebView is expected to have loaded exactly the URL given to the launcher.
        assertEquals(pageUrl, shadowOf(webView).getLastLoadedUrl());

        // the page's script hands its <title> to window.local_obj once it has loaded
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Called directly, because the shadow WebView never finishes a page on its own.
        client.onPageFinished(webView, pageUrl);
        String html;
        // The served page is fetched over its URL to read its title, which the test then hands to
        // the interface as the page's script would.
        try (InputStream in = new URL(pageUrl).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Group 1 holds the text between the tags on one line; find() fails the test if the page
        // has no title.
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html);
        assertTrue(title.find());
        ((WebSourceJsHandler) shadowOf(webView).getJavascriptInterface("local_obj")).showSource(1, title.group(1));
        // Lets the title update the handler posted reach the label before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("年货节", ((TextView) page.findViewById(R.id.web_title)).getText().toString());

        // a bridge message from the page (WebViewJavascriptBridge.callHandler): "jumpMore" opens the
        // more-products list of the ids given
        Object bridge = shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridgeNative");
        // The bridge's class is not imported, so callHandler is looked up by name and called
        // through reflection.
        Method callHandler = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
        callHandler.setAccessible(true);
        // The arguments are the handler name, its JSON data with module type 4 and the product
        // ids, and an empty third string.
        callHandler.invoke(bridge, "jumpMore", "{\"moduleType\":4,\"idStr\":\"501,502\"}", "");
        ShadowLooper.idleMainLooper();
        // The handler is expected to start MoreProductActivity with the ids unchanged in the
        // "products" extra.
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(MoreProductActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("501,502", more.getStringExtra("products"));

        // window.android.clickOnAndroid(2, phone), which the WebView calls on its bridge thread, asks
        // to confirm the call to that number
        AndroidClickJsHandler android = (AndroidClickJsHandler) shadowOf(webView).getJavascriptInterface("android");
        // Runs the call on another thread, as a WebView does; get() waits for it to end and
        // rethrows any exception it raised.
        Executors.newSingleThreadExecutor().submit(() -> android.clickOnAndroid(2, "4001234567")).get();
        // Runs what the handler posted to the main thread, which is where the dialog is shown.
        ShadowLooper.idleMainLooper();
        // The newest dialog is expected to be a HintDialog whose title shows the number passed in.
        HintDialog confirm = (HintDialog) ShadowDialog.getLatestDialog();
        assertEquals("4001234567", ((TextView) confirm.findViewById(io.rong.imkit.R.id.tv_title)).getText().toString());
    }
}
