/*
 * Serves as the base for skinnable screens: onCreate strips the title bar, applies the status bar
 * style and a custom screen density, then inflates the layout that subclasses return from
 * initLayout and prepares the toast helper. attachBaseContext runs earlier and wraps the base
 * context in the locale read from stored preferences. setOnNetWorkListener registers a
 * connectivity receiver and a screen receiver that both feed checkNetStatus, which maps the active
 * network to one listener callback. onDestroy unregisters whichever receivers exist and restores
 * the density.
 */
package cn.lorrolor.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import cn.lorrolor.multilingual.LocaleUtils;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.XNStatusBarUtil;

import com.lorrolor.nttools.NSPHelper;
import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.nttools.XNScreenTool;

import java.util.Locale;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * 基础Activity
 */
public abstract class NBaseActivity extends SkinBaseActivity {

    /**
     * Points at this activity; set in onCreate and again in onResume, and read by toast and
     * checkNetStatus, so both need onCreate to have run.
     */
    protected Context context;
    /**
     * Created lazily by the listener setters, so non-null means it was registered, which onDestroy
     * relies on when unregistering.
     */
    private BroadcastReceiver screenBroadcastReceiver;
    private BroadcastReceiver networkConnectReceiver;
    /**
     * Resolved in attachBaseContext and kept for the activity's life.
     */
    private Locale locale;
    private ToastUtils toastUtils;

    /**
     * A connected network whose type name is neither WIFI nor MOBILE triggers none of these
     * callbacks.
     */
    public interface OnNetWorkListener {
        void onWIFI();

        void onMOBILE();

        void onERROR();
    }

    /**
     * Returns the layout resource id that onCreate passes to setContentView.
     */
    protected abstract int initLayout();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before any content is set, so this has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //沉浸式标题栏
        setStasusBar();
        // Applied before inflation so the layout is measured with the adjusted density; onDestroy
        // undoes it with XNScreenTool.restore.
        XNScreenTool.setCustomDensity(this, this.getApplication());
        // Measures only the setContentView call and prints the elapsed milliseconds to standard
        // output.
        long startTime = System.currentTimeMillis();
        setContentView(initLayout());
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - startTime;
        System.out.println("---- 初始化耗时 ---- " + spendTime);
        context = this;
        toastUtils = new ToastUtils();
    }

    /**
     * 设置状态栏
     */
    protected void setStasusBar() {
        // The global flag selects between dark status bar text and a transparent bar; subclasses
        // may override the whole method.
        if (GlobalUtilFactory.statusBarDarkMode) {
            XNStatusBarUtil.StatusBarDarkMode(this);
        } else {
            XNStatusBarUtil.transparencyBar(this);
        }
    }

    private void intGC() {
        if (GlobalUtilFactory.appStatus == -1) {
            handleAnrError();
        }

    }

    private void handleAnrError() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        System.exit(0);
    }

    /**
     * 使用view之前 需要先确认context
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        // The cast is unchecked: a mismatched view type fails with ClassCastException where the
        // result is assigned, not here.
        return (T) super.findViewById(id);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        context = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Relies on context and toastUtils, both set in onCreate, so it must not be called earlier.
     */
    protected void toast(String message) {
        toastUtils.showToast(context,message);
    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered only if it was created, since unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        if (networkConnectReceiver != null) {
            unregisterReceiver(networkConnectReceiver);
        }
        if (screenBroadcastReceiver != null) {
            unregisterReceiver(screenBroadcastReceiver);
        }
        XNScreenTool.restore(this);
        super.onDestroy();
    }

    /***
     * 屏幕监听器
     */
    private void setOnScreenListener(final OnNetWorkListener netWorListener) {
        // The receiver is built only on the first call, so every later screen-on event goes to the
        // listener given then.
        if (this.screenBroadcastReceiver == null) {
            this.screenBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        final String action = intent.getAction();
                        // SCREEN_OFF and USER_PRESENT are also in the filter but fall through
                        // here; only SCREEN_ON triggers a recheck, refreshing the state after the
                        // screen wakes.
                        if (Intent.ACTION_SCREEN_ON.equals(action)) {
                            checkNetStatus(netWorListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };
        }

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenBroadcastReceiver, filter);
    }

    /**
     * 网络状态变化监听
     */
    protected void setOnNetWorkListener(final OnNetWorkListener netWorListener) {
        // Built once; a later call registers the same receiver again but keeps the listener
        // captured on the first call.
        if (this.networkConnectReceiver == null) {
            this.networkConnectReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        checkNetStatus(netWorListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkConnectReceiver, filter);

        // Also rechecks the network on screen-on, passing the same listener.
        setOnScreenListener(netWorListener);
    }

    private void checkNetStatus(OnNetWorkListener netWorListener) {
        try {
            // Uses the context field, which onCreate sets; a missing service ends the check
            // without any callback.
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                netWorListener.onERROR();
            } else {
                final String typeName = activeNetworkInfo.getTypeName();
                // The type name is compared case-insensitively: "WIFI" calls onWIFI, "MOBILE"
                // calls onMOBILE, and any other name, such as an Ethernet link, calls nothing.
                if (typeName.equalsIgnoreCase("WIFI")) {
                    netWorListener.onWIFI();
                } else if (typeName.equalsIgnoreCase("MOBILE")) {
                    netWorListener.onMOBILE();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            // attachBaseContext runs before onCreate, so context is still null here and newBase is
            // used instead. Any exception from this lookup falls back to the default locale.
            NSPHelper nspHelper = new NSPHelper("xnlanguage", newBase);
            final String appLanguage = nspHelper.getString(
                    "xnlanguage");
            // A value like "zh_CN" becomes language zh with country CN and "en" becomes
            // Locale("en"); a value like "zh_" splits to one element, so index 1 throws and the
            // catch falls back to the default locale.
            if (appLanguage.contains("_")) {
                locale = new Locale(appLanguage.split("_")[0],appLanguage.split("_")[1]);
            } else if(TextUtils.isEmpty(appLanguage)){
                locale = Locale.getDefault();
            } else {
                locale = new Locale(appLanguage);
            }
            // Published globally only on success; the fallback path leaves LocaleUtils.language
            // unchanged.
            LocaleUtils.language = locale;
        } catch (Exception e) {
            locale = Locale.getDefault();
        }
        // The wrapped context carries the chosen locale, so resource lookups in the activity use
        // it.
        super.attachBaseContext(LocaleUtils.UpdateLanguage(newBase, locale));
    }
}
