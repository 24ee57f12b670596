/*
 * Exposes one method to a page's script that picks an action by a numeric key: key 1 opens an
 * online customer-service chat, and key 2 shows a dialog offering to call the number passed as
 * url. The script calls in off the main thread, so both UI actions are posted through mHandler
 * rather than run directly. The chat needs a platform template id from AppConfig2; without one the
 * user gets a toast instead. Every call returns 0, whatever the key.
 */
package app.zalletix.h5.presenter;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.util.Navigator;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import cn.lorrolor.manager.bean.ChatParamsBody;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

public class AndroidClickJsHandler {
    private BaseActivity baseActivity;

    public AndroidClickJsHandler(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Created on the thread that builds this handler, so that thread needs a Looper. The page's
     * script calls clickOnAndroid on a background thread; the chat and the dialog are posted through
     * this handler to the thread that built it (the main thread, when the activity builds it).
     */
    private Handler mHandler = new Handler();

    /**
     * Keys other than 1 and 2 fall out of the switch and do nothing; the only return is the 0 at
     * the end.
     */
    @JavascriptInterface
    public int clickOnAndroid(final int key, final String url) {

        switch (key) {
            case 1:
                //接受点击响应方法
                if (!StringUtils.isEmpty(AppConfig2.getPlatformTemplateId())) {
                    // Parses the stored customer info JSON into a bean to supply the customer id
                    // and phone for the chat parameters.
                    LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
                    ChatParamsBody body = new ChatParamsBody();
                    body.templateId = AppConfig2.getPlatformTemplateId();
                    // Joins customer id, a fixed literal segment, the app name, phone and channel
                    // id with underscores; for id 42, app name X, phone 555 and channel 7 this
                    // gives "42_1_1.3.7_Android_X_555_7".
                    body.erpparam = customerInfoBean.getCustomerId() + "_" + "1_1.3.7_Android_" + App.getInstance().getString(R.string.app_name) + "_" + customerInfoBean.getPhone() + "_" + AppConfig2.getChannelId();

                    mHandler.post(() -> CustomerServiceChatUtils.getInstance().startChat(baseActivity, body));

                    // Records the tap as an analytics event on the calling thread, right after
                    // posting, without waiting for the chat to open.
                    BuriedPointManager.getInstance().onEvent(baseActivity,"service_online_click");

                } else {
                    ToastUtils.init().show("暂未开通，敬请期待~");
                }

                break;
            case 2:
                // For this key the url argument carries the phone number to offer.
                mHandler.post(() -> showDialog(url));
                //接受点击响应方法
                break;
        }
        return 0;
    }

    /**
     * 拨打电话
     */
    private void showDialog(String phone) {
        // The phone number becomes the dialog text, with a cancel button on the left and a call
        // button on the right.
        final HintDialog intentFailDialog = DialogFactory.getInstance().
                createHintDialog(baseActivity, phone, "", "取消",
                        "呼叫", null);
        intentFailDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                intentFailDialog.dismiss();
            }

            @Override
            public void onCenterClick() {

            }

            @Override
            public void onRightClick() {
                intentFailDialog.dismiss();
                // Only the right button dials; the left one just closes the dialog.
                Navigator.dialPhone(baseActivity, phone);
            }
        });
        intentFailDialog.show();
    }

}
