/*
 * Drives a keyword place search: every edit of the search field starts an asynchronous AMap POI
 * search limited to the current city, and the results fill a RecyclerView through
 * LocationSearchListAdapter. Tapping a result either returns it to the calling activity as an
 * intent result or, for any other flag, stores it in the app-wide address fields and caches and
 * tells AddressProxy the address changed. The list mListSearch is shared by the search request,
 * the result callback and the click handler. The context passed in must be the hosting Activity,
 * and a BaseActivity when flag is not 1024.
 */
package app.zalletix.zpage.address.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.entity.resulte.AddressBean;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LocationInfoBean;
import app.zalletix.proxy.AddressProxy;
import app.zalletix.zpage.address.AddressSearchEvent;
import app.zalletix.zpage.address.BuildAddressActivity;
import app.zalletix.zpage.address.adapter.LocationSearchListAdapter;
import app.draleria.bussinessutils.utils.LogUtil;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class LocationPoiView implements PoiSearch.OnPoiSearchListener,TextWatcher {
    private LocationSearchListAdapter mLocationSearchListAdapter;
    private List<LocationInfoBean> mListSearch = new ArrayList<>();
    private Context mContext;
    private String mCityName;
    private int mMark;
    private int flag;
    private RecyclerView mRecyclerViewSearch;
    EditText mSearchContent;
    /**
     * Stores the arguments, subscribes to text changes of the search field and builds the list;
     * flag selects what a tap does and mark feeds the address-change event.
     */
    public LocationPoiView(Context context, String cityName, EditText searchcontent, RecyclerView recyclerViewSearch, int flag, int mark) {
        this.mContext = context;
        this.mSearchContent = searchcontent;
        this.mCityName = cityName;
        this.mRecyclerViewSearch = recyclerViewSearch;
        this.flag = flag;
        this.mMark = mark;
        mSearchContent.addTextChangedListener(this);
        setShowSearchList();
    }

    public void setCityName(String cityName){
        mCityName = cityName;
    }

    private void setShowSearchList() {
        mLocationSearchListAdapter = new LocationSearchListAdapter(R.layout.item_active_poi_list_keyword, mListSearch,mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewSearch.setLayoutManager(manager);
        mRecyclerViewSearch.setAdapter(mLocationSearchListAdapter);
        mLocationSearchListAdapter.setOnItemClickListener(new LocationSearchListAdapter.SearchItemClickListener() {
            @Override
            public void onSearchItemClick(View view, int position, LocationInfoBean bean) {
                // With flag 1024 the tapped place goes back as result code 111, carrying its
                // address, title, coordinates, and region names and codes, and the activity
                // closes.
                if(flag == 1024){
                    Intent intent=new Intent();
                    intent.putExtra("address",bean.getAddress());
                    intent.putExtra("title",bean.getTitle());
                    intent.putExtra("lat",bean.getLat());
                    intent.putExtra("lng",bean.getLng());
                    intent.putExtra("province",bean.getProvince());
                    intent.putExtra("provinceCode",bean.getProvinceCode());
                    intent.putExtra("city",bean.getCity());
                    intent.putExtra("cityCode",bean.getCityCode());
                    intent.putExtra("district",bean.getDistrict());
                    intent.putExtra("districtCode",bean.getDistrictCode());
                    intent.setClass(mContext,BuildAddressActivity.class);
                    ((Activity)mContext).setResult(111, intent);
                    ((Activity)mContext).finish();
                }else{
                    // Any other flag replaces the app-wide location with the tapped place:
                    // coordinates, title, city code and name, full address and adcode, with
                    // addressId dropped to null.
                    App.getContext().customerLng=bean.getLng();
                    App.getContext().customerLat=bean.getLat();
                    App.getContext().address=new AddressBean();
                    App.getContext().address.setAddress(bean.getTitle());
                    App.getContext().customerCityType=bean.getCityCode();
                    App.getContext().addressId=null;
                    App.getContext().addressDetails=bean.getAddress();
                    App.getContext().cityName=bean.getCity();
                    App.getContext().addressAdCode = bean.getAdCode();
                    //首页（定位地址，自动定位地址）调用更新定位地址成功的回调
                    AddressProxy.getInstance().onAddressChange(new AddressSearchEvent().new AddressChangeEvent(true
                            , mMark != 1
                            , mMark != 1));
                    // The change event built above carries true first, and true for its other two
                    // flags unless mMark is 1. The same coordinates, city code, title and city
                    // name are then written through the Constants cache methods before the screen
                    // closes with its animation.
                    Constants.cacheLocationData(bean.getLat(),bean.getLng());
                    Constants.cacheCityType(App.getContext().customerCityType);
                    Constants.cacheAddress(bean.getTitle());
                    Constants.cacheCityName(bean.getCity());
                    ((BaseActivity)mContext).finishAnimation();
                }
            }
        });
    }

    /**
     * Caps a page at 20 items and confines results to the query's city, then starts the search;
     * results arrive later in onPoiSearched.
     */
    private void getSearch(PoiSearch mPoiSearch, PoiSearch.Query query) {
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setCityLimit(true);//限制在当前城市内搜索
        mPoiSearch.searchPOIAsyn();//异步
    }


    /**
     *
     * 通过list填充数据
     */

    private List<LocationInfoBean> getSearchListData(ArrayList<PoiItem> poiItems){
        // Appends one bean per POI to mListSearch and returns that same list, so the caller clears
        // it first to avoid keeping earlier results.
        for (PoiItem poiItem : poiItems){
            LocationInfoBean mBean = new LocationInfoBean();
            String province = poiItem.getProvinceName();//省信息
            String city = poiItem.getCityName();//城市信息
            String area = poiItem.getAdName();//区信息
            String businessArea =  poiItem.getBusinessArea();//商圈
            String street = poiItem.getSnippet();//街道信息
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
            // The full address is the province, city, district, business area, snippet and
            // direction strings joined with no separator.
            mBean.setAddress(province +city +area+ businessArea + street + poiItem.getDirection());//完整的地址信息
            mListSearch.add(mBean);
        }
        return mListSearch;
    }

    /**
     * 搜索api
     */
    public void setSearchApi(Context context,String name) {
        // Empties the list and refreshes the adapter at once, so old results disappear while the
        // new search is pending.
        mListSearch.clear();
        mLocationSearchListAdapter.notifyDataSetChanged();
        // The keyword is the typed text, the type is empty, and the city is whatever mCityName
        // holds now, so setCityName affects only later searches.
        PoiSearch.Query query = new PoiSearch.Query(name, "", mCityName);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        getSearch(poiSearch, query);
    }
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 1000 refreshes the list; with any other code the list stays empty, as
        // setSearchApi left it.
        if (i == 1000) {
            ArrayList<PoiItem> pois = poiResult.getPois();
            mListSearch.clear();
            mListSearch = getSearchListData(pois);
            LogUtil.e("111111", "---mListSearch----" + mListSearch.size());
            mLocationSearchListAdapter.setDataList(mListSearch);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs a new search after every edit with the whole current text, including when the field
        // becomes empty.
        setSearchApi(mContext,mSearchContent.getText().toString());
    }
}
