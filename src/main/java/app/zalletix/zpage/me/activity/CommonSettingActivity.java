/*
 * Runs the settings screen: password pages, user and privacy agreements, the about page, a version
 * check, cache size and clearing, a video auto-play switch, and logout. onCreate starts a
 * ConnectPresenter whose callbacks set fromOauth, which later decides where logout navigates.
 * initView wires the rows and asks for storage permission. Only once permission is granted does it
 * fetch version info to label the update row. Logout asks for confirmation, then clears login
 * state, App store and location fields, push, chat and the stored WeChat binding before moving to
 * the login or oauth screen.
 */
package app.zalletix.zpage.me.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.ActivityStack;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.permission.PermissionCallback;
import app.zalletix.common.permission.PermissionManager;
import app.zalletix.common.util.CacheUtils;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.api.ApiServices;
import app.zalletix.entity.resulte.VersionBean;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.presenter.login.ConnectPresenter;
import app.zalletix.presenter.login.ConnectView;
import app.zalletix.util.ToastUtils2;
import app.zalletix.util.UpdateManager;
import app.zalletix.view.customeview.SwitchButton;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.login.OauthActivity;
import app.zalletix.zpage.shopcart.CheckedItemCache;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.push.PushManager2;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;

/**
 * function:设置页面
 */

public class CommonSettingActivity extends BaseActivity implements ConnectView {

