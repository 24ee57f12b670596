/*
 * Lets the user pick a delivery address from saved addresses, nearby map points, a fresh device
 * location, or a keyword search within a chosen city. initView wires the listeners and helpers,
 * and initData creates the address and city presenters, which call back into showAddressList,
 * onLoadFailed and showCityList. A pick from the saved list, the top-three list or the nearby list
 * writes its coordinates, names and codes into shared fields on App, announces the change through
 * AddressManager, posts a fragment-switch event over RxBus whose target depends on the "mark"
 * extra, and closes the screen. Typing swaps the saved list for the search list, and clearing the
 * text swaps it back. A saved list of more than three entries is first shown as its first three,
 * with an arrow that toggles the full list.
 */
package app.zalletix.zpage.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.commodity.AddressManager;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CityListBean;
import app.zalletix.entity.resulte.LocationInfoBean;
import app.zalletix.presenter.address.AddressListPresenter;
import app.zalletix.presenter.address.AddressListView;
import app.zalletix.presenter.address.CityListPresenter;
import app.zalletix.presenter.address.CityListView;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.view.customeview.dialog.CityListDialog;
import app.zalletix.zpage.address.location.AddressMapHelper;
import app.zalletix.zpage.address.location.AddressSearchHelper;
import app.zalletix.zpage.address.adapter.AddressListAdapter;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.NetworkUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.maplocation.LocationClient;
import app.draleria.maplocation.LocationInfo;
import app.draleria.maplocation.LocationRequester;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.maps2d.MapView;
import com.belrotia.point.BuriedPointManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own key, editor-action and presenter-view listener, so presenter results and input
 * events all land in this instance.
 */
