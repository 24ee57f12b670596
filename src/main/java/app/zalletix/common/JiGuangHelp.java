/*
 * Wraps the JVerification one-tap phone login SDK for the app. init starts the SDK's pre-login and
 * token requests, each with a 5000 ms timeout, and only logs their results. isHasApprove asks the
 * SDK whether the current network supports verification. jiguang builds the full custom look of
 * the SDK's authorization page, including a hint toast and three extra text views, and registers
 * it with the SDK; it does not open the page itself.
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
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;
import app.zalletix.zpage.live.widget.DisplayUtil;
import app.zalletix.zpage.login.LoginActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 极光校验的帮助类
 */
public class JiGuangHelp {

    /**
     * Fires two asynchronous SDK requests that run independently of each other. Neither result is
     * kept or returned, so only the logs show whether pre-login or token retrieval worked.
     */
    public static void init(Context context) {
        JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                Log.e("极光认证信息======>预留号", "[" + code + "]message=" + content);
            }
        });
        JVerificationInterface.getToken(context, 5000, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // Code 2000 is treated as a successful token fetch, and then only the carrier name
                // is logged; any other code logs the code and the message instead.
                if (code == 2000) {
                    Log.e("极光认证信息======>极光运营商", "operator=" + operator);
                } else {
                    Log.e("极光认证信息======>极光运营商", "code=" + code + ", message=" + content);
                }
            }
        });
    }


    /**
     * Returns the inverse of checkVerifyEnable. True means the SDK reports that the current
     * network cannot do one-tap verification, and false means it can.
     */
    public static boolean isHasApprove(Activity activity) {
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(activity);
        if (!verifyEnable) {
            //当前网络环境不支持认证
            Log.e("极光认证信息-------。", "当前网络环境不支持认证");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 极光验证码页面初始化
     *
     * @param context
     */

    public static void jiguang(Context context) {
        // The inflated toast is handed to enableHintToast below as the SDK's hint. Its text asks
        // the user to tick the login agreement, which starts unticked because of
        // setPrivacyState(false).
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        LinearLayout relativeLayout = (LinearLayout) view.findViewById(R.id.toast_linear);
        // Fixes the toast box at 130 by 40 dp, converted to pixels, so the hint text has to fit
        // that size.
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(130), DensityUtil.dp2px(40));
        relativeLayout.setLayoutParams(mLayoutParams);
        TextView tv_toast = (TextView) view.findViewById(R.id.tv_toast_clear);
        tv_toast.setText("请勾选登录协议");
        //创建Toast对象
        Toast toast = new Toast(context);
        //设置toast显示时长
        toast.setDuration(Toast.LENGTH_SHORT);
        //设置toast位置为屏幕居中
        toast.setGravity(Gravity.CENTER, 0, 0);
        //设置toast要显示的view
        toast.setView(view);
        //自定义标题
        TextView title = new TextView(context);
        // The title repeats the welcome string that is also set as the nav text. Because
        // setNavHidden(true) hides the navigation bar, this custom view is where that string
        // appears, 67 dp from the top.
        title.setText(context.getResources().getString(R.string.welcome_qqw));
        title.setBackgroundColor(context.getResources().getColor(R.color.white));
        title.setTextColor(context.getResources().getColor(R.color.tv_color_black));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams layoutParamsll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsll.setMargins(0, DisplayUtil.dip2px(context, 67), 0, 0);
        title.setGravity(Gravity.CENTER);
        title.setLayoutParams(layoutParamsll);
        //自定义输入手机号提示
        TextView textHint = new TextView(context);
        // The three custom views use top margins of 67, 275 and 350 dp. These are interleaved with
        // the SDK's own offsets set below: logo 130, number 223, slogan 253 and login button 307
        // dp. Changing one set without the other can make elements overlap.
        textHint.setText("未注册的手机号将直接为您创建账号");
        textHint.setBackgroundColor(context.getResources().getColor(R.color.white));
        textHint.setTextColor(context.getResources().getColor(R.color.tv_color_666));
        RelativeLayout.LayoutParams layoutParamsText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsText.setMargins(0, DisplayUtil.dip2px(context, 275), 0, 0);
        textHint.setGravity(Gravity.CENTER);
        textHint.setLayoutParams(layoutParamsText);
        // 其他登录方式
        TextView tvLogin = new TextView(context);
        // The 40 px padding on every side enlarges the tap area of this text. Its click listener,
        // passed to addCustomView below, starts the normal LoginActivity.
        tvLogin.setText("其他登录方式");
        tvLogin.setPadding(40, 40, 40, 40);
        tvLogin.setBackgroundColor(context.getResources().getColor(R.color.white));
        tvLogin.setTextColor(context.getResources().getColor(R.color.tv_color_black));
        RelativeLayout.LayoutParams layoutParamsTv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTv.setMargins(0, DisplayUtil.dip2px(context, 350), 0, 0);
        tvLogin.setGravity(Gravity.CENTER);
        tvLogin.setLayoutParams(layoutParamsTv);
        //自定义返回配置
        ImageButton imageButton = new ImageButton(context);
        imageButton.setBackgroundColor(context.getResources().getColor(R.color.white));
        imageButton.setPadding(30, 40, 0, 0);
        imageButton.setImageDrawable(context.getResources().getDrawable(R.drawable.system_icon_back));
        // All settings are collected in one builder and handed to the SDK in a single call. Each
        // call to jiguang creates fresh views, a fresh toast and a fresh configuration.
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("main_bg")
                .setNavColor(context.getResources().getColor(R.color.white))
                .setNavText(context.getResources().getString(R.string.welcome_qqw))//导航栏文字
                .setNavHidden(true)//设置导航栏是否隐藏
                .setNavTextBold(true)
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)//控制授权页（仅仅导航栏）的状态栏和导航栏颜色是否一致
                .setNavTextColor(context.getResources().getColor(R.color.tv_color_black))
                .setNavReturnImgPath(String.valueOf(R.drawable.system_icon_back))//返回按钮图标
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoHidden(false)//是否隐藏logo图标
                .setNumberColor(context.getResources().getColor(R.color.tv_color_black))//掩码颜色
                .setLogBtnText("本机号码一键登录")
                .setLogBtnHeight(44)
                .setLogBtnTextColor(context.getResources().getColor(R.color.tv_color_222))
                .setLogBtnImgPath(String.valueOf(R.drawable.bg_round_main_color))
                .setAppPrivacyOne("《" + context.getResources().getString(R.string.app_name) + "会员协议》", Constants.VIP_DETAIL)//协议1
                .setAppPrivacyTwo("《隐私政策》", Constants.USER_DETAIL_INTIMATE)
                .setAppPrivacyColor(context.getResources().getColor(R.color.tv_color_b2), context.getResources().getColor(R.color.color_orange))//设置协议名称颜色
                .setPrivacyNavColor(context.getResources().getColor(R.color.white))
                .setPrivacyWithBookTitleMark(true)//隐私条款名称增加书名号
                .setPrivacyNavTitleTextColor(context.getResources().getColor(R.color.tv_color_black))
                .setPrivacyNavReturnBtn(imageButton)//隐私页返回图标
                .setPrivacyStatusBarColorWithNav(true)//控制隐私条款页导航与状态栏颜色一致
                .setPrivacyStatusBarDarkMode(true)//隐私页导航栏字体是否变黑
                .setUncheckedImgPath(String.valueOf(R.drawable.icon_check_false))
                .setCheckedImgPath(String.valueOf(R.drawable.icon_check_true))
                .setSloganTextColor(context.getResources().getColor(R.color.tv_color_b2))
                .setPrivacyCheckboxSize(20)//协议按钮大小
                .setPrivacyText("我已阅读并同意", "、", "与", "并授权" + context.getResources().getString(R.string.app_name) + "获取本地号码")
                .setSloganTextSize(12)//appSlogan文字大小（dp）
                .setLogoOffsetY(130)
                .setLogoImgPath(String.valueOf(R.drawable.center_icon_moren_touxiang))
                .setNumFieldOffsetY(223)//设置号码栏相对于导航栏下边缘y偏移（dp）
                .setSloganOffsetY(253)//设置slogan栏相对于导航栏下边缘y偏移（dp）
                .setLogBtnOffsetY(307)//设置登录按钮相对于导航栏下边缘y偏移（dp）
                .setNumberSize(22)//手机掩码字号
                .setPrivacyState(false)
                .setPrivacyTextSize(11)
                .enableHintToast(true, toast)
                .setPrivacyOffsetX(20)
                .addCustomView(title, false, (viewContext, v) -> {
                })
                .addCustomView(textHint, false, (viewContext, v) -> {
                })
                .addCustomView(tvLogin, false, (viewContext, v) -> context.startActivity(new Intent(context, LoginActivity.class)))
                .setPrivacyOffsetY(30)
                .build());
    }

}
