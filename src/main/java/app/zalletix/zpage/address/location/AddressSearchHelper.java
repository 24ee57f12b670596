/*
 * Runs a city-limited keyword place search as the user types and shows the hits in a RecyclerView.
 * Each text edit clears the shared results list and starts an asynchronous AMap POI query; the
 * response is converted into LocationInfoBean rows and handed to the adapter. When sourceType is
 * 1024, tapping a row returns it to the caller with result code 111 and finishes the activity. For
 * any other sourceType, the tap stores the row as the app-wide current location, sends an
 * address-change event, saves it through AppConfig2 and closes the screen.
 */
package app.zalletix.zpage.address.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.commodity.AddressManager;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LocationInfoBean;
import app.zalletix.zpage.address.AddressSearchEvent;
import app.zalletix.zpage.address.BuildAddressActivity;
import app.zalletix.zpage.address.adapter.LocationSearchListAdapter;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchHelper implements TextWatcher, PoiSearch.OnPoiSearchListener {

    private Context context;

    /**
     * Limits each query to this city; setCity only affects searches started after the call.
     */
    private String city;

    private RecyclerView recyclerView;

    private LocationSearchListAdapter adapter;

    /**
     * Shared with the adapter at construction and passed to it again through setData after each
     * response.
     */
    private List<LocationInfoBean> results = new ArrayList<>();

    EditText searchInput;

    private int sourceType;

    /**
     * When it is 1, the address-change event carries false for its second and third flags; for any
     * other value both are true.
     */
    private int addressType;

    /**
     * context is cast to Activity in the 1024 path and to BaseActivity otherwise, so it has to be
     * an activity of the matching type. The text listener is added before setupList builds the
     * adapter.
     */
    public AddressSearchHelper(Context context, String city, EditText searchInput, RecyclerView recyclerView, int sourceType, int addressType) {
        this.context = context;
        this.searchInput = searchInput;
        this.city = city;
        this.recyclerView = recyclerView;
        this.sourceType = sourceType;
        this.addressType = addressType;
        searchInput.addTextChangedListener(this);
        setupList();
    }

    public void setCity(String city) {
        this.city = city;
    }

    private void setupList() {
        adapter = new LocationSearchListAdapter(R.layout.item_active_poi_list_keyword, results, context);
        LinearLayoutManager layoutManger = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManger);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new LocationSearchListAdapter.SearchItemClickListener() {
                                           @Override
                                           public void onSearchItemClick(View v, int position, LocationInfoBean locationInfoBean) {
                                               // This path leaves App fields and saved settings
                                               // untouched and only hands the row back as the
                                               // activity result.
                                               if (sourceType == 1024) {
                                                   Intent intent = new Intent();
                                                   intent.putExtra("address", locationInfoBean.getAddress());
                                                   intent.putExtra("title", locationInfoBean.getTitle());
                                                   intent.putExtra("lat", locationInfoBean.getLat());
                                                   intent.putExtra("lng", locationInfoBean.getLng());
                                                   intent.putExtra("province", locationInfoBean.getProvince());
                                                   intent.putExtra("provinceCode", locationInfoBean.getProvinceCode());
                                                   intent.putExtra("city", locationInfoBean.getCity());
                                                   intent.putExtra("cityCode", locationInfoBean.getCityCode());
                                                   intent.putExtra("district", locationInfoBean.getDistrict());
                                                   intent.putExtra("districtCode", locationInfoBean.getDistrictCode());
                                                   intent.setClass(context, BuildAddressActivity.class);
                                                   ((Activity) context).setResult(111, intent);
                                                   ((Activity) context).finish();
                                               } else {
                                                   // The row is copied into global App fields as the
                                                   // inline notes say, and storeId is cleared, so later
                                                   // readers of these fields see the new location.
                                                   App.getInstance().radius = locationInfoBean.getLng();//经度
                                                   App.getInstance().altitude = locationInfoBean.getLat();//纬度
                                                   App.getInstance().userId = locationInfoBean.getTitle();//小区名
                                                   App.getInstance().shopId = locationInfoBean.getCityCode();//城市编码
                                                   App.getInstance().storeId = null;//storeID置空
                                                   App.getInstance().areaCode = locationInfoBean.getAddress();//区域地址：省+市+区域+地址
                                                   App.getInstance().mobile = locationInfoBean.getCity();//暂存成城市
                                                   App.getInstance().cityCode = locationInfoBean.getAdCode();//区域代码：例440305

                                                   // addressType decides the last two flags of the
                                                   // dispatched event, as set out at the field.
                                                   AddressManager.getInstance().dispatchAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, addressType != 1, addressType != 1));

                                                   AppConfig2.saveLocation(locationInfoBean.getLat(), locationInfoBean.getLng());
                                                   // shopId was set just above to the row's city code,
                                                   // so that value is the one saved.
                                                   AppConfig2.saveCityCode(App.getInstance().shopId);
                                                   AppConfig2.saveAddress(locationInfoBean.getTitle());
                                                   AppConfig2.saveCityName(locationInfoBean.getCity());
                                                   ((BaseActivity) context).finishAnimation();
                                               }

                                           }
                                       }

        );

    }


    /**
     * Asks for at most 20 items per page and restricts hits to the query's city; the answer
     * arrives in onPoiSearched.
     */
    private void startSearch(PoiSearch poiSearch, PoiSearch.Query query) {
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setCityLimit(true);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Appends to the shared results list and returns that same list. The address joins province,
     * city, district, business area, snippet and direction, and a null part shows up as "null".
     */
    private List<LocationInfoBean> convertPois(ArrayList<PoiItem> pois) {
        for (PoiItem poi : pois) {
            LocationInfoBean locationInfoBean = new LocationInfoBean();
            String province = poi.getProvinceName();//获取省名
            String city = poi.getCityName();//获取市名
            String district = poi.getAdName();//获取区域名
            String businessArea = poi.getBusinessArea();//商圈
            String address = poi.getSnippet();//县级信息+街道+门牌号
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
            locationInfoBean.setAddress(province + city + district + businessArea + address + poi.getDirection());
            results.add(locationInfoBean);
        }
        return results;
    }

    /**
     * Clears and refreshes before querying, so old hits disappear at once. Each call starts an
     * independent search, and every response that arrives replaces the list with its own hits.
     */
    public void search(Context context, String searchKey) {
        results.clear();
        adapter.notifyDataSetChanged();
        PoiSearch.Query poiSearchQuery = new PoiSearch.Query(searchKey, "", city);
        PoiSearch poiSearch = new PoiSearch(context, poiSearchQuery);
        poiSearch.setOnPoiSearchListener(this);
        startSearch(poiSearch, poiSearchQuery);
    }

    /**
     * Fires on every edit, including one that empties the box, and searches with the full current
     * text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        search(context, searchInput.getText().toString());
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only result code 1000 is handled. The clear is needed because convertPois appends to and
     * returns the same list.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (i == 1000) {
            ArrayList<PoiItem> pois = poiResult.getPois();
            results.clear();
            results = convertPois(pois);
            Log.e("111111", "---mListSearch----" + results.size());
            adapter.setData(results);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
