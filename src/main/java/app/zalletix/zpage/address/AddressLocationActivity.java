/*
 * Screen for picking an address on an AMap 2D map, with a keyword search list, a city picker and
 * the deliverable area drawn as polygons. initView wires the presenters and helpers and requests
 * the delivery scope, which comes back through onScopeLoaded and is drawn ring by ring. The search
 * box, clear button and city picker switch between three states: the map container with its nearby
 * list, the search result list, or the empty city hint. The city label is shared state: it sets
 * the search helper's city and decides what clearing the box restores.
 */
package app.zalletix.zpage.address;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CityListBean;
import app.zalletix.presenter.address.CityListPresenter;
import app.zalletix.presenter.address.CityListView;
import app.zalletix.presenter.points.ScopeContract;
import app.zalletix.presenter.points.ScopePresnter;
import app.zalletix.view.customeview.dialog.CityListDialog;
import app.zalletix.zpage.address.location.AddressMapHelper;
import app.zalletix.zpage.address.location.AddressSearchHelper;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AddressLocationActivity extends BaseActivity implements TextView.OnEditorActionListener, CityListView, ScopeContract.ScopeCallback {

    // 地图
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.relative_address_activity)
    RelativeLayout mRelativeLayout;
    /**
     * Fetched once from the map view in initView, then shared with each AddressMapHelper and used
     * by drawPolygon.
     */
    private AMap aMap;
    private Bundle savedState;
    private AddressMapHelper mapHelper;
    private AddressSearchHelper searchHelper;

    // 搜索框
    @BindView(R.id.et_address_search_activity_input)
    EditText mSearchContent;
    @BindView(R.id.recycleView_address_activity)
    RecyclerView mRecycleView;
    @BindView(R.id.recycleView_address_search_activity)
    RecyclerView mRecyclerViewSearch;

    // 标题
    @BindView(R.id.ll_address_search_activity_location)
    TextView      tvCity;
    @BindView(R.id.tv_title)
    TextView      tvTitle;


    // 清空
    @BindView(R.id.iv_address_search_activity_clear)
    ImageView ivAddressClear;
    @BindView(R.id.iv_address_location_activity_location)
    ImageView ivLocation;
    private String searchKeyword;
    @BindView(R.id.ll_address_location_activity_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_address_location_activity_select_city)
    TextView     tvSelectCity;
    // 可配送区域
    private CityListPresenter cityListPresenter;
    private ScopePresnter     scopePresenter;
    /**
     * Replaced for every ring in onScopeLoaded, so afterwards it holds only the last ring drawn.
     */
    private List<LatLng> polygonPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content and title layouts are handed to BaseActivity's own onCreate overload after
        // the framework call.
        onCreate(savedInstanceState, R.layout.activity_address_location, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("定位");
        // The scope presenter is created only once, while the city list presenter and the map
        // helper are replaced on every initView call.
        if (scopePresenter == null) {
            scopePresenter = new ScopePresnter(this, this);
        }

        cityListPresenter = new CityListPresenter(this, this);


        // Requests the deliverable area for this app's channel; the answer arrives through the
        // ScopeCallback methods below.
        scopePresenter.loadScope(getString(R.string.easy_channel_no));

        // The map and its UI settings are set up once, with the built-in location button and zoom
        // controls hidden; the location icon handled in OnClick recenters the map.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
        }
        mapHelper = new AddressMapHelper(savedState, aMap, mMapView, this, mRecycleView, 0);
        if (null == searchHelper) {
            searchHelper = new AddressSearchHelper(this, "", mSearchContent, mRecyclerViewSearch, 1024, 0);
        }
        // Focusing the search box switches to the empty city hint, and the views change again only
        // when OnTextChanged runs.
        mSearchContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showCityHint();
            }
        });
        // The label starts at App's mobile value, and OnTextChanged compares against that same
        // value to tell whether another city was chosen.
        tvCity.setText(App.getInstance().mobile);
        mSearchContent.setOnEditorActionListener(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 搜索框内容变化
     */
    @OnTextChanged({R.id.et_address_search_activity_input})
    public void OnTextChanged(Editable editable) {
        // This handler only switches views and sets the search helper's city; it issues no search
        // call itself.
        searchKeyword = editable.toString();
        if (!StringUtils.isEmpty(searchKeyword)) {
            mRelativeLayout.setVisibility(View.GONE);
            ivAddressClear.setVisibility(View.VISIBLE);
            mRecyclerViewSearch.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            // 切换城市后的搜索
            searchHelper.setCity(tvCity.getText().toString());
        } else {
            // When the box is cleared and the label still holds its starting value, the map and
            // nearby list come back; after a city switch the empty city hint is shown instead.
            if (tvCity.getText().toString().equals(App.getInstance().mobile)) {
                mRecyclerViewSearch.setVisibility(View.GONE);
                mRecycleView.setVisibility(View.VISIBLE);
                mRelativeLayout.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            } else {
                showCityHint();
            }
            ivAddressClear.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ibt_back, R.id.et_address_search_activity_input, R.id.iv_address_search_activity_clear, R.id.iv_address_location_activity_location, R.id.ll_address_search_activity_input, R.id.ll_address_search_activity_location})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.et_address_search_activity_input:
            case R.id.ll_address_search_activity_input:
                // Requesting focus fires the focus listener, which shows the city hint when focus
                // is newly gained.
                mSearchContent.requestFocus();
                // 切换城市后的搜索
                searchHelper.setCity(tvCity.getText().toString());
                break;
            case R.id.iv_address_search_activity_clear:
                // Clearing the text fires OnTextChanged with an empty string, which hides the
                // clear button and restores either the map or the city hint.
                mSearchContent.setText("");
                break;
            case R.id.iv_address_location_activity_location:
                // 重新定位
                mapHelper = new AddressMapHelper(savedState, aMap, mMapView, this, mRecycleView, 0);
                mapHelper.getAMap().moveCamera(CameraUpdateFactory.changeLatLng(mapHelper.getCurrentLatLng()));
                break;
            case R.id.ll_address_search_activity_location:
                // Taps that fastClickAvoider judges too fast are ignored; the loaded cities come
                // back through showCityList.
                if (!fastClickAvoider.isFastClick()) {
                    cityListPresenter.loadCities();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ((mapHelper != null) || (searchHelper != null)) {
            mapHelper.release();
            mapHelper = null;
            searchHelper = null;
        }
    }

    @Override
    public void onScopeLoaded(Map<String, List<List<String>>> buildingList) {
        // Each key maps to a list of rings, and each ring to "longitude,latitude" strings, so
        // "116.4,39.9" becomes LatLng(39.9, 116.4). Each non-empty ring is drawn as its own
        // polygon; the fill is the stroke's RGB with alpha 0x33.
        for (String key:buildingList.keySet()) {
            List<List<String>> cities=buildingList.get(key);
            for(int i=0;i<cities.size();i++){
                polygonPoints=new ArrayList<>();
                List<String> positings=cities.get(i);
                if(!ListUtils.isEmpty(positings)) {
                    for (int j = 0; j < positings.size(); j++) {
                        // An entry without a comma, or with a non-numeric part, throws here and
                        // stops drawing any remaining rings.
                        String[] coordinate = positings.get(j).split(",");
                        polygonPoints.add(new LatLng(Double.parseDouble(coordinate[1]), Double.parseDouble(coordinate[0])));
                    }
                    drawPolygon(Color.parseColor("#ff5400"),Color.parseColor("#33ff5400"),polygonPoints);
                }
            }
        }
    }

    @Override
    public void onLoadFailed() {

    }

    /**
     * Draws the area twice: first a filled polygon whose stroke color is 0, so no solid outline
     * shows, then a dotted polyline in color over the same points as the border.
     */
    private void drawPolygon(int color, int fillColor, List<LatLng> buildings) {

        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng position : buildings) {
            polygonOptions.add(position);
        }
        polygonOptions.strokeColor(0);
        polygonOptions.strokeWidth(6);
        polygonOptions.fillColor(fillColor);
        aMap.addPolygon(polygonOptions);

        PolylineOptions polylineOptions = new PolylineOptions();
        for (LatLng position : buildings) {
            polylineOptions.add(position);
        }
        // The polyline is closed by repeating the first point, so 4 corners become 5 points; with
        // 2 or fewer points it stays an open line.
        if (buildings.size() > 2) {
            polylineOptions.add(buildings.get(0));
        }
        polylineOptions.width(6);
        polylineOptions.setDottedLine(true);
        polylineOptions.color(color);
        aMap.addPolyline(polylineOptions);
    }

    @Override
    public void showCityList(List<CityBean> cityList) {
        // Flattens each city, followed by its districts, into one list; districts take the initial
        // of their parent city's pinyin, not their own.
        List<CityListBean> cityListBeans=new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            CityListBean cityListBean=new CityListBean();
            // The name's pinyin is joined with no separator, and its first character becomes the
            // grouping letter.
            cityListBean.setInitial(com.github.promeg.pinyinhelper.Pinyin.toPinyin(cityList.get(i).getName(), "")
                    .substring(0, 1));
            cityListBean.setName(cityList.get(i).getName());
            cityListBean.setAdcode(cityList.get(i).getAdcode());
            cityListBeans.add(cityListBean);
            List<CityBean.DistrictsEntity> districtsEntities = cityList.get(i).getDistricts();
            // getDistricts must return a non-null list, because the loop iterates it directly.
            for (CityBean.DistrictsEntity districtsEntity : districtsEntities) {
                CityListBean entity=new CityListBean();
                entity.setInitial(com.github.promeg.pinyinhelper.Pinyin.toPinyin(cityList.get(i).getName(), "")
                        .substring(0, 1));
                entity.setName(districtsEntity.getName());
                entity.setAdcode(districtsEntity.getAdcode());
                cityListBeans.add(entity);
            }
        }
        // Collections.sort is stable, so within one initial the entries keep their built order and
        // each city stays directly ahead of its districts.
        Collections.sort(cityListBeans,(o1, o2) -> compareByInitial(o1,o2));
        CityListDialog cityListDialog=DialogFactory.getInstance().createCityListDialog(this,cityListBeans);
        // The dialog comes from DialogFactory and is shown only if it is not already showing; the
        // listener attached afterwards passes the choice to selectCity.
        if(!cityListDialog.isShowing()){
            cityListDialog.show();
        }
        cityListDialog.setCityChangeListener(cityListBean -> selectCity(cityListBean));
    }
    private  static int  compareByInitial(CityListBean cityListBean1, CityListBean cityListBean2){
        return cityListBean1.getInitial().compareTo(cityListBean2.getInitial());
    }
    /**
     * Choosing a city updates the label and the search helper's city, then shows the empty hint
     * naming that city until a keyword is typed.
     */
    private void selectCity(CityListBean cityListBean) {
        tvCity.setText(cityListBean.getName());
        searchHelper.setCity(cityListBean.getName());
        // 显示无数据状态
        showCityHint();
    }

    /**
     * 切换城市后显示的无匹配数据状态
     */
    private void showCityHint() {
        mRelativeLayout.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        mRecyclerViewSearch.setVisibility(View.GONE);
        // The city name is wrapped in full-width quotation marks for the empty-state text.
        tvSelectCity.setText("“" + tvCity.getText().toString() + "”");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is consumed: it reapplies the label's city, then
        // searches the current text. Other actions return false and get the default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // 切换城市后的搜索
                searchHelper.setCity(tvCity.getText().toString());
                searchHelper.search(AddressLocationActivity.this, mSearchContent.getText().toString());
                return true;
            default:
                return false;
        }
    }

    @Override
    public void showSearchResult(List<CityListBean> cityList) {

    }

    @Override
    public void showOpenedCities(List<CityListBean> cityList) {

    }
}
