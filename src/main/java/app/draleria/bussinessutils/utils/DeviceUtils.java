/*
 * Reads device facts from Build and TelephonyManager, each in its own static method. These are the
 * lowercased manufacturer for brand checks, a brand-model-release string, an id in UUID form built
 * from telephony and Android ID values, and whether a SIM is present. The telephony methods need a
 * Context and log what they find.
 */
package app.draleria.bussinessutils.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

/**
 * Device工具类
 */
public class DeviceUtils {

    private static String TAG = "Device";

    //定义各设备型号
    public static final String DEVICE_HUAWEI = "huawei";

    /*============================================ 设备型号 ===============================================*/
    /**
     * 获取设备型号（huawei 或 oppo 或 **）
     */
    public static String getDeviceRom() {
        return Build.MANUFACTURER.toLowerCase();
    }

    /**
     * 判断某个设备型号（huawei 或 oppo 或 **）
     */
    public static boolean isDevice(String device) {
        String currentDeviceType = getDeviceRom();
        Log.e(TAG, "设备型号：" + currentDeviceType);
        // Only the argument is trimmed and lowercased, since getDeviceRom already lowercases the
        // manufacturer, so " HUAWEI " matches; a null argument throws.
        return device.trim().toLowerCase().compareTo(currentDeviceType) == 0;
    }

    /**
     * 获取手机品牌、型号和Android版本
     */
    public static String getPhoneModel() {
        return "Android-" + Build.BRAND + "-" + Build.MODEL + "-" + Build.VERSION.RELEASE;
    }

    /**
     * 根据手机获取uuid
     */
    @SuppressLint("MissingPermission")
    public static String getUUID(Activity mContext) {
        String uuid = "";
        try {
            final TelephonyManager tm = (TelephonyManager) mContext.getBaseContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String tmDevice, androidId, simSerialNumber;
            // Concatenating with an empty string turns a null id into the text null, so none of
            // the values hashed below is ever null.
            tmDevice = "" + tm.getDeviceId();
            if (StringUtils.isEmpty(tmDevice)) {
                tmDevice = Settings.Secure.getString(mContext.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            simSerialNumber = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(
                    mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // The Android ID hash gives the most significant bits, and the device id hash, shifted
            // into the upper half, is combined with the SIM serial hash for the least significant
            // bits. The same three inputs therefore always give the same UUID.
            UUID deviceUuid = new UUID(
                    androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | simSerialNumber.hashCode());
            uuid = deviceUuid.toString();
            Log.e("UUID", "uuid=" + uuid);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing telephony permission, falls back to the Android ID
            // text followed by the brand, which is not in UUID form.
            uuid = android.provider.Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID)
                    + Build.BRAND;
        }

        return uuid;
    }

    /**
     * 判断有无SIM卡
     */
    public static boolean ishasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE);
        boolean result = true;
        // Only the absent and unknown states count as no SIM; every other state, including a
        // locked SIM, reports true.
        switch (telephonyManager.getSimState()) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        Log.e("ishasSimCard", result ? "有SIM卡" : "无SIM卡");
        return result;
    }


}
