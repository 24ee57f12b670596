/*
 * Application subclass that sets up the process-wide services in onCreate, in a fixed order. The
 * static instance comes first, then analytics, the local database, shared preferences for the
 * session managers, instant messaging, HTTP interceptors, push registration, the chat SDK, Rx
 * error hooks, crash handling and activity tracking. It also holds mutable session state (login,
 * location, chosen address, store) that other pages read and write through the public fields. A
 * static activity list, fed by lifecycle callbacks, lets finishAllActivities close every live
 * screen; the crash handler relies on this before exiting.
 */
package app.zalletix.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.RequiresApi;

import app.zalletix.AppStartActivity;
import app.zalletix.R;
import app.zalletix.api.ApiInterceptor;
import app.zalletix.remote.ParserRequestInterceptor;
import app.zalletix.db.DaoMaster;
import app.zalletix.db.DaoSession;
import app.zalletix.debugkit.ChangeToMasterUrlKit;
import app.zalletix.debugkit.ChangeToTestUrlKit;
import app.zalletix.entity.resulte.AddressBean;
import app.zalletix.entity.resulte.VersionBean;
import app.zalletix.sdk.umeng.push.PushClickHandler;
import app.zalletix.util.VideoProxyManager;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.imcenter.ExtensionModuleWithoutFile;
import app.zalletix.zpage.imcenter.coupon.CouponMsgProvider;
import app.zalletix.zpage.imcenter.coupon.CouponsMsg;
import app.zalletix.zpage.imcenter.goods.GoodsMsg;
import app.zalletix.zpage.imcenter.goods.GoodsMsgProvider;
import app.draleria.bussinessutils.utils.CommonUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.UnCaughtExHandler;
import app.draleria.umengcenter.push.PushManager2;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.lorrolor.api.Lorrolor;

import com.belrotia.point.BuriedPointManager;
import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.config.CrashCaptureConfig;
import com.didichuxing.doraemonkit.kit.IKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import rx.plugins.RxJavaHooks;

public class App extends Application {
    public boolean isFirstLaunch = true;
    public boolean isNewUser;
    public boolean isRunning;
    private static final String TAG = "app.zalletix.common.App";

    /**
     * Set at the very start of onCreate and null before then. getInstance and getContext both
     * return this object.
     */
    public static App instance = null;
    /** the same instance, as Kotlin reads it (App.context) */
    public static App context = null;

    /**
     * Filled by initDatabase during onCreate, so getDatabase returns null before then.
     */
    private DaoSession database;
    private boolean debugMode = false;

    /**
     * Tracks the most recently created activity. After a removal it falls back to the last entry
     * left in activityList.
     */
    private static Activity currentActivity;  // 用于保存当前正在运行的activity
    /**
     * Holds each activity from onActivityCreated until onActivityDestroyed, in creation order. As
     * a public static field it can be reassigned, which is why the methods below check it for
     * null.
     */
    public static List<Activity> activityList = new ArrayList<>();


    public String city;
    public VersionBean versionInfo;
    public String mobile;

    public double latitude;
    public double longitude;
    public double radius = 0;
    public double altitude = 0;
    public String shopId = "";
    public String userId = "";
    public String storeId = "";
    public String areaCode = "";
    public String cityCode = "140100";
    public boolean isLocated = false;
    public String token;
    public boolean isLogin = false;
    public AddressBean address;
    public String province;
    public String orderId;

    // the customer's chosen delivery address and location, shared by the cart, checkout and store pages
    public String addressId;
    public String cityName;
    public String customerCityType;
    public double customerLat;
    public double customerLng;
    public String addressDetails;
    public String addressAdCode;
    public AddressBean addressBean;
    public String configId;
    public String currentAddress;
    public String locationAddress;
    public double current_lat;
    public double current_lng;
    public String current_city_code;
    public double selectLatitude;
    public double selectLongitude;
    public String selectAddress;
    public Object storeBean;
    public String storeNo;
    public String storeName;
    public String channelId;
    public String catageCode;
    public String classifyCategoryIds;
    public String targetCategoryId;
    public boolean adEnabled;

    public static UMessage pushMessage;
    public static String pushData;

