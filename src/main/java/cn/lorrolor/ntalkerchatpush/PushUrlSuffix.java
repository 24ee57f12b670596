/*
 * Path suffixes appended to the push server address for status and secret requests.
 */
package cn.lorrolor.ntalkerchatpush;

interface PushUrlSuffix {
    /**
     * 状态上报
     */
    String URL_REPORTDEVICESTATUS = "/imstatus/reportDeviceStatus";

    String URL_QUERYAPPSECRET = "/imstatus/queryAppSecret";

}
