/*
 * Mutable state for the SDK session, with public fields read and written directly: conversation
 * and user ids, media directories, flags and cached values. Its helpers validate ids and names,
 * describe the device, and keep a persistent machine id and the trail info through SDKCoreManager
 * config. Most helpers read GlobalUtilFactory.appContext, so that context must be set before they
 * are called.
 */
package cn.lorrolor.utils.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class GlobalUtil implements Serializable {
    public boolean isShowKFName = true;
    public String serverHeader = "";
    public String xfyunAppKey = "YOUR_XFYUN_APP_KEY";
    public String customerId = "";
    public String templateId = "";
    public int forbidden = 0;
    public Bitmap waiterIcon = null;
    public String waiterIcon4KF;
    public String leaveMsgNotice = null;
    public int vistorIcon = 0;
    public long serverTime_correct = 0;
    public Bitmap vistorPortrait;
    public Map<String, String> hyperdata;
    public Map<String, String> extraparams;
    public Map<String, String> robotparams;
    public boolean newchat;
    public String snapHtml;
    public String snapUrl;
    public String goodsDetailUrl;
    public int unreadNum = 1;
    public int functype = 0;
    public String appVersion = "3.0";

    /**
     * The paths are computed when the object is built, but the directories exist only after they
     * are passed to createFileDirs.
     */
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath();
    public String picdir = path + "/xnstorage/picture/source/";
    public String picthumbdir = path + "/xnstorage/picture/thumb/";
    public String audiodir = path + "/xnstorage/audio/";
    public String videodir = path + "/xnstorage/video/";
    public String filedir = path + "/xnstorage/file/";

    /**
     * Download copies go under the public DCIM, Music and Movies directories instead of the
     * private tree above.
     */
    public String picdir_download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/xnstorage/source/";
    public String picthumbdir_download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/xnstorage/thumb/";
    public String audiodir_download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/xnstorage/";
    public String videodir_download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/xnstorage/";
    public int pageLevel = 1;
    /**
     * -1 until checkNetState stores 1 or 0.
     */
    public int netStatus = -1;
    public boolean initSuccess = false;
    public volatile String videoTaskId;

    public volatile String toUser = "";
    public String converId = "";
    public String phone = "";
    public int ulevel;
    public String erpparam = "";
    public String kfSendMsg = "";
    public boolean showVisitorSendMsg = true;
    public boolean showWaiterMsgToVisitor = false;
    public String visitorSendMsg = "";
    public int startConverModel = 0;
    public boolean isDebug = true;
    public boolean isNIMOK = false;
    public String startPageUrl = "";
    public String startPageTitle = "";
    public boolean isLoadHistory = false;
    public boolean initListFinish = false;
    public volatile boolean isAvailableInviteEvaluate = true;

    private String trailSignId = "";

    private int historyDataMode;

    /**
     * Any non-zero level collapses to 1, e.g. 3 gives 1 and -2 gives 1.
     */
    public int getUserLevel() {
        return ulevel == 0 ? 0 : 1;
    }

    /**
     * Holds the creation time in milliseconds, as a decimal string.
     */
    private String trail_sid = "";

    // A new trail session id is started after four hours
    public String getTrail_sid() {
        if (TextUtils.isEmpty(trail_sid)) {
            long currentMills = System.currentTimeMillis();
            trail_sid = String.valueOf(currentMills);
        } else {
            long lastTrailMills = Long.parseLong(trail_sid);
            long currentMills = System.currentTimeMillis();
            // The limit is 4*60*60*1000 = 14,400,000 ms, measured from when the id was created,
            // since later calls do not refresh it. For an id of 1,000,000 and a current time of
            // 15,400,001, the gap is 14,400,001, so a new id is made. A gap of exactly four hours
            // keeps the old one.
            if (currentMills - lastTrailMills > 4 * 60 * 60 * 1000) {
                trail_sid = String.valueOf(currentMills);
            }
        }
        return trail_sid;
    }


    /**
     * Gives Android_<release>_<model>. The fallback text is returned only when both Build fields
     * are null or an exception occurs.
     */
    public String getDeviceInfo() {
        String deviceinfo = null;
        try {
            if (Build.VERSION.RELEASE != null) {
                deviceinfo = "Android_" + Build.VERSION.RELEASE;
            }
            if (Build.MODEL != null) {
                deviceinfo += "_" + Build.MODEL;
            }
            if (deviceinfo != null && deviceinfo.length() >= 2) {
                return deviceinfo;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Android" + " unkonwn device";
    }


    /**
     * Directories that already exist are skipped, and the result of mkdirs is not checked.
     */
    public void createFileDirs(String... dirs) {
        for (String dir : dirs) {
            File destDir = new File(dir);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
        }
    }

    /**
     * Returns 0 when no application context has been set yet.
     */
    public int getScreenWidth() {
        if (GlobalUtilFactory.appContext != null) {
            return GlobalUtilFactory.appContext.getResources().getDisplayMetrics().widthPixels;
        } else {
            return 0;
        }
    }

    public int getScreenHeight() {
        if (GlobalUtilFactory.appContext != null) {
            return GlobalUtilFactory.appContext.getResources().getDisplayMetrics().heightPixels;
        } else {
            return 0;
        }
    }

    /**
     * The pattern ends in *, so an empty string passes; a null param throws from matches.
     */
    public boolean checkUserid(String param) {
        String regEx = "[a-zA-Z0-9_@.-]*";
        return param.matches(regEx);
    }

    public boolean checkUserName(String param) {
        // Adds the common CJK ideograph range to the characters that getUserId accepts.
        String regEx = "[a-zA-Z0-9_\u4e00-\u9fa5@._-]*";
        return param.matches(regEx);
    }

    /**
     * Needs a non-empty value with at least one underscore and only ASCII letters, digits and
     * underscores, e.g. ab_12 passes, ab12 fails and ab-1_ fails.
     */
    public boolean checkAppid(String param) {
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        if (!param.contains("_")) {
            return false;
        }
        String regEx = "[a-zA-Z0-9_]*";
        return param.matches(regEx);
    }

    public long getTime_millis() {
        return System.currentTimeMillis();
    }

    /**
     * A new formatter is made for each call and uses the default locale and time zone, without the
     * year.
     */
    public String getTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    public String getTimeWithYear(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * The first call with nothing stored makes a random UUID with its dashes removed, 32 hex
     * characters, and saves it, so later calls return that same value.
     */
    public String getMachineId() {
        String machineid = (String) SDKCoreManager.getInstance().getConfig("machineid", "", "NMachineid");
        NLogger.t("机器码").i( "获取本地机器码" + machineid);
        if (!TextUtils.isEmpty(machineid)) {
            return machineid;
        } else {
            machineid = UUID.randomUUID().toString().replace("-", "");
            NLogger.t("机器码").i( "生成本地机器码" + machineid);
            SDKCoreManager.getInstance().saveConfig("machineid", machineid, "NMachineid");
            return machineid;
        }
    }

    public String getVideoTaskId(int duration) {
        // nextInt(89999) gives 0 to 89998, so value is a six-digit number from 100000 to 189998.
        // For converId c1, value 123456 and duration 30, the id is c112345630.
        int value = new Random().nextInt(89999) + 100000;
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        return converId + sb.toString() + duration;
    }

    public String getAppPageName() {
        return GlobalUtilFactory.appContext.getPackageName();
    }

    /**
     * A labelRes of 0 or any lookup failure throws inside the try, and null is returned.
     */
    public String getAppName() {
        try {
            Context context = GlobalUtilFactory.appContext;
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDefaultLanguage() {
        String language ="";
        Configuration config = GlobalUtilFactory.appContext.getResources().getConfiguration();
        language = config.locale.getDisplayLanguage();
        return language;
    }

    /**
     * Falls back to the machine id only when the lookup throws; a null returned without an
     * exception is passed through.
     */
    public String getImei() {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) GlobalUtilFactory.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            imei = getMachineId();
        }
        return imei;
    }


    public String getUserId(String uid) {
        // The flag is stored as a string under platformId plus encryption, with "0" as the
        // default; a non-numeric value makes parseInt throw.
        int encryption = Integer.parseInt((String)SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData"));
        // Checks apply only while the flag is 0, and a blank uid passes unchanged. An invalid uid
        // shows a toast and yields an empty string, and a valid one over 60 characters is cut to
        // 60.
        if (encryption == 0) {
            if (!TextUtils.isEmpty(uid)) {
                if (!checkUserid(uid)) {
                    showToast("20003, uid非法");
                    return "";
                }

                if (uid.length() > 60) {
                    uid = uid.substring(0, 60);
                }
            }
        }
        return uid;
    }

    public String getUserName(String username) {
        int encryption = Integer.parseInt((String) SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData"));
        // Unlike getUserId, there is no blank check here: a null username makes matches throw, an
        // invalid one gives xnerror, and any over 128 characters is cut to 128.
        if (encryption == 0) {
            if (!checkUserName(username)) {
                showToast("username 非法");
                return "xnerror";
            }

            if (username.length() > 128) {
                username = username.substring(0, 128);
            }
        }
        return username;
    }

    public String getDefaultUserId() {
        return getMachineId();
    }

    public void recyleImageView(View imageView) {
        if (imageView == null) {
            return;
        }
        if (imageView instanceof ImageView) {
            ImageView iv = (ImageView) imageView;
            Drawable d = iv.getDrawable();
            if (d instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) d).getBitmap();
                if (bmp != null) {
                    if (!bmp.isRecycled()) {
                        // The view is cleared before recycling so that it never draws a recycled
                        // bitmap.
                        iv.setImageBitmap(null);
                        bmp.recycle();
                    }
                }
            }
        }
    }


    /**
     * Also stores 1 or 0 in netStatus. Any exception, such as a null context, counts as
     * disconnected, whereas NetworkNotifier.hasConnected assumes a connection when it has no
     * context.
     */
    public boolean checkNetState() {
        try {
            ConnectivityManager manager = (ConnectivityManager) GlobalUtilFactory.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                netStatus = 1;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        netStatus = 0;
        return false;
    }

    private void showToast(final String log) {
        // A toast is shown on the main looper, so calls from other threads are posted to a
        // main-thread Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(GlobalUtilFactory.appContext, log, Toast.LENGTH_SHORT).show();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    try {
                        Toast.makeText(GlobalUtilFactory.appContext, log, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public String getTrailSignId() {
        return trailSignId;
    }

    public void setTrailSignId(String trailSignId) {
        this.trailSignId = trailSignId;
    }

    public void setHistoryDataMode(int historyDataMode) {
        this.historyDataMode = historyDataMode;
    }

    public int getHistoryDataMode() {
        return historyDataMode;
    }


    /**
     * Builds empty location fields, a fixed Phone terminal and an android source; if put throws,
     * the partly filled object is still returned.
     */
    public JSONObject createDefaultTrailInfo() {
        JSONObject trailInfo = new JSONObject();
        JSONObject trailLbs = new JSONObject();
        JSONObject trailTerminal = new JSONObject();
        JSONObject trailSource = new JSONObject();
        try {
            trailLbs.put("country", "");
            trailLbs.put("province", "");
            trailLbs.put("city", "");
            trailInfo.put("lbs", trailLbs);

            trailTerminal.put("dv", "Phone");
            trailTerminal.put("tml", "Android App");
            trailInfo.put("terminal", trailTerminal);

            trailSource.put("source", "android");
            trailSource.put("keyword", "");
            trailInfo.put("source", trailSource);

            NLogger.t("轨迹信息").i( "创建默认轨迹信息: " + trailInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trailInfo;
    }

    /**
     * Uses the stored JSON string when there is one, or the default otherwise; a stored string
     * that does not parse leaves json null, and null is returned.
     */
    public JSONObject getTrailInfo() {
        String jsonString = (String) SDKCoreManager.getInstance().getConfig("trail", "", "trailInfo");
        JSONObject json = null;
        if (TextUtils.isEmpty(jsonString)) {
            json = createDefaultTrailInfo();
        } else {
            try {
                json = new JSONObject(jsonString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NLogger.t("轨迹信息").i( "获取轨迹信息: " + json);
        return json;
    }
}
