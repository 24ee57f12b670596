/*
 * Manages the signed-in user's session on top of AppConfig2, which stores the token, phone,
 * customer-info JSON and login status. init must run before getInstance, which otherwise returns
 * null, and a second init replaces the instance along with its cached customer info. The save
 * methods write a login result into AppConfig2, and getCustomerInfo parses the saved JSON into a
 * cached bean on first use. logout2 and handleExpiredSession clear the token and sign out of the
 * messaging and tracking SDKs; the latter also resets App state and opens LoginActivity.
 */
package app.zalletix.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.MainActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.zpage.login.LoginActivity;
import app.draleria.bussinessutils.utils.ToastUtils;

import cn.lorrolor.api.Lorrolor;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;

public class UserSessionManager {
    private LoginResult.CustomerInfoBean customerInfo;
    private Gson gson;
    private final SharedPreferences preferences;
    private static UserSessionManager instance;


    private UserSessionManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(SharedPreferences preferences) {
        instance = new UserSessionManager(preferences);
    }

    public static UserSessionManager getInstance() {
        return instance;
    }

    /**
     * Only the token is blanked; the saved customer info and login status stay, yet isLoggedIn
     * returns false afterwards because the token is empty.
     */
    public void logout2() {
        //Token清空
        AppConfig2.saveLoginToken("");
        //RongCloud
        RongIM.getInstance().logout();
        //Lorrolor logout
        Lorrolor.getInstance().logout();
        UserPrefs.getInstance().setCloseApply(false);
        BuriedPointManager.getInstance().logout();
    }

    /**
     * The cached customerInfo is not replaced here; getCustomerInfo reloads the saved JSON only
     * while that cache is null, and restoreCustomerInfo refreshes it. Both isLogin and isLocated
     * take the newcomer flag.
     */
    public void saveLoginResult(LoginResult loginResult) {
        Log.e("token请求--登录", "token received");
        AppConfig2.saveLoginToken(loginResult.getToken());
        AppConfig2.saveLoginPhone(loginResult.getCustomerInfo().getPhone());
        AppConfig2.saveCustomerInfo(new Gson().toJson(loginResult.getCustomerInfo()));
        AppConfig2.setLoginStatus(true);
        App.getInstance().isLogin = loginResult.isNewcomer();
        App.getInstance().isLocated = loginResult.isNewcomer();
    }

    /**
     * Copies WeChat login fields into a CustomerInfoBean so it is saved in the same form as a
     * normal login; an exception while copying is only printed, and the token, phone, copied
     * fields and login status are still saved.
     */
    public void saveWxLoginResult(LoginWxResult loginWxResult) {
        LoginResult.CustomerInfoBean customerInfo = new LoginResult.CustomerInfoBean();
        try {
            // VipType is copied only when present; otherwise the bean's vipType stays unset.
            if (loginWxResult.getVipType() != null) {
                LoginResult.CustomerInfoBean.VipType vipType = new LoginResult.CustomerInfoBean.VipType();
                vipType.setVipType(loginWxResult.getVipType().getVipType());
                vipType.setScoreGrowthRate(loginWxResult.getVipType().getScoreGrowthRate());
                vipType.setVipName(loginWxResult.getVipType().getVipName());
                vipType.setActiveLevel(loginWxResult.getVipType().getActiveLevel());
                vipType.setMinValue(loginWxResult.getVipType().getMinValue());
                customerInfo.setVipType(vipType);
            }
            customerInfo.setVipExpireTime(loginWxResult.getVipExpireTime());
            customerInfo.setAvatarUrl(loginWxResult.getAvatarUrl());
            customerInfo.setCustomerId(loginWxResult.getCustomerId());
            customerInfo.setGender(loginWxResult.getGender());
            customerInfo.setNickName(loginWxResult.getNickName());
            customerInfo.setPhone(loginWxResult.getPhone());
            customerInfo.setChannelNo(loginWxResult.getChannelNo());
            customerInfo.setChannelId(loginWxResult.getChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppConfig2.saveLoginToken(loginWxResult.getToken());
        AppConfig2.saveLoginPhone(loginWxResult.getPhone());
        // Gson omits null fields by default, so fields the WeChat result lacks are left out of the
        // saved JSON.
        AppConfig2.saveCustomerInfo(new Gson().toJson(customerInfo));
        AppConfig2.setLoginStatus(true);

    }

    public String getToken() {
        return AppConfig2.getLoginToken();
    }

    /**
     * 判断是否有Token和用户信息
     */
    public boolean isLoggedIn() {
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank token or customer-info
        // string means logged out.
        if (TextUtils.isEmpty(getToken()) || TextUtils.isEmpty(AppConfig2.getCustomerInfo())) {//无Token或者用户信息
            return false;
        }
        return true;
    }

    /**
     * 从json中解析用户信息
     */
    public void restoreCustomerInfo(String customerInfoJson) {
        // A null or empty string clears the cache, while malformed JSON makes Gson throw
        // JsonSyntaxException and the old cache stays.
        if (gson == null) {
            gson = new Gson();
        }
        if (!TextUtils.isEmpty(customerInfoJson)) {
            customerInfo = gson.fromJson(customerInfoJson, LoginResult.CustomerInfoBean.class);
        } else {
            customerInfo = null;
        }
    }

    /**
     * 获取用户信息
     */
    public LoginResult.CustomerInfoBean getCustomerInfo() {
        // With no saved JSON the method returns null and checks again on the next call; once
        // parsed, the bean is reused until restoreCustomerInfo runs or init is called again.
        if (customerInfo == null) {
            String customerInfoJson = AppConfig2.getCustomerInfo();

            if (!TextUtils.isEmpty(customerInfoJson)) {
                if (gson == null) {
                    gson = new Gson();
                }
                customerInfo = gson.fromJson(customerInfoJson, LoginResult.CustomerInfoBean.class);
            }
        }
        return customerInfo;
    }


    /**
     * token过期，重新登陆
     */
    public void handleExpiredSession() {
        // Steps run in this order: login status set off, token cleared and SDKs signed out, App
        // identity and location fields reset to null or 0, and ActivityStack told to finish all
        // activities and then MainActivity by class. After that LoginActivity is started and
        // MainActivity's remembered tab is set back to 0.
        ToastUtils.init().show("身份过期，请重新登录！");
        AppConfig2.setLoginStatus(false);
        getInstance().logout2();
        App.getInstance().mobile = null;
        App.getInstance().storeId = null;
        App.getInstance().userId = null;
        App.getInstance().shopId = null;
        App.getInstance().altitude = 0.00;
        App.getInstance().radius = 0.00;
        App.getInstance().address = null;
        App.getInstance().longitude = 0.00;
        App.getInstance().latitude = 0.00;
        App.getInstance().city = null;
        ActivityStack.getInstance().finishAll();
        ActivityStack.getInstance().finishActivityByClass(MainActivity.class);
        Intent intent = new Intent();
        intent.setClass(App.getInstance(), LoginActivity.class);
        // NEW_TASK is needed because the Intent is started from the App context, which is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
        MainActivity.lastTabCurrent = 0;
    }
}
