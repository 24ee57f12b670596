/*
 * Wraps the AMap location SDK. The constructor builds and configures a client, callers register a
 * LocationCallback with setInfoListener and then call startLocation, and results arrive in
 * onLocationChanged. A good fix is copied into a LocationInfo and handed to the callback, and then
 * the client is stopped and destroyed, so one instance delivers at most one success. A nonzero
 * error code stops the client without destroying it and is reported either as missing permission
 * or as a general failure.
 */
package app.draleria.maplocation;

import android.content.Context;
import android.util.Log;

import app.draleria.bussinessutils.utils.StringUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationClient implements AMapLocationListener {
    public interface LocationCallback {
        void onLocationSuccess(LocationInfo info);
        void onLocationFailed();
        void onNoPermission();
    }
    //声明AMapLocationClient类对象
    private AMapLocationClient amapClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption clientOption = null;

    private Context context;

    private LocationCallback callback;

    private int locationMode = 1;    //默认高精度

    private static int retryCount = 5;

    /* locationMode: 1.高精度 2.低功耗 3.仅设备*/
    public LocationClient(Context ctx, int locationMode) {
        this.context = ctx;
        this.locationMode = locationMode;

        initClient();
    }

    /* 传入上下文创建对象, 默认高精度 */
    public LocationClient(Context ctx) {
        this(ctx, 1);
    }

    /**
     * Destroys the SDK client and drops the context, so this instance cannot locate again and a
     * new LocationClient is needed.
     */
    public void release() {
        context    = null;
        if(amapClient != null){
            amapClient.onDestroy();
            amapClient = null;
            clientOption = null;
        }
    }

    public void stopLocation() {
        amapClient.stopLocation();
    }

    private void initClient() {
        amapClient = new AMapLocationClient(context);
        clientOption = new AMapLocationClientOption();

        // Modes 1, 2 and 3 select high accuracy, battery saving and device sensors; any other
        // value keeps the option's own default mode.
        switch(locationMode) {
            case 1:
                clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                break;
            case 2:
                clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                break;
            case 3:
                clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                break;
            default:
                break;
        }
        amapClient.setLocationListener(this);
        //设置为连续定位
        clientOption.setOnceLocation(false);
        // 10*60*1000 = 600000 ms, ten minutes between continuous fixes; the success path still
        // stops the client after its first fix.
        clientOption.setInterval(10*60*1000);
        //设置返回地址信息
        clientOption.setNeedAddress(true);
        // 允许模拟位置
        clientOption.setMockEnable(true);

        amapClient.setLocationOption(clientOption);
    }

    public void startLocation() {
        amapClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null != location) {
            if (location.getErrorCode() == 0) {

                retryCount = 5;
                Log.i("ISDATADIALOG", "doGetLocation.LocationCenter------" + location.toString());
                Log.i("定位完成", location.toString());

                LocationInfo info = new LocationInfo();
                info.setLongitude(location.getLongitude());
                info.setLatitude(location.getLatitude());
                info.setCountry(location.getCountry());

                // The place name falls back from the AOI name to the POI name and then to the
                // address. The second test checks the POI name, not the value chosen so far, so an
                // empty POI name selects the address even when an AOI name exists.
                String poiName = location.getAoiName(); // 兴趣点
                if (StringUtils.isEmpty(location.getAoiName())) {
                    poiName = location.getPoiName();
                }
                if (StringUtils.isEmpty(location.getPoiName())) {
                    poiName = location.getAddress();
                }
                info.setPoiName(poiName);
                info.setProvince(location.getProvince());
                info.setCity(location.getCity());
                info.setAddress(location.getAddress());
                info.setCityCode(location.getCityCode());
                info.setCityAdCode(location.getAdCode());
                info.setAdCode(location.getAdCode());
                if (callback != null) {
                    callback.onLocationSuccess(info);
                }
                // The callback runs first, while the client is still live; release then clears the
                // client and the context.
                stopLocation();
                release();
            } else {
                Log.i("定位失败", location.getErrorCode() + "");
                stopLocation();
                // Code 12 goes to onNoPermission and every other nonzero code goes to
                // onLocationFailed. On this path the client is stopped but not released.
                if (location.getErrorCode() == 12) {
                    if (callback != null) callback.onNoPermission();
                } else {
                    if (callback != null) callback.onLocationFailed();
                }
            }
        } else {
            // A null location reports failure but leaves the client running.
            if (callback != null) callback.onLocationFailed();
            Log.i("定位失败", "aMapLocation is null");
        }
    }

    /**
     * Set this before startLocation; with no callback, results are only logged.
     */
    public void setInfoListener(LocationCallback callback){
        this.callback = callback;
    }
}
