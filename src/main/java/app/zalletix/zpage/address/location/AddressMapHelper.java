/*
 * Drives an AMap map screen for choosing an address. A single high-accuracy location fix centres
 * and zooms the map once, and that fix and every finished camera move start an asynchronous POI
 * search within 10000 m of the point. Results become LocationInfoBean rows in one list shared with
 * the RecyclerView adapter, so the list is cleared and the adapter notified before each search and
 * refilled when the answer arrives. Tapping a row calls an optional ItemClickListener, then puts
 * the row's fields on the host activity with result code 111, finishing it only in mode 0. release
 * stops and destroys the location client and, when present, the map view.
 */
package app.zalletix.zpage.address.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.entity.resulte.LocationInfoBean;
import app.zalletix.zpage.address.BuildAddressActivity;
import app.zalletix.zpage.address.adapter.LocationListAdapter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图 选择地址
 */

public class AddressMapHelper implements AMapLocationListener, AMap.OnCameraChangeListener, LocationSource, PoiSearch.OnPoiSearchListener {
    MapView mapView;

    private Activity activity;
    private Bundle savedState;
    /**
     * Created by the Context constructor or by initLocation; stopLocating and destroy dereference
     * it without a check.
     */
    private AMapLocationClient locationClient = null;

    private AMapLocationClientOption clientOption = null;

    //存放附近地址信息列表
    private List<LocationInfoBean> poiList = new ArrayList<>(20);

    //是否第一次定位 控制地图视图跳转
    private boolean isFirstLocate = true;

    //设置定位监听 地图跟随
    private OnLocationChangedListener mListener = null;

    /**
     * Either passed in or, when null, taken from mapView in initLocation; the first-fix branch of
     * onLocationChanged moves its camera, so that branch needs a map-attached instance.
     */
    private AMap aMap;

    private RecyclerView recyclerView;
    private LocationListAdapter adapter;
    /**
     * Holds the last successful fix; it stays null until the first successful callback.
     */
    private LatLng currentLatLng;
    /**
     * Overwritten by each successful fix; latitude and longitude also build currentLatLng.
     */
    private double latitude;
    private double longitude;
    private String city;
    private String cityCode;
    private String adCode;
    private ItemClickListener listener;

    /**
     * Picks list behaviour: 1 uses a page size of 10 and turns off nested scrolling, 3 keeps the
     * adapter off the RecyclerView, and only 0 finishes the activity after a pick.
     */
    private int mode;

    /**
     * Starts a single location fix at once, with no map, activity or list attached: the fix is
     * only kept, no places are listed.
     */
    public AddressMapHelper(Context context) {
        // Cleared first so onLocationChanged never takes the first-fix branch, which uses the map
        // and adapter that this constructor does not set up.
        isFirstLocate = false;
        locationClient = new AMapLocationClient(context);
        clientOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        // configureLocation also starts the client, so the fix is requested as soon as the object
        // exists.
        configureLocation(locationClient, clientOption);
    }

    public AddressMapHelper() {
    }

    public AddressMapHelper(Bundle savedState, AMap aMap, MapView mapView, Activity activity, RecyclerView recyclerView, int mode) {
        this.savedState = savedState;
        this.aMap = aMap;
        this.mapView = mapView;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.mode = mode;
        // The MapView gets onCreate with the saved state before initLocation may call getMap on
        // it.
        mapView.onCreate(savedState);
        initLocation(activity);
        initRecyclerView();
    }