    static {
        // The static block registers the default header and footer factories when the class is
        // first loaded. This happens before any refresh layout is built, so every
        // SmartRefreshLayout without its own header or footer gets these.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createRefreshHeader(context, layout));

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createRefreshFooter(context, layout));
    }

    private static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new DecorationAnimHeader(context);
    }

    private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化第三方工具===>友盟
        instance = this;
        // Both statics are set before anything else, because later steps depend on them. For
        // example, the preferences lookup reads instance and the Umeng setup calls getInstance().
        context = this;
        BuriedPointManager.getInstance().init(this, BuriedPointManager.Channel.umen);
        VideoProxyManager.init(this);

        //极光
        JVerificationInterface.setDebugMode(true);
        JVerificationInterface.init(this, (code, result) -> Log.e("极光认证信息======> App", "[init] code = " + code + " result = " + result));
        CommonUtils.init(this);

        ///初始化数据库
        initDatabase();

        // One default preferences file is shared by the session, login and other managers, and
        // also by the chat setup inside initRongIM.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(instance);
        UserSessionManager.init(preferences);
        LoginManager.init(preferences);
        SpManager.init(preferences);
        UserPrefs.init(preferences, this);

        initRongIM(preferences);
        // ApiInterceptor is added to the global HTTP client setup, and the parser interceptor is
        // handed to CommonDataResponse, both registered against this instance.
        HttpClientFactory.addGlobalInterceptor(instance, new ApiInterceptor());
        CommonDataResponse.init(instance, new ParserRequestInterceptor());

        UMConfigure.setLogEnabled(true);
        // Umeng is started with a null key and channel, device type 1 (the phone type) and a push
        // secret read from resources. Page collection is then set to manual, so each screen must
        // report its own page views.
        UMConfigure.init(this, null, null, 1,
                getInstance().getString(R.string.UmSerect));
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);


        // Push clicks go to PushClickHandler and incoming messages go to onPushMessage, which does
        // nothing. Each vendor registration that follows reads its own id and key from resources.
        PushManager2 pushAgent = new PushManager2(this);
        pushAgent.register(true, new PushClickHandler(this), getPackageName());
        pushAgent.setMessageHandler(message -> onPushMessage(message));

        //小米推送
        MiPushRegistar.register(this, getString(R.string.UmXiaoMiPushID),
                getString(R.string.UmXiaoMiPushKey));

        //华为推送
        HuaWeiRegister.register(this);

        //魅族推送
        MeizuRegister.register(this, getString(R.string.UmMeiZuPushID),
                getString(R.string.UmMeiZuPushKey));

        //oppo推送
        OppoRegister.register(this, getString(R.string.UmOppoPushID),
                getString(R.string.UmOppoPushKey));

        // getProcessName gives the name for this process id, so this block runs only in the main
        // process, whose name equals the package name. Other processes of the app, or a null name
        // when no match is found, skip the WeChat setup and the chat SDK.
        if (getApplicationInfo().packageName.equals(getProcessName(this))) {
            PlatformConfig.setWeixin(AppConfig2.getAppId(), AppConfig2.getWeichatSecret());
            Lorrolor.getInstance().enableDebug(true);
            // the chat servers' address: the back-end setting when it is set (xnsdkconfig.xml otherwise)
            String chatServer = System.getProperty("backend.url");
            if (!StringUtils.isEmpty(chatServer)) {
                Lorrolor.getInstance().initSDK(this, getString(R.string.nt_id), chatServer);
            } else {
                Lorrolor.getInstance().initSDK(this, getString(R.string.nt_id));
            }
        }

        // Both Rx error hooks route to empty methods, so errors reaching them are dropped. In
        // RxJava 2, an error with no subscriber left to take it would otherwise go to the thread's
        // uncaught exception handler.
        RxJavaPlugins.setErrorHandler(e -> onRxErrorHandled(e));
        RxJavaHooks.setOnError(e -> onRxError(e));

        //加载用户信息
        if (!StringUtils.isEmpty(AppConfig2.getCustomerInfo())) {
            CustomerManager.getInstance().updateFromJson(AppConfig2.getCustomerInfo());
        }
        //初始化错误捕捉类
        initCrashHandler();

        //初始化神器
        initDoraemonKit();
        // Bugly starts only outside debug, while initDoraemonKit installs its tools only in debug,
        // so each build gets exactly one of the two.
        if (!AppConfig2.debug) {
            CrashReport.initCrashReport(this, getInstance().getString(R.string.BUGLY_APPID), false);
        }

        // Activity lifecycle callbacks exist from API 14 on. Nothing else in this class fills
        // activityList.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerLifecycleCallbacks();
        }
    }

    private void initDoraemonKit() {
        if (AppConfig2.debug) {
            List<IKit> testCustomKits = new ArrayList<>();
            testCustomKits.add(new ChangeToTestUrlKit());
            testCustomKits.add(new ChangeToMasterUrlKit());
            //开启crash捕获功能
            CrashCaptureConfig.setCrashCaptureOpen(this, true);

            DoraemonKit
                    .install(this, testCustomKits);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void registerLifecycleCallbacks() {
        // activityCount rises on every start and falls on every stop, so it holds how many
        // activities are currently started. Zero means none is visible.
        activityCount = 0;
        // Creation adds the activity to the list and makes it current; destruction removes it.
        // Resume, pause and state saving change nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }
    /**
     * 计数Activity
     */
    private int activityCount=0;

    private void initRongIM(SharedPreferences preferences) {
        PrefsHolder.init(preferences);
        // Message types and their display templates are registered right after init so goods and
        // coupon messages can be shown. Only then is the extension module swapped.
        RongIM.init(this, getString(R.string.rong_appkey));
        RongIM.getInstance().registerMessageType(GoodsMsg.class);
        RongIM.getInstance().registerMessageType(CouponsMsg.class);
        RongIM.getInstance().registerMessageTemplate(new GoodsMsgProvider());
        RongIM.getInstance().registerMessageTemplate(new CouponMsgProvider());
        replaceExtensionModule();
    }

    private void replaceExtensionModule() {
        // Finds the first DefaultExtensionModule among those registered and registers
        // ExtensionModuleWithoutFile in its place. With no list, or no default module in it, the
        // registrations stay as they are.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();

        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ExtensionModuleWithoutFile());
            }
        }
    }

    private static void onPushMessage(UMessage message) {

    }

    public static App getInstance() {
        return instance;
    }

    public static App getContext() {
        return instance;
    }

    private static void onRxError(Throwable e) {
    }

    private static void onRxErrorHandled(Throwable e) throws Exception {

    }

    private void initCrashHandler() {
        // On a crash, clearActivies finishes every tracked activity and exits with status 2.
        // getReLoginActivityClass logs, reports the throwable to Bugly as a caught exception, and
        // always returns AppStartActivity.
        new UnCaughtExHandler(this) {
            @Override
            protected void clearActivies() {
                finishAllActivities();
                System.exit(2);
            }

            @Override
            public Class<?> getReLoginActivityClass(Throwable e) {
                Log.e("UnCaughtExHandler", AppStartActivity.class.toString());
                CrashReport.postCatchedException(e);
                return AppStartActivity.class;
            }

        };
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    public static void addActivity(Activity activity) {
        if (activityList == null) {
            return;
        }
        Log.d("App", "App add Activity ---->" + activity.toString());
        currentActivity = activity;
        activityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        if (activityList == null) {
            return;
        }
        Log.d("App", "App remove Activity ---->" + activity.toString());
        activityList.remove(activity);

        // The current activity becomes the last one still listed, or null when the list is empty.
        // For example, with [A, B, C], destroying C leaves [A, B] and makes B current.
        currentActivity = activityList.size() == 0
                ? null : activityList.get(activityList.size() - 1);
    }

    public static void clearActivities() {
        activityList.clear();
    }

    public static void finishAllActivities() {
        if (activityList != null) {
            // Every activity is asked to finish, then the list is emptied and the current one
            // dropped at once. The destroy callbacks that arrive later find nothing left to
            // remove.
            for (Activity activity : activityList) {
                activity.finish();
            }
            clearActivities();
            currentActivity = null;
        }
    }

    public static String getProcessName(Context cxt) {
        // Looks this process id up among the running app processes and returns its name, or null
        // when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    private void initDatabase() {
        // Opens or creates the local database file through the generated upgrade helper and keeps
        // one session for the whole app. This runs on the main thread during onCreate.
        DaoMaster.UpgradeOpenHelper helper = new DaoMaster.UpgradeOpenHelper(this, "draleria.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        database = daoMaster.createSession();
    }

    public DaoSession getDatabase() {
        return database;
    }
}
