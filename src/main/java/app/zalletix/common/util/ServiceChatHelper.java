/*
 * Routes a customer to support, either through the in-app customer service chat or, when the chat
 * is not shown, through a phone call confirmed in a dialog. The chat paths build a ChatParamsBody
 * from a template id and an erpparam string made of the customer's id, fixed fields, the app name,
 * the phone and the channel id. startChatWithStore fetches the template id from the server and
 * stores it in AppConfig2. startChat and contactStore read it back from there and return early
 * while it is empty.
 */
package app.zalletix.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.TemplatedBean;
import app.zalletix.util.Navigator;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.confirmorder.CallHelper;
import app.draleria.bussinessutils.utils.StringUtils;

import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;

import java.util.HashMap;

public class ServiceChatHelper {
    public static ServiceChatHelper instance;
    /**
     * Creates the shared instance on first use.
     */
    public static  ServiceChatHelper getInstance(){
        if (instance == null) {
                synchronized (ServiceChatHelper.class) {
                    instance = new ServiceChatHelper();
                }
            }
        return instance;
    }
    public void contactService(Activity context){
        // Navigator.isServiceShown decides between opening the chat and offering a call to the
        // channel phone from resources.
        if(Navigator.isServiceShown(context)){
            startChat(context);
        }else{
            String phone = context.getResources().getString(R.string.channel_phone);
            showCallDialog(context,phone);
        }
    }

    /**
     * Shows the number in a dialog. The right button dismisses it and dials, the left button only
     * dismisses it, and the center button does nothing.
     */
    public void showCallDialog(Activity context, String phoneNum){
        HintDialog dialog = DialogFactory.getInstance().createHintDialog(context,phoneNum,"","","",null);
        dialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
                Navigator.dialPhone(context,phoneNum);

            }

            @Override
            public void onCenterClick() {

            }
        });
        dialog.show();
    }

    /**
     * Asks the server for the chat settings of storeNo, saves the returned platform template id
     * for later startChat calls, and opens the chat with it.
     */
    public void startChatWithStore(Context context,boolean isPlatFormC2m,String storeNo,String type){
        HashMap<String, Object> map = new HashMap<>();
        map.put("isPlatFormC2m",isPlatFormC2m);
        map.put("storeNo", storeNo);
        ApiServices.apiService.getXiaonengSetting(storeNo,map).subscribe(new BaseObserver<TemplatedBean>() {
            @Override
            public void onSuccess(TemplatedBean templatedBean) {
                AppConfig2.savePlatformTemplateId(templatedBean.getPlatForm());
                // A stored customer is required: for null or empty JSON Gson returns null, and the
                // getCustomerId call below would throw.
                LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
                ChatParamsBody params = new ChatParamsBody();
                params.templateId = templatedBean.getPlatForm();
                // Joins the fields with underscores. For customer id 88, app name Shop, phone 555
                // and channel 7 it gives "88_2_1.3.7_Android_Shop_555_7".
                params.erpparam = customerInfoBean.getCustomerId() + "_2" + "_" + "1.3.7" + "_Android_" + context.getResources().getString(R.string.app_name) + "_" + customerInfoBean.getPhone() + "_"+ AppConfig2.getChannelId();
                CustomerServiceChatUtils.getInstance().startChat(context,params);
            }

            @Override
            protected boolean onFail(String code, String error) {
                return  false;
            }
        });
    }


    /**
     * Needs a template id saved earlier, for example by startChatWithStore; without one it returns
     * silently and nothing opens.
     */
    public void startChat(Context context){
        if (StringUtils.isEmpty(AppConfig2.getPlatformTemplateId())) {
            return;
        }

        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        ChatParamsBody params = new ChatParamsBody();
        params.templateId = AppConfig2.getPlatformTemplateId();
        params.erpparam = customerInfoBean.getCustomerId() + "_2" + "_" + "1.3.7" + "_Android_" + context.getResources().getString(R.string.app_name) + "_" + customerInfoBean.getPhone() + "_"+ AppConfig2.getChannelId();  //客户id 版本 应用名 手机号 渠道
        CustomerServiceChatUtils.getInstance().startChat(context,params);
    }

    /**
     * Works like contactService, but reads the customer from UserSessionManager instead of parsing
     * the stored JSON. On the phone path it prefers the matched store's numbers over the channel
     * phone.
     */
    public void contactStore(Context context) {
        if(Navigator.isServiceShown(context)){
            if (StringUtils.isEmpty(AppConfig2.getPlatformTemplateId())) {
                return;
            }

            LoginResult.CustomerInfoBean customerInfoBean = UserSessionManager.getInstance().getCustomerInfo();
            ChatParamsBody params = new ChatParamsBody();
            params.templateId = AppConfig2.getPlatformTemplateId();
            params.erpparam = customerInfoBean.getCustomerId() + "_2" + "_" + "1.3.7" + "_Android_" + context.getResources().getString(R.string.app_name) + "_" + customerInfoBean.getPhone() + "_"+ AppConfig2.getChannelId();  //客户id 版本 应用名 手机号 渠道
            CustomerServiceChatUtils.getInstance().startChat(context,params);
        }else{
            String phone = context.getResources().getString(R.string.channel_phone);
            HomePageEntity.MatchedStore matchedStore = UserPrefs.getInstance().getMatchStore();
            // Order of precedence: the contact phone beats the contact tel, which beats the
            // channel phone, and empty values are skipped. If the tel is set and the phone is
            // empty, the tel is used.
            if (matchedStore != null) {
                if (!TextUtils.isEmpty(matchedStore.getContactTel())) {
                    phone = matchedStore.getContactTel();
                }
                if (!TextUtils.isEmpty(matchedStore.getContactPhone())) {
                    phone = matchedStore.getContactPhone();
                }
            }
            // The cast means context must be an Activity on this path.
            CallHelper.getInstance().showCallDialog(phone,(Activity) context);
        }
    }

    // The names the product page calls these by.
    public void openChat(Context context, boolean isPlatFormC2m, String storeNo, String type) {
        startChatWithStore(context, isPlatFormC2m, storeNo, type);
    }

    public void callPhone(Activity context, String phoneNum) {
        showCallDialog(context, phoneNum);
    }
}