    /**
     * When no AMap was passed in, takes it from the map view and registers this helper as its
     * location source, so the map calls activate with the listener that draws the location dot.
     * The camera listener is set in both cases, so every finished pan or zoom starts a nearby
     * search.
     */
    private void initLocation(Context context) {
        //配置地图设置 定位的小蓝点
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
            //对map设置
            configureUiSettings(uiSettings);
        }
        //初始化定位
        locationClient = new AMapLocationClient(context);
        clientOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        aMap.setOnCameraChangeListener(this);
        //对Location 配置
        configureLocation(locationClient, clientOption);
    }

    /**
     * Requests one high-accuracy fix with a reverse-geocoded address and mock locations refused,
     * then starts the client; once-location mode asks for a single fix instead of a stream.
     */
    private void configureLocation(AMapLocationClient locationClient, AMapLocationClientOption locationOption) {
        //高精度定位模式 Hight_Accuracy：高精度；Battery_Saving：低功耗；Device_Sensors：仅设备(Gps))
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔(默认2000毫秒)
        locationOption.setInterval(2 * 1000);
        //设置定位地址信息
        locationOption.setNeedAddress(true);
        //设置定位一次
        locationOption.setOnceLocation(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Returns true when either the GPS or the network provider is on. Only when both are off does
     * it show the dialog, whose positive button opens the system location settings, and it returns
     * false at once without waiting for the user's choice.
     */
    public final boolean checkGpsEnabled(final Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gps && !network) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("请开启GPS定位");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openLocationSettings(activity);
                    dialog.dismiss();
                }
            });
            // Not cancelable, so back presses and outside taps do not close it; one of the two
            // buttons has to be chosen.
            builder.setCancelable(false);
            builder.show();

            return false;
        }

        return true;
    }

    public void stopLocating() {
        locationClient.stopLocation();
    }

    /**
     * Releases the client without stopping it first; release does both in that order.
     */
    public void destroy() {
        locationClient.onDestroy();
    }


    private void openLocationSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * 对地图的配置
     *
     * @param uiSettings
     */
    private void configureUiSettings(UiSettings uiSettings) {
        uiSettings.setMyLocationButtonEnabled(false);//是否显示定位按钮
        uiSettings.setZoomControlsEnabled(false);//是否显示缩放按钮
    }

    /**
     * The adapter reads poiList directly, so later changes to that list appear after
     * notifyDataSetChanged. In mode 3 the adapter is still built and fed but never attached, so no
     * rows show and no taps come through it.
     */
    private void initRecyclerView() {
        adapter = new LocationListAdapter(R.layout.item_active_poi_list, poiList, activity);
        adapter.setMode(mode);
        LinearLayoutManager layoutManger = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        if (mode == 1) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        recyclerView.setLayoutManager(layoutManger);
        if (mode != 3) {
            recyclerView.setAdapter(adapter);
        }

        adapter.setOnItemClickListener((view, position) ->

                onItemClicked(view, position));
    }

    /**
     * The external listener sees the list first; returnSelected then sets the activity result
     * whether or not a listener is set.
     */
    private void onItemClicked(View view, int position) {
        if (listener != null) {
            listener.onItemClick(poiList, position);
        }
        returnSelected(poiList, position, activity);
    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public LatLng getCurrentLatLng() {
        return currentLatLng;
    }

    public AMap getAMap() {
        return aMap;
    }

    /**
     * Mode 1 asks for at most 10 items per page and every other mode for 20; the search runs
     * asynchronously and answers in onPoiSearched.
     */
    private void startSearch(PoiSearch poiSearch, PoiSearch.Query query) {
        if (mode == 1) {
            query.setPageSize(10);// 设置每页最多返回多少条poiItem
        } else {
            query.setPageSize(20);// 设置每页最多返回多少条poiItem
        }
        poiSearch.searchPOIAsyn();
    }

    /**
     * Appends to the shared poiList and returns that same list, so callers clear it first to avoid
     * duplicate rows. The address joins province, city, district, business area, snippet and
     * direction in that order, and a null part shows up as the text "null".
     */
    private List<LocationInfoBean> convertPois(ArrayList<PoiItem> pois) {
        for (PoiItem poi : pois) {
            String province = poi.getProvinceName();//获取省名
            String city = poi.getCityName();//获取市名
            String district = poi.getAdName();//获取区域名
            String businessArea = poi.getBusinessArea();//商圈
            String address = poi.getSnippet();//县级信息+街道+门牌号
            String subName = poi.getTypeDes();//副标题  类型描述
            LocationInfoBean locationInfoBean = new LocationInfoBean();
            locationInfoBean.setTitle(poi.getTitle());
            //经纬度
            LatLonPoint ll = poi.getLatLonPoint();
            double lat = ll.getLatitude();
            double log = ll.getLongitude();
            locationInfoBean.setLat(lat);
            locationInfoBean.setLng(log);
            locationInfoBean.setProvince(province);
            locationInfoBean.setProvinceCode(poi.getProvinceCode());
            locationInfoBean.setCity(city);
            locationInfoBean.setCityCode(poi.getCityCode());
            locationInfoBean.setDistrict(district);
            locationInfoBean.setDistrictCode(poi.getAdCode());
            locationInfoBean.setAdCode(poi.getAdCode());
            // Every converted row is marked checked.
            locationInfoBean.setCheck(true);
            locationInfoBean.setAddress(province + city + district + businessArea + address + poi.getDirection());
            poiList.add(locationInfoBean);
        }

        return poiList;
    }

    /**
     * Copies the chosen row into the app-wide areaCode and into the result extras; position has to
     * be a valid index into the list. In modes other than 0 the activity stays open and only its
     * pending result, code 111, is replaced.
     */
    private void returnSelected(List<LocationInfoBean> locationInfoBeans, int position, Activity activity) {
        Intent intent = new Intent();
        App.getInstance().areaCode = locationInfoBeans.get(position).getAddress();
        intent.putExtra("address", locationInfoBeans.get(position).getAddress());
        intent.putExtra("title", locationInfoBeans.get(position).getTitle());
        intent.putExtra("lat", locationInfoBeans.get(position).getLat());
        intent.putExtra("lng", locationInfoBeans.get(position).getLng());
        intent.putExtra("province", locationInfoBeans.get(position).getProvince());
        intent.putExtra("provinceCode", locationInfoBeans.get(position).getProvinceCode());
        intent.putExtra("city", locationInfoBeans.get(position).getCity());
        intent.putExtra("cityCode", locationInfoBeans.get(position).getCityCode());
        intent.putExtra("district", locationInfoBeans.get(position).getDistrict());
        intent.putExtra("districtCode", locationInfoBeans.get(position).getDistrictCode());

        intent.setClass(activity, BuildAddressActivity.class);
        activity.setResult(111, intent);
        if (mode == 0) {
            activity.finish();
        }
    }

    /**
     * Null fixes are ignored, and a non-zero error code is only logged. On success the coordinates
     * and codes are stored. While isFirstLocate is true it searches nearby, zooms to level 17 and
     * then recentres, passes the fix to the map's location-source listener to draw the dot, and
     * clears the flag, so later fixes only update the fields.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                latitude = aMapLocation.getLatitude();//获取纬度
                longitude = aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                city = aMapLocation.getCity();//城市名
                cityCode = aMapLocation.getCityCode();//城市编码  1230
                adCode = aMapLocation.getAdCode();// 区域编码
                currentLatLng = new LatLng(latitude, longitude);
                if (isFirstLocate) {
                    searchNearby(aMapLocation.getLatitude(), aMapLocation.getLongitude(), activity);

                    // Zoom goes first and the recentre second; both are immediate camera moves,
                    // not animations.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    if (mListener != null) {
                        mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                    }
                    isFirstLocate = false;
                }
                Log.e("111111", "latitude" + latitude + "====longitude====" + longitude + "----" + aMapLocation.getAddress());
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }


    /**
     * Empties the shared list and refreshes the adapter before querying, so old rows vanish while
     * the search runs. The query carries empty keyword, type and city strings and is bounded to a
     * circle of radius 10000 m around the given point.
     */
    private void searchNearby(double lat, double lng, Context context) {
        poiList.clear();
        adapter.notifyDataSetChanged();
        PoiSearch.Query poiSearchQuery = new PoiSearch.Query("", "", "");
        PoiSearch poiSearch = new PoiSearch(context, poiSearchQuery);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 10000));
        poiSearch.setOnPoiSearchListener(this);
        startSearch(poiSearch, poiSearchQuery);
    }

    /**
     * Called by the map after setLocationSource. The stored listener lets the first fix show the
     * location dot; after deactivate clears it, that step is skipped.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        //此方法激活定位
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }


    /**
     * Only result code 1000 is acted on; any other code leaves the list as searchNearby emptied
     * it. The clear before convertPois matters because convertPois appends to and returns the same
     * list, so stale rows would otherwise stay.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (i == 1000) {
            ArrayList<PoiItem> pois = poiResult.getPois();
            poiList.clear();
            poiList = convertPois(pois);
            Log.e("111111", "---mList----" + poiList.size());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Each part is checked for null. The client is stopped before it is destroyed.
     */
    public void release() {
        if (mapView != null)
            mapView.onDestroy();
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * Setting true makes the next successful fix search, zoom and recentre again, which needs the
     * map and adapter from the six-argument constructor.
     */
    public void setFirstLocate(boolean isFirstLocate) {
        this.isFirstLocate = isFirstLocate;
    }

    /**
     * 地图改变后回调方法
     *
     * @param position
     */
    @Override
    public void onCameraChange(CameraPosition position) {

    }

    /**
     * Runs after every finished pan or zoom, so the list follows the map centre. Each call clears
     * the list and starts a new search.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        Log.e("fanhui" + "onFinish", "\n纬度" + position.target.latitude + "\n经度" + position.target.longitude + "\n" + position.toString());
        searchNearby(position.target.latitude, position.target.longitude, activity);
    }

    /**
     * Receives the whole backing list and the tapped index before the activity result is set.
     */
    public interface ItemClickListener {
        void onItemClick(List<LocationInfoBean> locationInfoBeans, int position);
    }
}
