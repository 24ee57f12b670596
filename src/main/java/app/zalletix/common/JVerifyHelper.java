/*
 * Configures the JVerification one-tap login SDK. initVerify starts a number prefetch and a token
 * request that run asynchronously and only log their results. isVerifyUnsupported asks the SDK
 * whether the current network allows verification. showLoginDialog builds a hint toast, three
 * custom text views and a back button, folds them into a JVerifyUIConfig and installs it with
 * setCustomUIWithConfig. It opens no page itself; it only stores the look the SDK uses for its
 * authorization page.
 */
package app.zalletix.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.zpage.live.widget.PxConverter;
import app.zalletix.zpage.login.LoginActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

public class JVerifyHelper {

    /**
     * Both calls return at once and report through their listeners; nothing from either result is
     * kept, so they only warm up the SDK and write log lines. Each is given 5000 as its timeout.
     */
    public static void initVerify(Context context) {
        // 预取号 极光
        JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                Log.e("极光认证信息======>预留号", "[" + code + "]message=" + content);
            }
        });
        JVerificationInterface.getToken(context, 5000, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // The code treats 2000 as success: then only the operator is logged and the token
                // itself stays out of the log; every other code logs the code and the SDK message.
                if (code == 2000) {
                    Log.e("极光认证信息======>极光运营商", "token received, operator=" + operator);
                } else {
                    Log.e("极光认证信息======>极光运营商", "code=" + code + ", message=" + content);
                }
            }
        });
    }

    /**
     * Returns true when checkVerifyEnable reports the network cannot be used, so true means
     * one-tap login is not available here; that case is also logged.
     */
    public static boolean isVerifyUnsupported(Activity activity) {
        if (!JVerificationInterface.checkVerifyEnable(activity)) {
            Log.e("极光认证信息-------。", "当前网络环境不支持认证");
            return true;
        }
        return false;
    }


    public static void showLoginDialog(Context con) {

        View mCusInfoLayout = LayoutInflater.from(con).inflate(R.layout.toast_layout, null);

        LinearLayout mClearToastLinear = mCusInfoLayout.findViewById(R.id.toast_linear);
        // Fixes the toast body at 130 by 40 dip, converted to pixels by DimensionUtils.
        mClearToastLinear.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dipToPx(130.0F), DimensionUtils.dipToPx(40.0F)));

        TextView mToastTv = mCusInfoLayout.findViewById(R.id.tv_toast_clear);
        mToastTv.setText("请勾选登录协议");

        // The toast is never shown here. enableHintToast hands it to the SDK as the hint for a
        // login tap made while the privacy box is unchecked, and setPrivacyState(false) makes that
        // the starting state.
        Toast mClearToast = new Toast(con);

        mClearToast.setDuration(Toast.LENGTH_SHORT);
        mClearToast.setGravity(Gravity.CENTER, 0, 0);
        mClearToast.setView(mCusInfoLayout);

        // The title, the new-account note and the other-login link are stacked by top margin
        // alone. Their margins of 67, 275 and 350 go through PxConverter.toPx, while the 40 and 30
        // paddings of the link and the back button are raw pixels.
        TextView logoTv = new TextView(con);
        logoTv.setText(con.getResources().getString(R.string.welcome_qqw));
        logoTv.setBackgroundColor(con.getResources().getColor(R.color.white));
        logoTv.setTextColor(con.getResources().getColor(R.color.tv_color_black));
        logoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        logoTv.setTypeface(typeface);
        RelativeLayout.LayoutParams logoTvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        logoTvParams.setMargins(0, PxConverter.toPx(con, 67.0F), 0, 0);
        logoTv.setGravity(Gravity.CENTER);
        logoTv.setLayoutParams(logoTvParams);

        TextView noLoginText = new TextView(con);
        noLoginText.setText("未注册的手机号将直接为您创建账户");
        noLoginText.setBackgroundColor(con.getResources().getColor(R.color.white));
        noLoginText.setTextColor(con.getResources().getColor(R.color.tv_color_666));
        RelativeLayout.LayoutParams noLoginTvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        noLoginTvParams.setMargins(0, PxConverter.toPx(con, 275.0F), 0, 0);
        noLoginText.setGravity(Gravity.CENTER);
        noLoginText.setLayoutParams(noLoginTvParams);

        TextView otherLoginWayTv = new TextView(con);
        otherLoginWayTv.setText("其他登录方式");
        // The 40 px padding on every side enlarges the area that takes the tap for switching to
        // LoginActivity.
        otherLoginWayTv.setPadding(40, 40, 40, 40);
        otherLoginWayTv.setBackgroundColor(con.getResources().getColor(R.color.white));
        otherLoginWayTv.setTextColor(con.getResources().getColor(R.color.tv_color_black));
        RelativeLayout.LayoutParams otherLoginWayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginWayParams.setMargins(0, PxConverter.toPx(con, 350.0F), 0, 0);
        otherLoginWayTv.setGravity(Gravity.CENTER);
        otherLoginWayTv.setLayoutParams(otherLoginWayParams);

        //自定义返回按钮
        ImageButton backImageButton = new ImageButton(con);
        // This button becomes the return button of the privacy pages through
        // setPrivacyNavReturnBtn; its white background matches the white privacy navigation colour
        // set in the builder.
        backImageButton.setBackgroundColor(con.getResources().getColor(R.color.white));
        backImageButton.setPadding(30, 40, 0, 0);
        backImageButton.setImageDrawable(con.getResources().getDrawable(R.drawable.system_icon_back));

        // The return, login-button, checkbox and logo images are passed as the decimal string of a
        // drawable resource id, while the background is given by the name main_bg. Vertical
        // placement runs logo at 130, number at 223, slogan at 253 and login button at 307, with
        // privacy X offset 20 and Y offset 30. Both the first agreement title and the consent line
        // embed the app_name string, so they read 《<app name>会员协议》 and …并授权<app name>获取本地号码.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                // 设置授权界面背景图片
                .setAuthBGImgPath("main_bg")
                // 设置授权页导航栏背景颜色
                .setNavColor(con.getResources().getColor(R.color.white))
                // 设置授权页导航栏标题
                .setNavText(con.getResources().getString(R.string.welcome_qqw))
                // 设置导航栏隐藏
                .setNavHidden(true)
                .setNavTextBold(true)
                // 设置状态栏字体黑色
                .setStatusBarDarkMode(true)
                // 设置状态栏颜色和导航栏颜色一致
                .setStatusBarColorWithNav(true)
                // 设置导航栏标题颜色
                .setNavTextColor(con.getResources().getColor(R.color.tv_color_black))
                // 设置返回按钮图片路径
                .setNavReturnImgPath(String.valueOf(R.drawable.system_icon_back))
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoHidden(false)
                .setNumberColor(con.getResources().getColor(R.color.tv_color_black))
                // 设置登录按钮文字
                .setLogBtnText("本机号码一键登录")
                .setLogBtnHeight(44)
                // 设置登录按钮文字颜色
                .setLogBtnTextColor(con.getResources().getColor(R.color.tv_color_222))
                // 设置登录按钮图片 id
                .setLogBtnImgPath(String.valueOf(R.drawable.bg_round_main_color))
                .setAppPrivacyOne("《"
                        + con.getResources().getString(R.string.app_name)
                        + "会员协议》",
                        AppConfig2.vipDetailUrl)
                .setAppPrivacyTwo("《隐私政策》", AppConfig2.userDetailIntimateUrl)
                //协议颜色
                .setAppPrivacyColor(con.getResources().getColor(R.color.tv_color_b2),
                        con.getResources().getColor(R.color.color_orange))
                //协议打开页面的背景色
                .setPrivacyNavColor(con.getResources().getColor(R.color.white))
                //协议名称带书名号
                .setPrivacyWithBookTitleMark(true)
                //协议打开页面的导航标题文字颜色
                .setPrivacyNavTitleTextColor(con.getResources().getColor(R.color.tv_color_black))
                //设置协议页返回按钮
                .setPrivacyNavReturnBtn(backImageButton)
                // 设置协议页状态栏颜色和导航栏颜色一致
                .setPrivacyStatusBarColorWithNav(true)
                .setPrivacyStatusBarDarkMode(true)
                // 设置勾选框未选中状态图片 id
                .setUncheckedImgPath(String.valueOf(R.drawable.icon_check_false))
                // 设置勾选框选中状态图片 id
                .setCheckedImgPath(String.valueOf(R.drawable.icon_check_true))
                .setSloganTextColor(con.getResources().getColor(R.color.tv_color_b2))
                .setPrivacyCheckboxSize(20)
                // 设置服务条款文字
                .setPrivacyText("我已阅读并同意",
                        "、",
                        "与",
                        "并授权" + con.getResources().getString(R.string.app_name)
                                + "获取本地号码")
                // 设置 slogan 字体大小
                .setSloganTextSize(12)
                //Logo图片距离导航栏上边框的距离
                .setLogoOffsetY(130)
                .setLogoImgPath(String.valueOf(R.drawable.center_icon_moren_touxiang))
                //手机号码距离导航栏上边框的距离
                .setNumFieldOffsetY(223)
                //Slogan的Y偏移
                .setSloganOffsetY(253)
                //登录按钮的Y偏移
                .setLogBtnOffsetY(307)
                //号码字体大小设置
                .setNumberSize(22)
                //隐私条款默认不勾选
                .setPrivacyState(false)
                //协议字体大小，未勾选协议时的提示Toast
                .setPrivacyTextSize(11).enableHintToast(true, mClearToast)
                .setPrivacyOffsetX(20)
                .addCustomView(logoTv, false, (context, view) ->
                        onFirstViewClick(context, view)).addCustomView(noLoginText, false, (context, view) ->
                        onUnregisteredTipClick(context, view))

                .addCustomView(otherLoginWayTv, false, (context, view) -> startLoginActivity(con, context, view))

                .setPrivacyOffsetY(30)
                .build();


        // The custom views, the toast and the back button are new objects on every call, so each
        // call installs a fresh set in the SDK.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);

    }


    private static void onFirstViewClick(Context context, View view) {

    }

    private static void onUnregisteredTipClick(Context context, View view) {

    }

    /**
     * Starts LoginActivity from con, the Context captured when showLoginDialog built the config,
     * not from the context the SDK passes to the click callback; no flags are added to the Intent.
     */
    private static void startLoginActivity(Context mContext, Context context, View view) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }


}