public class AddressSearchActivity extends BaseActivity implements View.OnKeyListener, TextView.OnEditorActionListener, AddressListView, CityListView {

    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_address_search_activity_input)
    EditText etAddressInput;
    @BindView(R.id.rl_address_location_activity_search)
    RelativeLayout rl_address_location_activity_search;
    @BindView(R.id.rl_address_location_activity)
    LinearLayout rl_address_location_activity;
    @BindView(R.id.rv_address_nearby_activity_list)
    RecyclerView rv_address_nearby_activity_list;
    @BindView(R.id.rv_address_search_activity_list)
    RecyclerView rvAddressList;
    @BindView(R.id.rv_address_search_activity_three)
    RecyclerView rvAddressThree;
    @BindView(R.id.iv_btn_up_arrow)
    ImageView iv_btn_up_arrow;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.rv_address_search_activity)
    RecyclerView rvSearchList;
    @BindView(app.eldatix.wanjiahui.R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_address_search_activity_current_location)
    TextView tvCurrentAddress;
    @BindView(R.id.tv_address_search_activity_city)
    TextView tvCity;
    @BindView(R.id.iv_address_search_activity_clear)
    ImageView ivAddressClear;
    @BindView(R.id.pv_address_search_activity)
    PlaceholderView placeholderView;
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.iv_address_search_activity_my_location)
    ImageView ivLocation;
    @BindView(R.id.tv_address_search_activity_reload)
    TextView tvReload;
    @BindView(R.id.ll_address_search_activity_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_address_search_activity_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.iv_address_search_activity_location_loading)
    ImageView locationLoading;
    @BindView(R.id.ll_activity_address_search_activity_address_list)
    LinearLayout llAddressList;
    @BindView(R.id.ll_activity_address_search_activity_search_list)
    LinearLayout llSearchList;
    @BindView(R.id.sv_address_search_activity)
    NestedScrollView scrollView;

    /**
     * Holds this screen's own copy of the last non-empty saved-address result; both list click
     * handlers index into it by position.
     */
    private List<AddressListBean> addressList = new ArrayList<>();
    /**
     * Built with subList, so it is a view over the first three entries of addressList rather than
     * a separate copy, and it is replaced on each load of more than three entries.
     */
    private List<AddressListBean> topAddressList = new ArrayList<>();
    private AddressListAdapter addressAdapter;
    private AddressListAdapter addressThreeAdapter;
    /**
     * Last text typed in the input; while it is non-empty, showAddressList ignores incoming
     * results.
     */
    private String searchText;
    private AddressSearchHelper searchPresenter;
    private AddressListPresenter addressPresenter;
    private CityListPresenter cityPresenter;
    private AddressMapHelper nearbyPresenter;
    /**
     * The "mark" extra, or -1 when it is absent; a value of 1 selects the classify-fragment event
     * and passes false for the last two AddressChangeEvent flags.
     */
    private int sourceMark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_address_search, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        RxBus.getDefault().register(this);
        // Runs before the search helper is built, because that helper receives tvCity's text as it
        // stands at that moment.
        refreshTitleAndLocation();
        if (AppConfig2.isLoggedIn()) {
            llLogin.setVisibility(View.VISIBLE);
            llNoLogin.setVisibility(View.GONE);
        } else {
            llLogin.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);
        }
        etAddressInput.setOnKeyListener(this);
        etAddressInput.setOnEditorActionListener(this);
        // Read before the search helper is created, since sourceMark is passed into its
        // constructor.
        if (getIntent() != null) {
            sourceMark = getIntent().getIntExtra("mark", -1);
        }
        // The null check keeps a single search helper if initView runs more than once.
        if (searchPresenter == null) {
            searchPresenter = new AddressSearchHelper(this, tvCity.getText().toString(), etAddressInput, rvSearchList, 0, sourceMark);
        }

        // Starts with no data; showAddressList fills it through setNewData.
        addressAdapter = new AddressListAdapter(R.layout.item_address_search_activity_show, null);

        LinearLayoutManager address = new LinearLayoutManager(this);
        address.setOrientation(RecyclerView.VERTICAL);
        rvAddressList.setLayoutManager(address);
        rvAddressList.setAdapter(addressAdapter);
        rvAddressList.setHasFixedSize(true);
        // The click position maps straight into addressList, which holds the same entries this
        // adapter shows.
        addressAdapter.setOnItemClickListener((adapter, view, position) -> onAddressClick(adapter, view, position));

        rv_address_nearby_activity_list.setHasFixedSize(true);
        nearbyPresenter = new AddressMapHelper(null, null, mMapView, this, rv_address_nearby_activity_list, 1);
        // The items handed back are cast to LocationInfoBean in onNearbyLocationSelected.
        nearbyPresenter.setListener(((list, position) -> onNearbyLocationSelected(list, position)));

        // Both placeholder buttons retry the same saved-address load that onResume runs.
        placeholderView.setOnNetWorkClickListener(this::onNetworkPlaceholderClick);
        placeholderView.setOnRetryClickListener(this::onRetryPlaceholderClick);
    }

    private void onAddressClick(BaseQuickAdapter adapter, View view, int position) {
        // Writes the chosen address into App's shared fields, then dispatches, posts the switch
        // event and persists before closing.
        AddressListBean addressListBean = addressList.get(position);
        App.getInstance().radius = addressListBean.getLng();
        App.getInstance().altitude = addressListBean.getLat();
        App.getInstance().shopId = addressListBean.getDistrictCode();
        App.getInstance().storeId = addressListBean.getId();
        // Falls back to the street address when the area is empty; for example area "" and address
        // "X" stores "X".
        App.getInstance().userId = StringUtils.isEmpty(addressListBean.getArea()) ? addressListBean.getAddress() : addressListBean.getArea();
        App.getInstance().areaCode = addressListBean.getAddress();
        App.getInstance().mobile = addressListBean.getCity();//--用mobile缓存city
        App.getInstance().cityCode = addressListBean.getAdCode();
        // The two trailing flags are true unless the screen was opened with mark 1, in which case
        // both are false.
        AddressManager.getInstance().dispatchAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, sourceMark != 1, sourceMark != 1));
        postFragmentSwitchEvent();
        // Only picks from the saved lists are persisted through AppConfig2; nearby and located
        // picks update App alone.
        AppConfig2.saveLocation(addressListBean.getLat(), addressListBean.getLng());
        // The city code saved is the district code just placed in App.shopId.
        AppConfig2.saveCityCode(App.getInstance().shopId);
        AppConfig2.saveAddress(addressListBean.getAddress());
        AppConfig2.saveCityName(addressListBean.getCity());
        BuriedPointManager.getInstance().track(this, "address_mine_click");
        finishAnimation();

    }

    private void onNearbyLocationSelected(List list, int position) {
        LocationInfoBean locationInfoBean = (LocationInfoBean) list.get(position);
        // A zero coordinate is treated as missing and keeps the previous App value; for example
        // lng 0 with lat 30 updates only altitude.
        if (locationInfoBean.getLng() != 0) {
            App.getInstance().radius = locationInfoBean.getLng();
        }
        if (locationInfoBean.getLat() != 0) {
            App.getInstance().altitude = locationInfoBean.getLat();
        }
        App.getInstance().userId = locationInfoBean.getTitle();
        App.getInstance().areaCode = locationInfoBean.getAddress();
        App.getInstance().shopId = locationInfoBean.getCityCode();
        App.getInstance().mobile = locationInfoBean.getCity();
        // A nearby point carries no saved-address id, so any id from an earlier pick is cleared.
        App.getInstance().storeId = null;
        App.getInstance().cityCode = locationInfoBean.getAdCode();
        AddressManager.getInstance().dispatchAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, sourceMark != 1, sourceMark != 1));
        postFragmentSwitchEvent();
        BuriedPointManager.getInstance().track(this, "address_nearby_click");
        finishAnimation();
    }

    private void onNetworkPlaceholderClick(View v) {
        addressPresenter.loadAddressList(null);
    }

    private void onRetryPlaceholderClick(View v) {
        addressPresenter.loadAddressList(null);
    }

    private void refreshTitleAndLocation() {
        tvTitle.setText("选择收货地址");
        tv_add.setText("地址管理");
        tv_add.setTextColor(Color.parseColor("#333333"));
        tv_add.setVisibility(View.VISIBLE);
        // Shows whatever the last selection left in App; per the assignments elsewhere, mobile
        // holds the city name.
        tvCurrentAddress.setText(App.getInstance().userId);
        tvCity.setText(App.getInstance().mobile);
    }

    @Override
    public void initData() {
        super.initData();
        // Both presenters receive this activity, whose view callbacks they invoke.
        addressPresenter = new AddressListPresenter(this, this);
        cityPresenter = new CityListPresenter(this, this);

    }

    @OnTextChanged(R.id.et_address_search_activity_input)
    public void OnTextChanged(Editable text) {
        // Typing alone does not search; the search runs only on the keyboard search action in
        // onEditorAction.
        searchText = text.toString();
        if (!StringUtils.isEmpty(searchText)) {
            llAddressList.setVisibility(View.GONE);
            ivAddressClear.setVisibility(View.VISIBLE);
            llSearchList.setVisibility(View.VISIBLE);
        } else {
            llSearchList.setVisibility(View.GONE);
            llAddressList.setVisibility(View.VISIBLE);
            ivAddressClear.setVisibility(View.GONE);
            // An empty input brings back the saved list and hides the clear icon.
            llAddressList.setFocusable(true);
        }
    }

    @OnClick({R.id.ibt_back, R.id.tv_address_search_activity_login, R.id.et_address_search_activity_input, R.id.ll_address_search_activity_input,
            R.id.iv_address_search_activity_clear, R.id.tv_address_search_activity_reload, R.id.iv_btn_up_arrow, R.id.bt_address_search_activity_add,
            R.id.ll_address_search_activity_location, R.id.tv_address_search_activity_address, R.id.tv_add, R.id.tv_address_search_activity_reload_near, app.eldatix.wanjiahui.R.id.tv_close})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
                //地址列表展开
            case R.id.iv_btn_up_arrow:
                // The tag cycles through three states: null after onResume or an add-address
                // result, or false, expands to the full list with an up arrow, while true
                // collapses back to the top three.
                if (v.getTag() == null) {
                    v.setTag(true);
                    rvAddressList.setVisibility(View.VISIBLE);
                    rvAddressThree.setVisibility(View.GONE);
                    iv_btn_up_arrow.setImageResource(R.drawable.icon_btn_up_arrow);
                } else if (!(boolean) v.getTag()) {
                    v.setTag(true);
                    rvAddressList.setVisibility(View.VISIBLE);
                    rvAddressThree.setVisibility(View.GONE);
                    iv_btn_up_arrow.setImageResource(R.drawable.icon_btn_up_arrow);
                } else {
                    v.setTag(false);
                    rvAddressList.setVisibility(View.GONE);
                    rvAddressThree.setVisibility(View.VISIBLE);
                    iv_btn_up_arrow.setImageResource(R.drawable.icon_btn_down_arrow);
                }
                // Scrolls 20 pixels below the current position and requests a new layout after the
                // two lists swap visibility.
                scrollView.scrollTo(0, scrollView.getScrollY() + 20);
                scrollView.requestLayout();
                break;
                //选择城市
            case R.id.ll_address_search_activity_location:
                // Skips rapid repeat taps; the city list comes back through showCityList, which
                // opens the picker dialog.
                if (!fastClickAvoider.isFastClick()) {
                    cityPresenter.loadCities();
                    BuriedPointManager.getInstance().track(this, "address_city_click");
                }
                break;
                //输入框搜索
            case R.id.et_address_search_activity_input:
            case R.id.ll_address_search_activity_input:
                etAddressInput.requestFocus();
                // Syncs the helper with the city label before the user types, since the label may
                // have changed since initView.
                searchPresenter.setCity(tvCity.getText().toString());
                BuriedPointManager.getInstance().track(this, "address_location_click");
                break;
                //删除清空
            case R.id.iv_address_search_activity_clear:
                // Clearing the text fires OnTextChanged, which shows the saved list again, and the
                // reload refreshes it.
                etAddressInput.setText("");
                addressPresenter.loadAddressList(null);
                break;
                //重新定位
            case R.id.tv_address_search_activity_reload:
                startLocating();
                break;
                //登录
            case R.id.tv_address_search_activity_login:
                // Has no action, but keeps its case so the default branch does not throw for this
                // bound view.
                break;
                //新增地址
            case R.id.bt_address_search_activity_add:
                Intent intent = new Intent(this, BuildAddressActivity.class);
                intent.putExtra("mark", 1);
                // Request code 6 is the one onActivityResult checks to reload the list.
                startActivityForResult(intent, 6);
                BuriedPointManager.getInstance().track(this, "address_new_click");
                break;
            case R.id.tv_address_search_activity_address:
                // Confirms the selection already held in App without changing it, then switches
                // fragments and closes.
                AddressManager.getInstance().dispatchAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, sourceMark != 1, sourceMark != 1));
                postFragmentSwitchEvent();
                finishAnimation();
                break;
            case R.id.tv_add:
                Intent address = new Intent(this, AddressManagementActivity.class);
                startActivity(address);
                break;
            case R.id.tv_address_search_activity_reload_near:
                // Reloading nearby points builds a new helper with the same location-selected
                // listener as initView's; onDestroy stops and destroys only the latest one.
                nearbyPresenter = new AddressMapHelper(null, null, mMapView, this, rv_address_nearby_activity_list, 1);
                nearbyPresenter.setListener(((list, position) -> onNearbyLocationSelected(list, position)));
                break;
            case app.eldatix.wanjiahui.R.id.tv_close:
                tv_close.setVisibility(View.GONE);
                break;
            // Every id in the OnClick annotation has a case, so an id added there without one
            // crashes here.
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null arrow means views are bound; the tag reset makes the next arrow tap expand,
        // and the list reloads each time the screen returns, for example from address management.
        if (iv_btn_up_arrow != null) {
            iv_btn_up_arrow.setTag(null);
            addressPresenter.loadAddressList(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the add-address request started with code 6, resetting the arrow state and
        // reloading so the new address can appear.
        if (requestCode == 6) {
            if (iv_btn_up_arrow != null) {
                iv_btn_up_arrow.setTag(null);
                addressPresenter.loadAddressList(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases only the helper currently held, which is the latest one built.
        if (nearbyPresenter != null) {
            nearbyPresenter.stopLocating();
            nearbyPresenter.release();
        }
        RxBus.getDefault().unRegister(this);
    }

    /**
     * 开始定位动作
     */
    public void startLocating() {
        ivLocation.setVisibility(View.GONE);
        locationLoading.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.location_loading);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stopLocatingAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // With one repeat the spin plays twice, and onAnimationEnd then restores the icon even if
        // no location has arrived yet.
        operatingAnim.setRepeatCount(1);
        locationLoading.startAnimation(operatingAnim);
        LocationRequester.getInstance()
                .requestLocation(this, new LocationClient.LocationCallback() {
                    @Override
                    public void onLocationSuccess(LocationInfo locationInfo) {
                        // A successful fix updates the labels and App's fields, but unlike list
                        // picks it neither persists nor dispatches an address change.
                        tvCurrentAddress.setText(locationInfo.getPoiName());
                        tvCity.setText(locationInfo.getCity());
                        App.getInstance().radius = locationInfo.getLongitude();
                        App.getInstance().altitude = locationInfo.getLatitude();
                        App.getInstance().userId = locationInfo.getPoiName();
                        App.getInstance().areaCode = locationInfo.getAddress();
                        App.getInstance().shopId = locationInfo.getCityCode();
                        App.getInstance().mobile = locationInfo.getCity();
                        App.getInstance().storeId = null;
                        App.getInstance().cityCode = locationInfo.getAdCode();
                        // The success path stops the spinner early; failure leaves it to run until
                        // the animation ends.
                        stopLocatingAnimation();

                    }

                    @Override
                    public void onLocationFailed() {
                        // On failure the label shows a retry message and the city falls back to
                        // the name saved through AppConfig2.
                        tvCurrentAddress.setText("定位失败,请重新定位");
                        tvCity.setText(AppConfig2.getCityName());
                    }

                    @Override
                    public void onNoPermission() {

                    }
                });
    }

    /**
     * 定位结束动作
     */
    private void stopLocatingAnimation() {
        // Can run twice, once on success and again at animation end; repeating the same visibility
        // changes has no further effect.
        ivLocation.setVisibility(View.VISIBLE);
        locationLoading.setVisibility(View.GONE);
        locationLoading.clearAnimation();
    }

    @Override
    public void onLoadFailed() {
        // The null checks cover callbacks arriving without bound views; the placeholder then shows
        // a network error when offline and a generic error otherwise.
        if (placeholderView != null) placeholderView.setVisibility(View.VISIBLE);
        if (rvAddressList != null) rvAddressList.setVisibility(View.GONE);
        if (!NetworkUtils.isConnected()) {
            placeholderView.showNetworkError(this);
        } else {
            placeholderView.showErrorView(this);
        }
    }

    @Override
    public void showAddressList(List<AddressListBean> addressList) {
        // Drops results while a search is typed or the screen is closing, so a late reply does not
        // overwrite the search view.
        if (!StringUtils.isEmpty(searchText) || isFinishing()) {
            return;
        }
        // A null or empty result shows the empty-state layout and hides both lists and the arrow,
        // leaving addressList with its previous contents.
        if (addressList == null || addressList.size() == 0) {
            rl_address_location_activity.setVisibility(View.VISIBLE);
            rvAddressList.setVisibility(View.GONE);
            rvAddressThree.setVisibility(View.GONE);
            iv_btn_up_arrow.setVisibility(View.GONE);
            return;
        } else {
            rl_address_location_activity.setVisibility(View.GONE);
        }
        // Copies into the screen's own list, which the full adapter then shows.
        this.addressList.clear();
        this.addressList.addAll(addressList);
        addressAdapter.setNewData(this.addressList);
        // More than three shows only the top three with the arrow; for example 5 entries show 3
        // plus the arrow, while exactly 3 show the full list with no arrow.
        if (this.addressList.size() > 3) {
            topAddressList = this.addressList.subList(0, 3);
            // The top-three adapter and its layout manager are created on first use and then
            // reused with new data.
            if (addressThreeAdapter == null) {
                addressThreeAdapter = new AddressListAdapter(R.layout.item_address_search_activity_show, topAddressList);

                LinearLayoutManager three = new LinearLayoutManager(this);
                three.setOrientation(RecyclerView.VERTICAL);
                rvAddressThree.setLayoutManager(three);
                rvAddressThree.setAdapter(addressThreeAdapter);
                rvAddressThree.setHasFixedSize(true);
                // A position in the top three equals the same position in addressList, so the
                // handler can index the full list.
                addressThreeAdapter.setOnItemClickListener((adapter, view, position) -> onSearchAddressClick(adapter, view, position));
            } else {
                addressThreeAdapter.setNewData(topAddressList);
            }

            rvAddressThree.setVisibility(View.VISIBLE);
            rvAddressList.setVisibility(View.GONE);
            iv_btn_up_arrow.setVisibility(View.VISIBLE);
            return;
        } else {
            addressAdapter.setNewData(this.addressList);
        }
        rvAddressThree.setVisibility(View.GONE);
        rvAddressList.setVisibility(View.VISIBLE);
        iv_btn_up_arrow.setVisibility(View.GONE);
    }

    private void onSearchAddressClick(BaseQuickAdapter adapter, View view, int position) {
        AddressListBean addressListBean = addressList.get(position);
        App.getInstance().radius = addressListBean.getLng();
        App.getInstance().altitude = addressListBean.getLat();
        App.getInstance().shopId = addressListBean.getDistrictCode();
        App.getInstance().storeId = addressListBean.getId();
        // Unlike onAddressClick, the area is stored with no fallback to the street address.
        App.getInstance().userId = addressListBean.getArea();
        App.getInstance().areaCode = addressListBean.getAddress();
        App.getInstance().mobile = addressListBean.getCity();
        App.getInstance().cityCode = addressListBean.getAdCode();
        AddressManager.getInstance().dispatchAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, sourceMark != 1, sourceMark != 1));
        postFragmentSwitchEvent();
        AppConfig2.saveLocation(addressListBean.getLat(), addressListBean.getLng());
        AppConfig2.saveCityCode(App.getInstance().shopId);
        AppConfig2.saveAddress(addressListBean.getAddress());
        AppConfig2.saveCityName(addressListBean.getCity());
        BuriedPointManager.getInstance().track(this, "address_mine_click");
        finishAnimation();
    }


    @Override
    public void onDeleteSuccess(String result) {

    }

    private void postFragmentSwitchEvent() {
        // A mark of 1 posts the switch to the classify fragment, and any other value, including
        // the -1 default, posts the switch to the main fragment.
        if (sourceMark == 1) {
            RxBus.getDefault().post(new ShoppingCartEvent().new ToClassifyFragment(true));
        } else {
            RxBus.getDefault().post(new ShoppingCartEvent().new ToMainFragment(true));
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // The key action is not checked, so each delete key event delivered to the input reloads
        // the saved list.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            addressPresenter.loadAddressList(null);
        }

        // Returning false lets the EditText still perform the deletion itself.
        return false;
    }

    @Override
    public void showOpenedCities(List<CityListBean> tempList) {
    }

    @Override
    public void showCityList(List<CityBean> tempList) {
        List<CityListBean> cityListBeans = new ArrayList<>();
        // Flattens each city and its districts into one list; districts take the parent city's
        // initial so they sort beside it.
        for (int i = 0; i < tempList.size(); i++) {
            CityListBean bean = new CityListBean();
            String tempPinYin = com.github.promeg.pinyinhelper.Pinyin.toPinyin(tempList.get(i).getName(), "");
            // The initial is the first character of the name's pinyin spelling joined with an
            // empty separator.
            bean.setInitial(tempPinYin.substring(0, 1));
            bean.setName(tempList.get(i).getName());
            bean.setAdcode(tempList.get(i).getAdcode());
            cityListBeans.add(bean);

            for (CityBean.DistrictsEntity districtsEntity : tempList.get(i).getDistricts()) {
                CityListBean innerBean = new CityListBean();
                innerBean.setInitial(com.github.promeg.pinyinhelper.Pinyin.toPinyin(tempList.get(i).getName(), "").substring(0, 1));
                innerBean.setName(districtsEntity.getName());
                innerBean.setAdcode(districtsEntity.getAdcode());
                cityListBeans.add(innerBean);
            }
        }
        // Sorts by initial only; Collections.sort is stable, so cities and districts sharing a
        // letter keep their input order.
        Collections.sort(cityListBeans, (CityListBean o1, CityListBean o2) -> o1.getInitial().compareTo(o2.getInitial()));
        final CityListDialog chooseCityDialog = DialogFactory.getInstance().createCityListDialog(this, cityListBeans);
        // The listener is attached after showing, so a pick updates the label and the search
        // helper.
        if (!chooseCityDialog.isShowing()) {
            chooseCityDialog.show();
        }
        chooseCityDialog.setCityChangeListener(this::selectCity);
    }

    private void selectCity(CityListBean cityListBean) {
        // Changes only the label and the search helper's city; App's fields stay as they were.
        tvCity.setText(cityListBean.getName());
        searchPresenter.setCity(cityListBean.getName());
    }

    @Override
    public void showSearchResult(List<CityListBean> tempList) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard search action syncs the city, then searches the typed text and consumes the
        // event; other actions pass through.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchPresenter.setCity(tvCity.getText().toString());
            searchPresenter.search(this, etAddressInput.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void onSetDefaultSuccess(String result) {
    }
}
