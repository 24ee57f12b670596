/*
 * Routes a customer-service request by the commercial string resource. With "0" it shows or hides
 * the given call button and, when a platform template id exists, opens an online chat tagged with
 * the customer's details and the order number. With "1" it shows a confirm dialog that dials a
 * fixed number. Any other value does nothing. Customer data comes from the JSON in
 * Constants.getInfo(), parsed with Gson.
 */
package app.zalletix.common.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;

/**
 * 拨打客服电话
 */

public class CallServiceUtils {

    public static CallServiceUtils callInstance;

    public static CallServiceUtils getInstance(){
        if (callInstance == null){
            synchronized (CallServiceUtils.class){
                callInstance = new CallServiceUtils();
            }
        }

        return callInstance;
    }

    /**
     * commercial为0时打开在线客服，为1时弹出客服电话
     */
    public void callService(final Activity context, TextView tv_call, final String orderNo) {
        if ("0".equals(context.getResources().getString(R.string.commercial))) {
            if (UIHelper.isShowService(context)) {
                tv_call.setVisibility(View.VISIBLE);
                // Without a template id no chat can be opened, so a centred toast tells the user
                // to contact the platform instead.
                if (StringUtils.isEmpty(Constants.getPlatFormTemplatedId())){
                    FToastUtils.init().setGrivity(Gravity.CENTER);
                    FToastUtils.init().show("当前门店暂未开通在线客服业务，请联系平台客服");
                }else {
                    // If Constants.getInfo() is null, Gson returns null and the getter calls below
                    // throw NullPointerException.
                    final LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                    final ChatParamsBody body = new ChatParamsBody();
                    body.templateId = Constants.getPlatFormTemplatedId();
                    // Fields are joined by underscores in a fixed order: customer id, the literal
                    // 2, 1.2.0, Android, app name, phone, channel id, order number. For example:
                    // "42_2_1.2.0_Android_Shop_13800000000_7_A1".
                    body.erpparam = customerInfoBean.getCustomerId() + "_2_1.2.0_Android_"
                            + context.getResources().getString(R.string.app_name)
                            + "_" + customerInfoBean.getPhone()
                            + "_" + Constants.getChannelId() + "_" + orderNo;

                    CustomerServiceChatUtils.getInstance().startChat(context, body);
                }
            } else {
                tv_call.setVisibility(View.GONE);
            }
        } else if ("1".equals(context.getResources().getString(R.string.commercial))) {
            showDialog(context, "400-000-0000");
        }
    }

    private void showDialog(Activity context, final String phoneNum) {
        // The phone number serves as the dialog title, with empty content, "取消" on the left, "呼叫"
        // on the right and no centre label.
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(context, phoneNum, "", "取消", "呼叫", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                // The dialog is closed first, then UIHelper.startToPhone is handed the number to
                // dial.
                UIHelper.startToPhone(context, phoneNum);
            }

            @Override
            public void onCentreClickListener() {

            }
        });

        hintDialog.show();
    }

}
