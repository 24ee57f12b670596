/*
 * A lazily created helper that reads the cached login flag and token from shared preferences. It
 * also formats a numeric price string to at most two decimal places.
 */
package app.zalletix.common.utils;

import cn.hotapk.fastandrutils.utils.FSharedPrefsUtils;

import java.text.NumberFormat;

public class BusinessUtils {

    public static BusinessUtils businessUtils;

    public static BusinessUtils getInstance(){
        if (businessUtils == null){
            synchronized (BusinessUtils.class){
                businessUtils = new BusinessUtils();
            }
        }

        return businessUtils;
    }

    public boolean checkLoginStatus() {
        return FSharedPrefsUtils.getBoolean("qqw_login", "CACHE_LOGIN_STATUS");
    }

    /**
     * Uses the default locale's grouping and drops trailing zeros. For example, "1234.567" gives
     * "1,234.57" and "12.50" gives "12.5" in an English locale. A non-numeric string makes
     * Double.valueOf throw NumberFormatException.
     */
    public String getPrice(String one) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        //此方法用于设置允许保留的最大位数，即保留到小数点以后几位，建议保留两位
        nf.setMaximumFractionDigits(2);
        return nf.format(Double.valueOf(one))+"";
    }

    public static String getCacheToken() {
        return FSharedPrefsUtils.getString("qqw_login", "CACHE_LOGIN_TOKEN");
    }

}
