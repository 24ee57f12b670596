package app.zalletix.xiaonengchat;

import android.content.Context;

import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LoginWxResult;
import app.draleria.bussinessutils.utils.LogUtil;

import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.manager.bean.ChatParamsBody;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;

/**
 * Wraps the Lorrolor customer-service SDK: login from either account result type, logout, opening a
 * chat, and a login check.
 */
public class CustomerServiceChatUtils {

    //----------------------单例设计模式
    public static CustomerServiceChatUtils chatUtils;

    /**
     * Lazy single instance; the null check sits outside the lock and is not repeated inside it.
     */
    public static CustomerServiceChatUtils getInstance(){
        if (chatUtils == null) {
            synchronized (CustomerServiceChatUtils.class) {
                chatUtils = new CustomerServiceChatUtils();
            }
        }
        return chatUtils;
    }


    /**
     * 登陆小能客服
     */
    public void utLogin(LoginResult loginResult) {
        // Uid is the numeric customer id as a decimal string, for example 1024 becomes "1024"; the
        // same form is used by hasLoginUt.
        String uid = String.valueOf(loginResult.getCustomerInfo().getCustomerId());
        String userName = loginResult.getCustomerInfo().getNickName();
        // Login outcome is only logged; callers get no success or failure signal and the error
        // code is ignored.
        Lorrolor.getInstance().login(uid, userName, new LorrolorCoreCallback() {
            @Override
            public void successed() {
                // 登录成功回调
                LogUtil.d("小能客服登录成功");
            }
            @Override
            public void failed(int errorcode) {
                // 登录失败回调
                LogUtil.d("小能客服登录失败");
            }
        });
    }


    /**
     * 登陆小能客服
     */
    public void utWxLogin(LoginWxResult loginResult) {
        // Same login as utLogin, but the id and nickname come straight from the WeChat login
        // result.
        String uid = String.valueOf(loginResult.getCustomerId());
        String userName = loginResult.getNickName();
        Lorrolor.getInstance().login(uid, userName, new LorrolorCoreCallback() {
            @Override
            public void successed() {
                // 登录成功回调
                LogUtil.d("小能客服登录成功");
            }
            @Override
            public void failed(int errorcode) {
                // 登录失败回调
                LogUtil.d("小能客服登录失败");

            }
        });
    }

    /***
     * 小能客服登出
     * */
    public void utLogOut() {
        Lorrolor.getInstance().logout();
    }

    /**
     * 客服进行会话
     */
    public void startChat(Context mContext,ChatParamsBody body) {
        Lorrolor.getInstance().startChat(mContext,body);
    }

    /**
     * 小能客服登录检测
     */
    public void hasLoginUt(int customerId, String nickName){
        // Logs in only when Lorrolor reports no login for this id and nickname pair, so repeat
        // calls with the same pair do not re-login.
        if (!Lorrolor.getInstance().hasLogin(String.valueOf(customerId),nickName)){
            // A LoginWxResult is built by hand just to reuse utWxLogin; only the id and nickname
            // are filled in.
            LoginWxResult loginResult = new LoginWxResult();
            loginResult.setCustomerId(customerId);
            loginResult.setNickName(nickName);
            utWxLogin(loginResult);
        }
    }
}