    @BindView(R.id.btn_logout)
    Button btn_logout;
    @BindView(R.id.tv_total_cache)
    TextView tv_total_cache;
    @BindView(R.id.ll_clear)
    LinearLayout ll_clear;
    @BindView(R.id.videoSwitchButton)
    SwitchButton videoSwitchButton;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_pwd_login)
    LinearLayout ll_pwd_login;
    @BindView(R.id.ll_pwd_pay)
    LinearLayout ll_pwd_pay;

    @BindView(R.id.ll_version)
    LinearLayout ll_version;

    @BindView(R.id.ll_privitypro)
    LinearLayout ll_privitypro;

    @BindView(R.id.ll_userpro)
    LinearLayout ll_userpro;
    @BindView(R.id.tv_toUpdate)
    TextView tv_toUpdate;

    @BindView(R.id.ll_aboutus)
    LinearLayout ll_aboutus;

    /**
     * Set by onConnected or onConnectFailed. It stays false if neither has run when logout is
     * confirmed.
     */
    private boolean fromOauth;

    /**
     * Starts this screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommonSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onCreate(savedInstanceState, R.layout.activity_commonsetting, R.layout.title_default);

        // This activity is both the ConnectView that receives onConnected or onConnectFailed and
        // the argument passed to connectDevice.
        new ConnectPresenter(this).connectDevice(this);

    }

    @Override
    public void initView() {
        super.initView();

        tv_title.setText("设置");

        ll_pwd_login.setOnClickListener(view -> openLoginPassword(view));
        ll_pwd_pay.setOnClickListener(view -> openPayPassword(view));
        ll_userpro.setOnClickListener(view -> openUserAgreement(view));
        ll_privitypro.setOnClickListener(view -> openPrivacyAgreement(view));
        ll_version.setOnClickListener(view -> openVersionUpdate(view));
        ll_aboutus.setOnClickListener(view -> openAbout(view));
        btn_logout.setOnClickListener(view -> onLogoutClick(view));

        // Permission is requested on every initView. fetchVersionInfo runs only from the granted
        // callback, so if permission is denied the update label keeps its layout text.
        requestStoragePermission(this);

        try {
            // A "B" suffix is appended to the measured size. Any exception while measuring leaves
            // the label as laid out.
            String totalCacheSize = CacheUtils.getCacheSize(this);
            tv_total_cache.setText(totalCacheSize + "B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ll_clear.setOnClickListener(view -> clearCache(view));
        videoSwitchButton.setmOnCheckedChangeListener(b -> setVideoAutoPlay(b));
        videoSwitchButton.setChecked(UserPrefs.getInstance().getVideo());

    }

    private void openLoginPassword(View view) {
        startActivity(new Intent(this, SettingLoginPasswordActivity.class));
    }

    private void openPayPassword(View view) {
        startActivity(new Intent(this, PayPasswordActivity.class));
    }

    private void openUserAgreement(View view) {
        //        打开用户协议
        BuriedPointManager.getInstance().onEvent(this, "setting_user-agreement_click");
        new WebPageLauncher(this).openUrl(AppConfig2.userDetailUrl);
    }

    private void openPrivacyAgreement(View view) {
        //        打开隐私协议
        BuriedPointManager.getInstance().onEvent(this, "setting_privacy-agreement_click");
        new WebPageLauncher(this).openUrl(AppConfig2.userDetailIntimateUrl);
    }

    private void openVersionUpdate(View view) {
        // The listener is attached to the object checkUpdate returns. The toast text is read from
        // App.isRunning at callback time, not from a callback argument.
        UpdateManager.getInstance().checkUpdate(this, true).setUpdateListener(new UpdateManager.UpdateListener() {

            @Override
            public void onUpdateAvailable() {
                // Also called when up to date (code 1); only a newer version (code 2) sets isRunning.
                ToastUtils2.getInstance().showToastDelayed(App.getInstance().isRunning ? "发现新版本" : "已是最新版本");
            }

            @Override
            public void onUpdateFailed(String message) {
                ToastUtils2.getInstance().showToastDelayed("获取版本内容失败,请重试");
            }

            @Override
            public void onUpdateDismissed() {
            }
        });
    }

    private void openAbout(View view) {
        // The appVersion query value comes from UpdateManager rather than from this class's
        // getVersionName.
        new WebPageLauncher(this).openUrl(AppConfig2.aboutUrl + "?appVersion=" + UpdateManager.getInstance().getVersionName(this));
        BuriedPointManager.getInstance().onEvent(this, "about_click");
    }

    private void onLogoutClick(View view) {
        showLogoutDialog();
        BuriedPointManager.getInstance().onEvent(this, "personal-info_logout_click");
    }

    //清除缓存
    private void clearCache(View view) {
        BuriedPointManager.getInstance().onEvent(this, "setting_clear-cache_click");
        //清除缓存
        CacheUtils.clearCache(this);
        ToastUtils2.getInstance().showToastDelayed("清除成功啦!");
        // After clearing, the label is set to a fixed "0MB" rather than measured again.
        tv_total_cache.setText("0MB");
    }

    //自动播放视频
    private static void setVideoAutoPlay(boolean isAutoPlay) {
        UserPrefs.getInstance().setVideo(isAutoPlay);
    }

    private void showLogoutDialog() {
        String title = "您确定退出登录！";
        String message = "";
        String cancel = "取消";
        String comfirm = "确认";
        final HintDialog dialog = DialogFactory.getInstance().createHintDialog(this, title, message, cancel, comfirm, null);
        dialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
                // Login flag and session are cleared first. Then the App-level store, city,
                // location, address and selected-location fields are reset to null or 0.0, so the
                // next user does not inherit them.
                AppConfig2.setLoginStatus(false);
                UserSessionManager.getInstance().logout2();
                App.getInstance().storeBean = null;
                App.getInstance().storeNo = null;
                App.getInstance().storeName = null;
                App.getInstance().cityName = null;
                App.getInstance().latitude = 0.0;
                App.getInstance().longitude = 0.0;
                App.getInstance().addressBean = null;
                App.getInstance().selectLatitude = 0.0;
                App.getInstance().selectLongitude = 0.0;
                App.getInstance().selectAddress = null;
                //取消推送关联
                new PushManager2(CommonSettingActivity.this).disable();
                // fromOauth is true when CHECK_GUIDE_LOGIN was 3 or less; that case opens the
                // oauth screen and finishes this one. Otherwise LoginActivity opens with isShow
                // true through the two-argument startActivity.
                if (fromOauth) {
                    OauthActivity.start(CommonSettingActivity.this);
                    finishAnimation();
                } else {
                    Intent intent = new Intent(CommonSettingActivity.this, LoginActivity.class);
                    intent.putExtra("isShow", true);
                    startActivity(intent, true);
                }
                // These resets and finishAll run after the next screen has been started. Chat
                // logout, the WeChat binding and the checked cart items are cleared last.
                App.getInstance().isNewUser = false;
                MainActivity.lastTabCurrent = 0;
                ActivityStack.getInstance().finishAll();

                CustomerServiceChatUtils.getInstance().utLogOut();
                //清除微信绑定
                UserPrefs.getInstance().setWxAccount("");
                UserPrefs.getInstance().setWxName("");
                CheckedItemCache.getInstance().clear();

            }

            @Override
            public void onCenterClick() {

            }
        });
        dialog.show();
    }


    /**
     * Requests WRITE_EXTERNAL_STORAGE; a denial only shows a toast pointing to system settings.
     */
    public void requestStoragePermission(final Activity activity) {

        PermissionManager.getInstance().requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onGranted(String action) {
                fetchVersionInfo(activity);
            }

            @Override
            public void onDenied(String action) {
                ToastUtils2.getInstance().showToastDelayed("请到设置中打开权限");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void fetchVersionInfo(Context context) {
        // Sends this app's version name and the platform string "android". Only onSuccess is
        // overridden in this subscription.
        ApiServices.versionApi.getVersion(getVersionName(context), "android")
                .subscribe(new BaseObserver<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean bean) {
                        if (bean != null) {
                            Log.e(TAG, "版本更新信息:" + bean.toString());

                            // Code 1 shows the up-to-date text in grey and code 2 shows "去更新" in
                            // red. Any other code, or a null bean, leaves the label unchanged.
                            if (bean.getCode() == 1) {
                                tv_toUpdate.setText("已经是最新版本啦");
                                tv_toUpdate.setTextColor(getResources().getColor(R.color.tv_color_999));

                            } else if (bean.getCode() == 2) {
                                tv_toUpdate.setText("去更新");
                                tv_toUpdate.setTextColor(getResources().getColor(R.color.color_red));
                            }
                        }
                    }
                });
    }


    /**
     * Returns the installed versionName, or "" when the package lookup fails.
     */
    public String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi != null ? pi.versionName : "";
    }

    @Override
    public void onConnected(String CHECK_GUIDE_LOGIN) {
        if (!StringUtils.isEmpty(CHECK_GUIDE_LOGIN)) {

            // For example, "2" gives fromOauth true and "4" gives false. An empty or null value
            // leaves the field unchanged, and a non-numeric one makes parseInt throw
            // NumberFormatException.
            fromOauth = Integer.parseInt(CHECK_GUIDE_LOGIN) <= 3;
        }
    }

    @Override
    public void onConnectFailed() {
        // After a failed connection, a confirmed logout goes to LoginActivity.
        fromOauth = false;
    }
}
