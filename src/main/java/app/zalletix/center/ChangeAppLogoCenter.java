/*
 * Switches the launcher icon between the default entry and an activity alias by enabling one
 * component and disabling the other, and stores the chosen icon code in shared preferences.
 * getConfig fetches the remote config into promotion and isNeedChange. isCanChange then compares
 * that promotion with the stored code.
 */
package app.zalletix.center;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.zalletix.common.App;
import app.zalletix.remote.NetFactory;

import cn.hotapk.fastandrutils.utils.FSharedPrefsUtils;

/**
 *         双11图标切换中心
 */
public class ChangeAppLogoCenter {
    private static volatile ChangeAppLogoCenter appLogoCenter;
    private static final String DEFAULT18 = "618";
    private static final String DOUBLE11 = "11";
    private static final String DOUBLE12 = "12";
    private static final String DEFAULT = "-1";

    //当前正在使用的图标
    private String promotion = DEFAULT;

    //是否需要切换图标
    private boolean isNeedChange = false;

    /**
     * Double-checked lazy singleton; the volatile field makes the published instance visible to
     * other threads.
     */
    public static ChangeAppLogoCenter getInstance() {
        if (appLogoCenter == null) {
            synchronized (ChangeAppLogoCenter.class) {
                if (appLogoCenter == null)
                    appLogoCenter = new ChangeAppLogoCenter();
            }
        }
        return appLogoCenter;
    }

    // app图标
    private ComponentName defaultApp;
    // double 11
    private ComponentName double11App;


    private String TAG = this.getClass().getSimpleName();

    /**
     * Lazily builds both component names; the switch methods call this first because change needs
     * them to be non-null.
     */
    private void check(Context context) {
        if (defaultApp == null)
            defaultApp = new ComponentName(context, "app.zalletix.AppStartActivity");

        if (double11App == null)
            double11App = new ComponentName(context, "app.zalletix.alias11");
    }

    @SuppressLint("CheckResult")
    public void getConfig() {
        NetFactory.SERVICE_API.getAppConfig()
                .retry(2)
                .subscribe(appConfig -> {
                    if (appConfig != null) {
                        String promotionName = appConfig.getAppIconCode();
                        // getIdentifier returns 0 when no drawable has the configured name, which
                        // sends the flow to the reset branch.
                        int iconId = App.getContext().getResources().getIdentifier(promotionName, "drawable", App.getContext().getPackageName());
                        if (iconId > 0) {
                            isNeedChange = appConfig.isOpen();
                            // Keeps the text after the last underscore, so 'logo_11' gives '11'. A
                            // name without an underscore is kept whole, because lastIndexOf
                            // returns -1.
                            promotion = promotionName.substring(promotionName.lastIndexOf("_") + 1);
                        } else {
                            isNeedChange = false;
                            promotion = DEFAULT;
                        }
                    }
                }, throwable -> Log.e(TAG, "getConfig failed", throwable));
    }

    public boolean checkIsChange(Context context) {
        return true;
    }

    public boolean isCanChange() {
        String localPromotion = FSharedPrefsUtils.getString("qqw_login", "app_current_icon", DEFAULT);
        Log.e(TAG, "本地存储=" + localPromotion + "，当前 =" + promotion);
        // True when the stored code, which defaults to '-1', differs from the config's promotion.
        return !localPromotion.equals(promotion);
    }

    private void saveCurrentIcon(String promotion) {
        FSharedPrefsUtils.putString("qqw_login", "app_current_icon", promotion);
    }

    /**
     * 默认图标
     */
    public void defaultApp(Context context) {
        check(context);
        // The code is saved first; then the target entry is enabled before the other one is
        // disabled.
        saveCurrentIcon(DEFAULT);
        change(context, true, defaultApp);
        change(context, false, double11App);
    }

    /**
     * 双11图标
     */
    public void double11app(Context context) {
        check(context);
        saveCurrentIcon(DOUBLE11);
        change(context, true, double11App);
        change(context, false, defaultApp);
    }

    private void change(Context context, boolean enable, ComponentName componentName) {
        PackageManager packageManager = context.getPackageManager();
        // DONT_KILL_APP asks the package manager not to stop the app when the component state
        // changes.
        packageManager.setComponentEnabledSetting(componentName, enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
