/*
 * Hosts a web page in a BridgeWebView and answers two calls from its JavaScript. "shareWechat"
 * fills and opens a share pop-up with the page's share data, and "getAppCustomerInfo" returns the
 * signed-in customer's id as JSON. initData parses the stored customer info, builds the dialog and
 * the bridge, then loads the URL passed in the "pull_new" extra. onDestroy tears the bridge down.
 */
package app.zalletix.zpage.pull_new;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShareEntity;
import app.zalletix.web.bridge.entity.JsResponse;
import app.zalletix.view.JsWebViewHelper;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

public class PullNewH5Activity extends BaseActivity implements JsWebViewHelper.JsHandler, SharePopDialog.ItemClickListener {
    private static String pullUrl = "http://203.0.113.12:8080/#/actives/pullCustomer";
    private LoginResult.CustomerInfoBean customerInfo;
    private String logTag = getClass().getSimpleName();
    @BindView(R.id.JsBridgeWebView)
    BridgeWebView bridgeWebView;

    private SharePopDialog sharePopDialog;

    private JsWebViewHelper jsBridge;

    private Gson gson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onCreate(savedInstanceState, R.layout.activity_web_h5, R.layout.title_default);
    }

    @Override
    public void initData() {
        super.initData();
        // The stored customer info is a JSON string. It is parsed once here, before the bridge
        // exists, so getAppCustomerInfo always reads an already parsed value.
        customerInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        sharePopDialog = new SharePopDialog(this);
        sharePopDialog.showLinkShare();
        sharePopDialog.setOnItemClickListener(this);
        gson = new Gson();
        jsBridge = new JsWebViewHelper.Builder().setWebView(bridgeWebView)
                .addHandler("shareWechat", this)
                .addHandler("getAppCustomerInfo", this).build();
        String url = getIntent().getStringExtra("pull_new");
        // If the "pull_new" extra is missing or empty, no page is loaded.
        if (!TextUtils.isEmpty(url)) {
            jsBridge.loadUrl2(url);
        }
    }


    @Override
    public void handle(String handlerName, String data, CallBackFunction cmdExecutor) {
        // JsWebViewHelper calls handle for both names registered in initData. Any other name
        // reaches default and gets no reply.
        switch (handlerName) {
            case "shareWechat":
                // The page sends the share data as JSON. The dialog is shown at the bottom only
                // when it is not already open, so repeated calls just refresh its prepared
                // content.
                ShareEntity shareEntity = gson.fromJson(data, ShareEntity.class);
                Log.e(logTag, shareEntity.toString());
                sharePopDialog.prepareShare(shareEntity, 0, 1);
                if (!sharePopDialog.isShowing()) {
                    sharePopDialog.showAtLocation(bridgeWebView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case "getAppCustomerInfo":
                // The reply has status 0, an empty message and data holding the customer id as a
                // string. It is serialized with gson and returned to the page through cmdExecutor.
                JsResponse model = new JsResponse();
                model.setMessage("");
                model.setStatus(0);
                JsResponse.CustomerData customerIdData = new JsResponse.CustomerData();
                customerIdData.setCustomerId(String.valueOf(PullNewH5Activity.this.customerInfo.getCustomerId()));
                model.setData(customerIdData);
                cmdExecutor.onCallBack(gson.toJson(model));

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        jsBridge.destroy2();
    }

    @Override
    public void onItemClick(int wxScene) {
        // The share pop-up sends the chosen share itself.
    }
}
