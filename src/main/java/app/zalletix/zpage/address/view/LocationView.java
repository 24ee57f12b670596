/*
 * Combines an AMap map view, a one-shot device location request and nearby POI searches into a
 * list of places the user can pick. The full constructor sets up the map and location client; the
 * first successful fix starts a search in a radius around it, zooms and centers the map, and each
 * finished camera move searches again around the new map center. Results fill mList, the same list
 * object LocationListAdapter was built with, and a tap reports the item to an optional listener
 * and sets an activity result. The mark value picks page size, nested scrolling, whether the
 * adapter is attached and whether the activity closes after a tap.
 */
package app.zalletix.zpage.address.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.entity.resulte.LocationInfoBean;
import app.zalletix.zpage.address.BuildAddressActivity;
import app.zalletix.zpage.address.adapter.LocationListAdapter;
import app.draleria.bussinessutils.utils.LogUtil;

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

public class LocationView implements AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener
        , AMap.OnCameraChangeListener {
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Holds the current search results; the adapter is built on this same object, so it is cleared
     * and refilled in place.
     */
    private List<LocationInfoBean> mList = new ArrayList<>(20);

    private ItemClickListener mItemClickListener;
    private RecyclerView mRecycleView;
    private LocationListAdapter mLocationListAdapter;
    private Bundle savedInstanceState;
    private AMap aMap;
    MapView mMapView;
    private int mark;
    /**
     * Latest successful fix; both stay 0 until onLocationChanged receives one.
     */
    private double mLatitude, mLongitude;
    private LatLng mLatLng;
    /**
     * When true, the next successful fix also runs a search, moves the camera and feeds the
     * location dot; it is cleared after that and can be set again with setFirstLoc.
     */
    private boolean isFirstLoc = true;
    private String mAdCode;
    private String mCityCode;
    private String mCityName;
    /**
     * Set by the map through activate and cleared by deactivate; null means no listener is
     * registered, and the fix is then not passed on.
     */
    private LocationSource.OnLocationChangedListener mListener = null;
    private Activity mContext;

    /**
     * Creates nothing; stopLocation and destroyLocation need mLocationClient, which only the other
     * two constructors create.
     */
    public LocationView() {
    }

    /**
     * Only requests a fix and records it, with no map or list attached.
     */
    public LocationView(Context context) {
        //初始化client
        mLocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        // Clearing isFirstLoc keeps onLocationChanged from searching or moving the camera, because
        // this constructor sets neither aMap nor the list adapter; only the coordinate, city and
        // code getters get values.
        isFirstLoc = false;
        startLocation(mLocationClient, mLocationOption);
    }

    /**
     * The map view gets onCreate with the saved state before aMapTo reads its map, and the list is
     * wired last.
     */
    public LocationView(Bundle savedInstanceState, AMap aMap, MapView mMapView
            , Activity context, RecyclerView mRecycleView, int mark) {
        this.savedInstanceState = savedInstanceState;
        this.aMap = aMap;
        this.mMapView = mMapView;
        this.mContext = context;
        this.mRecycleView = mRecycleView;
        this.mark = mark;
        this.mMapView.onCreate(savedInstanceState);
        aMapTo(context);
        //item显示
        setShowList();
    }


    private void aMapTo(Context context) {
        // 初始化地图
        if (aMap == null) {
            // Only when no AMap was passed in is one taken from the map view and set up as a map
            // with this object as its location source, the dot enabled, and the location button
            // and zoom controls hidden; a passed-in map keeps its own settings.
            aMap = mMapView.getMap();
            //地图设置
            UiSettings mUiSettings = aMap.getUiSettings();
            //设置定位资源类
            aMap.setLocationSource(this);
            //设置可视化
            aMap.setMyLocationEnabled(true);
            aMapSettings(mUiSettings);
        }
        //初始化client
        mLocationClient = new AMapLocationClient(context);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        // The camera listener is registered in both cases, so each finished camera move triggers a
        // new search.
        aMap.setOnCameraChangeListener(this);
        startLocation(mLocationClient, mLocationOption);
    }

    /**
     * Configures a single high-accuracy fix with address data and mock locations disallowed, then
     * starts it; the result arrives in onLocationChanged.
     */
    private void startLocation(AMapLocationClient mLocationClient, AMapLocationClientOption mLocationOption) {
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // 设置返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置只定位一次
        mLocationOption.setOnceLocation(true);
        // 不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 判断GPS，网络是否打开
     * 如果都没打开则弹窗提示打开
     */
    public final boolean isOpen(final Activity activity) {
        // Returns true when either GPS or network location is enabled. Otherwise it shows a dialog
        // that the back key cannot dismiss and returns false at once, without waiting for the
        // choice; the Settings button opens the system location settings.
        boolean b = false;
        LocationManager locationManager = (LocationManager) activity
                .getSystemService(Context.LOCATION_SERVICE);
        // GPS定位是否可用
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 网络定位是否可用
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            b = true;
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("请开启GPS定位");
            // 取消选项
            builder.setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // 关闭dialog
                            dialog.dismiss();
                        }
                    });

            builder.setPositiveButton("设置",
                    new android.content.DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            startSettings(activity);
                            dialog.dismiss();
                        }

                    });
            builder.setCancelable(false);
            builder.show();
        }
        return b;
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        //停止定位
        mLocationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        //销毁定位客户端
        mLocationClient.onDestroy();
    }

    /**
     * 检测到GPS没有打开
     * 启动系统设置
     *
     * @param activity
     */
    private void startSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * 配置地图设置
     */
    private void aMapSettings(UiSettings mUiSettings) {
        //设置默认定位按钮是否显示
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
    }


    /**
     * item显示
     */
    private void setShowList() {
        // The adapter is always created on mList and told the mark, even when it is not attached
        // below.
        mLocationListAdapter = new LocationListAdapter(R.layout.item_active_poi_list, mList, mContext);
        mLocationListAdapter.setMode(mark);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        //嵌套在scrollview中时禁用嵌套滑动
        if (mark == 1) {
            mRecycleView.setNestedScrollingEnabled(false);
        }
        mRecycleView.setLayoutManager(manager);
        if (mark == 3) {
        } else {
            mRecycleView.setAdapter(mLocationListAdapter);
        }
        // A tap first passes the whole list and position to the optional listener, then sets the
        // activity result from the same item.
        mLocationListAdapter.setOnItemClickListener((view, position) -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(mList, position);
            }
            startActivity(mList, position, mContext);
        });
    }

    public interface ItemClickListener {
        void onItemClick(List<LocationInfoBean> mapList, int position);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public AMap getAMap() {
        return aMap;
    }

    public String getCityName() {
        return mCityName;
    }

    private void getSearch(PoiSearch mPoiSearch, PoiSearch.Query query) {
        // Mark 1 asks for at most 10 items per page, every other mark for 20; the search runs
        // asynchronously and reports to onPoiSearched.
        if (mark == 1) {
            query.setPageSize(10);// 设置每页最多返回多少条poiitem
        } else
            query.setPageSize(20);// 设置每页最多返回多少条poiitem
        mPoiSearch.searchPOIAsyn();//异步

    }


    /**
     * 通过list填充数据
     */
    private List<LocationInfoBean> getListData(ArrayList<PoiItem> poiItems) {
        // Appends one bean per POI, each marked checked, to mList and returns that same list; the
        // caller clears mList first.
        for (PoiItem poiItem : poiItems) {
            String province = poiItem.getProvinceName();//省信息
            String city = poiItem.getCityName();//城市信息
            String area = poiItem.getAdName();//区信息
            String businessArea = poiItem.getBusinessArea();//商圈
            String street = poiItem.getSnippet();//街道信息
            String shopTypeText = poiItem.getTypeDes();
            LocationInfoBean mBean = new LocationInfoBean();
            mBean.setTitle(poiItem.getTitle());
            LatLonPoint areaPoint = poiItem.getLatLonPoint();
            mBean.setLat(areaPoint.getLatitude());
            mBean.setLng(areaPoint.getLongitude());
            mBean.setProvince(province);
            mBean.setProvinceCode(poiItem.getProvinceCode());
            mBean.setCity(city);
            mBean.setCityCode(poiItem.getCityCode());
            mBean.setDistrict(area);
            mBean.setDistrictCode(poiItem.getAdCode());
            mBean.setAdCode(poiItem.getAdCode());
            mBean.setCheck(true);
            // The full address joins province, city, district, business area, snippet and
            // direction with no separator.
            mBean.setAddress(province + city + area + businessArea + street + poiItem.getDirection());//完整的地址信息
            mList.add(mBean);
        }
        return mList;
    }

    private void startActivity(List<LocationInfoBean> list, int position, Activity activity) {
        Intent intent = new Intent();
        // Besides the intent extras, the tapped address is written to App's addressDetails. Result
        // code 111 is set for every mark, but the activity finishes only when mark is 0.
        App.getContext().addressDetails = list.get(position).getAddress();
        intent.putExtra("address", list.get(position).getAddress());
        intent.putExtra("title", list.get(position).getTitle());
        intent.putExtra("lat", list.get(position).getLat());
        intent.putExtra("lng", list.get(position).getLng());
        intent.putExtra("province", list.get(position).getProvince());
        intent.putExtra("provinceCode", list.get(position).getProvinceCode());
        intent.putExtra("city", list.get(position).getCity());
        intent.putExtra("cityCode", list.get(position).getCityCode());
        intent.putExtra("district", list.get(position).getDistrict());
        intent.putExtra("districtCode", list.get(position).getDistrictCode());
        intent.setClass(activity, BuildAddressActivity.class);
        activity.setResult(111, intent);
        if (mark == 0)
            activity.finish();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is ignored and a nonzero error code is only logged, leaving the previous
        // fix and the list unchanged.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // 获取位置信息
                int amapLocationType = aMapLocation.getLocationType();
                // Each successful fix updates the coordinates, city name, city code, adcode and
                // LatLng that the getters return.
                mLatitude = aMapLocation.getLatitude();
                mLongitude = aMapLocation.getLongitude();
                float accuracy = aMapLocation.getAccuracy();
                mCityName = aMapLocation.getCity();
                mCityCode = aMapLocation.getCityCode();
                mAdCode = aMapLocation.getAdCode();
                mLatLng = new LatLng(mLatitude, mLongitude);
                // Only the first fix after arming searches around itself, zooms to level 17 and
                // centers the map on it, then hands the fix to the map listener if activate has
                // set one.
                if (isFirstLoc) {
                    //设置搜索条件
                    setSearchApi(aMapLocation.getLatitude(), aMapLocation.getLongitude(), mContext);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude()
                                    ,aMapLocation.getLongitude()))
                    );
                    if (mListener != null) {
                        //显示系统小蓝点
                        mListener.onLocationChanged(aMapLocation);
                    }
                    isFirstLoc = false;
                }
                LogUtil.e("111111","latitude"+mLatitude
                        +"====longitude===="+mLongitude
                        +"----"+aMapLocation.getAddress());
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                LogUtil.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 搜索api
     */
    private void setSearchApi(double aMapLatitude, double geoLng, Context context) {
        // Clears the list and refreshes right away so stale places vanish while the asynchronous
        // search runs.
        mList.clear();
        mLocationListAdapter.notifyDataSetChanged();
        // The query has an empty keyword, type and city; the circular bound of radius 10000 around
        // the given point is what limits the results.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setBound(new PoiSearch.SearchBound(
                new LatLonPoint(aMapLatitude, geoLng), 10000));
        poiSearch.setOnPoiSearchListener(this);
        getSearch(poiSearch, query);
    }

    /**
     * 设置定位资源。定位监听
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Stored so the first fix can be handed to the map for its location dot; cleared again in
        // deactivate.
        mListener = onLocationChangedListener;
    }

    /**
     * 停止定位要调用该方法
     */
    @Override
    public void deactivate() {
        mListener = null;
    }
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

        // Only result code 1000 with a non-null result refreshes the list. getListData refills the
        // same list object the adapter holds, so notifyDataSetChanged alone shows the new items.
        if (i == 1000 && poiResult != null) {
            ArrayList<PoiItem> pois = poiResult.getPois();
            mList.clear();
            mList = getListData(pois);
            LogUtil.e("111111", "---mList----" + mList.size());
            mLocationListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * Each part is null-checked, so this can run on an instance made by any constructor; the map
     * view is destroyed first, then the location client is stopped and destroyed.
     */
    public void onDestroy() {
        if (mMapView != null) {
            //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
            mMapView.onDestroy();
        }
        if (mLocationClient != null) {
            //停止定位
            mLocationClient.stopLocation();
            //销毁定位客户端
            mLocationClient.onDestroy();
        }
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Setting true makes the next successful fix search, zoom and recenter again.
     */
    public void setFirstLoc(boolean firstLoc) {
        isFirstLoc = firstLoc;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each time the camera stops, the list is rebuilt from a search around the new map center.
        LogUtil.e("fanhuionFinish", "\n纬度" + cameraPosition.target.latitude +
                "\n经度" + cameraPosition.target.longitude +
                "\n" + cameraPosition.toString());
        setSearchApi(cameraPosition.target.latitude, cameraPosition.target.longitude,mContext);
    }
}
