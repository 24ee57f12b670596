/*
 * Holds the signed-in state. The login methods write the token, phone, customer JSON and a status
 * flag through Constants. isLogin and getUserInfo read these back, and logout and dealTokenInvalid
 * end the session. The customer bean is parsed from the stored JSON only when first needed, then
 * cached in the one shared instance. init must run before getInstance, which returns null until
 * then.
 */
package app.zalletix.common;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.zalletix.MainActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.zpage.login.LoginActivity;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.api.Lorrolor;

import com.google.gson.Gson;

import io.rong.imkit.RongIM;

public class LoginManager {

    /**
     * Set only by init; a second init replaces it and drops the cached customer bean.
     */
    private static LoginManager INSTANCE;

    private final static String SP_KEY_TOKEN = "token";
    private final static String SP_KEY_UID = "uid";
    private final static String SP_KEY_USERINFO = "userInfo";

    private final SharedPreferences sharedPreferences;
    private LoginResult.CustomerInfoBean customerInfoBean;
    private Gson gson;

    private LoginManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public static void init(SharedPreferences sharedPreferences) {
        INSTANCE = new LoginManager(sharedPreferences);
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores under the literal key "CACHE_LOGIN_TOKEN", while getToken reads through Constants
     * instead; apply() saves to disk in the background.
     */
    public void keepToken(String token) {
        sharedPreferences.edit().putString("CACHE_LOGIN_TOKEN", token).apply();
    }

    public void logout() {
        // isLogin treats an empty token as signed out, so this line alone flips isLogin to false;
        // the chat session, the Lorrolor session and the close-leader flag are reset after it.
        Constants.cacheToken("");
        RongIM.getInstance().logout();
        Lorrolor.getInstance().logout();
        SpManager.getInstance().keepHasCloseLeader(false);
    }

    public void loginIn(LoginResult result) {
        Constants.cacheToken(result.getToken());
        Constants.cacheAccountPhone(result.getCustomerInfo().getPhone());

        // Stored as JSON so getUserInfo can parse it back into a CustomerInfoBean, even in a later
        // run.
        Constants.cacheInfo(new Gson().toJson(result.getCustomerInfo()));

        Constants.cacheLoginStatus(true);
    }

    /**
     * 微信登录
     * @param wxResult
     */
    public void loginIn(LoginWxResult wxResult){
        // Rebuilds the WeChat result as a CustomerInfoBean so the cached JSON has the same shape
        // as a phone login, and getUserInfo can parse either one. getVipType() is dereferenced
        // five times below, so it must not be null.
        LoginResult.CustomerInfoBean infoBean=new LoginResult.CustomerInfoBean();
        LoginResult.CustomerInfoBean.VipType vipType=new LoginResult.CustomerInfoBean.VipType();
        vipType.setVipType(wxResult.getVipType().getVipType());
        vipType.setScoreGrowthRate(wxResult.getVipType().getScoreGrowthRate());
        vipType.setVipName(wxResult.getVipType().getVipName());
        vipType.setActiveLevel(wxResult.getVipType().getActiveLevel());
        vipType.setMinValue(wxResult.getVipType().getMinValue());
        infoBean.setVipType(vipType);
        infoBean.setVipExpireTime(wxResult.getVipExpireTime());
        infoBean.setAvatarUrl(wxResult.getAvatarUrl());
        infoBean.setCustomerId(wxResult.getCustomerId());
        infoBean.setGender(wxResult.getGender());
        infoBean.setNickName(wxResult.getNickName());
        infoBean.setPhone(wxResult.getPhone());
        infoBean.setChannelNo(wxResult.getChannelNo());
        infoBean.setChannelId(wxResult.getChannelId());

        Constants.cacheToken(wxResult.getToken());
        Constants.cacheAccountPhone(wxResult.getPhone());
        Constants.cacheInfo(new Gson().toJson(infoBean));
        Constants.cacheLoginStatus(true);
    }

    public String getToken() {
       return Constants.getToken();
    }


    public boolean isLogin() {
        // TextUtils.isEmpty covers both null and "", so a token that was never cached and one
        // cleared by logout both read as signed out.
        return !TextUtils.isEmpty(getToken());
    }

    /** The same as isLogin(), under the name the gift-card screen reads (isLoggedIn). */
    public boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * 跳转到登录界面
     * @param context
     */
    public static void startLoginActivity(Activity context){
        // An implicit intent: the action is the package name plus
        // ".account.activity.LoginActivity", so it resolves only if an activity declares that
        // action. The result returns to the caller's onActivityResult with request code 101.
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        intent.setAction(context.getPackageName() + ".account.activity.LoginActivity");
        context.startActivityForResult(intent, 101);
    }

    public void notifyUser(LoginResult.CustomerInfoBean bean) {
        this.customerInfoBean = bean;
    }

    public void notifyUser(String userInfo) {
        if (gson == null) {
            gson = new Gson();
        }
        // Null or empty input clears the cache, so the next getUserInfo falls back to the JSON
        // stored in Constants.
        if (!TextUtils.isEmpty(userInfo)) {
            customerInfoBean = gson.fromJson(userInfo, LoginResult.CustomerInfoBean.class);
        } else {
            customerInfoBean = null;
        }
    }

    public LoginResult.CustomerInfoBean getUserInfo() {
        // The first call parses Constants.getInfo() and keeps the bean; if nothing is stored, the
        // field stays null and null is returned, and the next call tries again.
        if (customerInfoBean == null) {
            String info = Constants.getInfo();
            if (!TextUtils.isEmpty(info)) {
                if (gson == null) {
                    gson = new Gson();
                }
                customerInfoBean = gson.fromJson(info, LoginResult.CustomerInfoBean.class);
            }
        }
        return customerInfoBean;
    }


    /** The signed-in customer under the name the cart and checkout read it by. */
    public LoginResult.CustomerInfoBean getCustomerInfo() {
        return getUserInfo();
    }

    /**
     * 后台返回Token无效 弹出登录界面
     */
    public void dealTokenInvalid(){
        FToastUtils.init().show("身份过期，请重新登录！");
        // Set before logout, because logout clears the token but does not touch this flag.
        Constants.cacheLoginStatus(false);
        LoginManager.getInstance().logout();
        App.getContext().cityName = null;
        App.getContext().addressId = null;
        App.getContext().address = null;
        App.getContext().customerCityType = null;
        App.getContext().customerLat = 0.0d;
        App.getContext().customerLng = 0.0d;

        App.getContext().addressBean = null;


        App.getContext().current_lng = 0.0d;
        App.getContext().current_lat = 0.0d;
        App.getContext().current_city_code = null;

        // Finishes the open activities, then MainActivity by class, before the login screen is
        // opened.
        AppManager.getAppManager().finishAllActivity();
        AppManager.getAppManager().finishActivity(MainActivity.class);
        Intent mIntent = new Intent();
        mIntent.setClass(App.getContext(), LoginActivity.class);
        // NEW_TASK is required because the start comes from the application context, not from an
        // Activity.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(mIntent);
        MainActivity.lastTabCurrent=0;

    }
}
